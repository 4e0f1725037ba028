package app.requests

import com.google.gson.annotations.SerializedName

/** Body of POST api/email/code: asks for a code to be e-mailed to this address. */
data class EmailCodeRequest(@SerializedName("email") val email: String)

/** Body of POST api/password/change for the logged-in user. */
data class ChangePasswordRequest(@SerializedName("password") val password: String)
