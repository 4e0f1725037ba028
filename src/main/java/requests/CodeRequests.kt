package requests

import com.google.gson.annotations.SerializedName

/** Body of POST api/email/code/resend. */
data class ResendEmailCodeRequest(@SerializedName("email") val email: String)

/** Body of POST api/password/code/resend. */
data class ResendPasswordCodeRequest(@SerializedName("email") val email: String)

/** Body of POST api/password/code/validate. */
data class ValidatePasswordCodeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
)

/** Body of POST api/email/code/verify. */
data class VerifyEmailCodeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
)

/** Body of POST api/password/reset: the e-mailed password code and the new password twice. */
data class ResetPasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
)
