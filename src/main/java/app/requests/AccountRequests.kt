package app.requests

import com.google.gson.annotations.SerializedName

/** Body of POST api/email/code: asks for a code to be e-mailed to this address. */
data class EmailCodeRequest(@SerializedName("email") val email: String)

/** Body of POST api/password/change: asks for a password code to be e-mailed to this address (the account screen and the forgotten-password screen send it). */
data class ChangePasswordRequest(@SerializedName("email") val email: String)
