/*
 * Request bodies for the auth calls. Gson writes each property under its @SerializedName key, so
 * the Kotlin names can change without changing the JSON; deviceUid, for example, is sent as
 * "device_uid".
 */
package app.api.request

import com.google.gson.annotations.SerializedName

/** Body of POST api/login. */
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_uid") val deviceUid: String,
)

/** Body of POST api/login/oauth. provider is the lower-case name of a Provider. */
data class OAuthLoginRequest(
    @SerializedName("provider") val provider: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_uid") val deviceUid: String,
) {
    /** The sign-in services the app offers. */
    enum class Provider {
        /**
         * Lower-casing the names gives the values "google", "fb" and "apple".
         */
        GOOGLE,
        FB,
        APPLE,
    }
}

/** Body of POST api/refresh/token. */
data class RefreshTokenRequest(
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_uid") val deviceUid: String?,
)

/** Body of POST api/2fa/validate: the code from the authenticator for this device. */
data class ValidateCodeRequest(
    @SerializedName("device_uid") val deviceUid: String,
    @SerializedName("code") val code: String,
)
