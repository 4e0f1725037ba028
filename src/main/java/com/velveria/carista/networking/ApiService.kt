/*
 * Declares the app's backend calls, from which Retrofit builds the implementation. Each suspend
 * function performs one HTTP request and returns an ApiResult typed by the success body first and
 * the error body second. Calls typed with Unit for success carry no body worth reading; only
 * whether they succeeded matters. Paths have no leading slash, so Retrofit resolves them under the
 * base URL from URL.value(), keeping any path that URL already has.
 */
package com.velveria.carista.networking

import app.api.request.LoginRequest
import app.api.request.OAuthLoginRequest
import app.api.request.RefreshTokenRequest
import app.api.request.ValidateCodeRequest
import app.api.response.CredentialsErrorResponse
import app.api.response.ErrorResponse
import app.api.response.FailedUuidsResponse
import app.api.response.LoginResponse
import app.api.response.LoginWithOAuthResponse
import app.api.response.ProfileErrorResponse
import app.api.response.ProfileResponse
import app.api.response.RefreshTokenResponse
import app.api.response.SaveVehicleInfoResponse
import app.api.response.SecurityKeyResponse
import app.api.response.SfdStatusResponse
import app.api.response.TermsAndConditionsStatusResponse
import app.api.response.UploadVehiclePictureResponse
import app.api.response.UuidResponse
import app.api.response.VehiclesInfoResponse
import app.requests.ChangePasswordRequest
import app.requests.EmailCodeRequest
import app.vehicle.ChangedSettingStandardDTO
import app.vehicle.VehicleInfo
import auth.ApiResult
import dk.TermsRequest
import okhttp3.MultipartBody
import request.RegisterRequest
import requests.ResendEmailCodeRequest
import requests.ResendPasswordCodeRequest
import requests.ResetPasswordRequest
import requests.ValidatePasswordCodeRequest
import requests.VerifyEmailCodeRequest
import responses.VehicleHistoryResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's REST calls. Each returns the whole outcome as an ApiResult (see
 * app.networking.ApiCallAdapterFactory): the body on 2xx, the parsed error body otherwise.
 * Requests carry the session's Bearer token (app.networking.AuthInterceptor).
 */
interface ApiService {
    // Account and session

    @POST("api/register")
    suspend fun register(@Body request: RegisterRequest): ApiResult<Unit, CredentialsErrorResponse>

    /**
     * Unlike register, whose failures parse as CredentialsErrorResponse, login and most other
     * calls here parse failures as the generic ErrorResponse.
     */
    @POST("api/login")
    suspend fun login(@Body request: LoginRequest): ApiResult<LoginResponse, ErrorResponse>

    @POST("api/login/oauth")
    suspend fun loginWithOAuth(@Body request: OAuthLoginRequest): ApiResult<LoginWithOAuthResponse, ErrorResponse>

    @POST("api/refresh/token")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): ApiResult<RefreshTokenResponse, ErrorResponse>

    @GET("api/device/uuid")
    suspend fun getDeviceUuid(): ApiResult<UuidResponse, ErrorResponse>

    @POST("api/email/code")
    suspend fun requestEmailCode(@Body request: EmailCodeRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/email/code/resend")
    suspend fun resendEmailCode(@Body request: ResendEmailCodeRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/email/code/verify")
    suspend fun verifyEmailCode(@Body request: VerifyEmailCodeRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/password/code/resend")
    suspend fun resendPasswordCode(@Body request: ResendPasswordCodeRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/password/code/validate")
    suspend fun validatePasswordCode(@Body request: ValidatePasswordCodeRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/password/reset")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/password/change")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResult<Unit, ErrorResponse>

    /**
     * Sends DELETE to api/user, the same path that getUserInfo reads with GET.
     */
    @DELETE("api/user")
    suspend fun deleteAccount(): ApiResult<Unit, ErrorResponse>

    // Profile

    @GET("api/user")
    suspend fun getUserInfo(): ApiResult<ProfileResponse, ErrorResponse>

    /**
     * The short form of the profile update. Retrofit adds no part for a null avatar, so the
     * request then holds only the two names.
     */
    @Multipart
    @POST("api/user/profile")
    suspend fun updateProfile(
        @Part firstName: MultipartBody.Part,
        @Part lastName: MultipartBody.Part,
        @Part avatar: MultipartBody.Part?,
    ): ApiResult<Unit, ProfileErrorResponse>

    @Multipart
    @POST("api/user/profile")
    suspend fun updateProfile(
        @Part firstName: MultipartBody.Part,
        @Part lastName: MultipartBody.Part,
        @Part avatar: MultipartBody.Part?,
        @Part formattedAddress: MultipartBody.Part,
        @Part countryIsoCode: MultipartBody.Part,
        @Part placeId: MultipartBody.Part,
        @Part phoneCode: MultipartBody.Part,
        @Part phoneNumber: MultipartBody.Part,
    ): ApiResult<Unit, ProfileErrorResponse>

    @GET("api/phone-codes")
    suspend fun getPhoneCodes(): ApiResult<List<String>, ErrorResponse>

    // Terms, two-factor authentication and protected settings

    @GET("api/terms/status")
    suspend fun getTermsAndConditionsStatus(): ApiResult<TermsAndConditionsStatusResponse, ErrorResponse>

    @POST("api/terms/accept")
    suspend fun acceptTermsAndConditions(@Body request: TermsRequest): ApiResult<Unit, ErrorResponse>

    /**
     * This POST has no body; the generated key comes back in SecurityKeyResponse.
     */
    @POST("api/2fa/key")
    suspend fun generate2faSecurityKey(): ApiResult<SecurityKeyResponse, ErrorResponse>

    @POST("api/2fa/validate")
    suspend fun validate2fa(@Body request: ValidateCodeRequest): ApiResult<Unit, ErrorResponse>

    /**
     * The uid is sent URL-encoded in the query string, e.g. api/sfd/status?device_uid=abc.
     */
    @GET("api/sfd/status")
    suspend fun getSfdStatus(@Query("device_uid") deviceUid: String): ApiResult<SfdStatusResponse, ErrorResponse>

    // Vehicles

    @GET("api/vehicles")
    suspend fun getVehicles(): ApiResult<List<VehiclesInfoResponse>, ErrorResponse>

    /**
     * Sends the whole VehicleInfo as the request body and answers with a SaveVehicleInfoResponse.
     */
    @PUT("api/vehicles")
    suspend fun updateVehicle(@Body vehicleInfo: VehicleInfo): ApiResult<SaveVehicleInfoResponse, ErrorResponse>

    /**
     * The vehicle id travels as a multipart part too, so callers wrap it in a MultipartBody.Part
     * just like the picture.
     */
    @Multipart
    @POST("api/vehicles/picture")
    suspend fun uploadVehiclePicture(
        @Part id: MultipartBody.Part,
        @Part picture: MultipartBody.Part,
    ): ApiResult<UploadVehiclePictureResponse, ErrorResponse>

    /**
     * Uploads the whole list in one request. A failure parses as FailedUuidsResponse rather than
     * ErrorResponse.
     */
    @POST("api/vehicles/settings")
    suspend fun uploadChangedSettings(@Body changedSettings: List<ChangedSettingStandardDTO>): ApiResult<Unit, FailedUuidsResponse>

    /** Query: vehicle_id and page. */
    @GET("api/vehicles/history")
    suspend fun fetchVehicleHistory(@QueryMap query: Map<String, String>): ApiResult<VehicleHistoryResponse, ErrorResponse>

    /**
     * The backend's address. It is read from the system property carista.api.url, so runs and
     * tests can point the app at another server; without it the app talks to this machine.
     */
    object URL {
        // The property is read on every call to getBaseUrl, so changing it affects each later
        // call.
        const val PROPERTY = "carista.api.url"
        const val DEFAULT = "http://127.0.0.1:8080"

        /** The base URL without a trailing slash, e.g. "http://127.0.0.1:8080". */
        @JvmStatic
        fun getBaseUrl(): String = System.getProperty(PROPERTY, DEFAULT)!!.trimEnd('/')

        /** The base URL with a trailing slash, as Retrofit's baseUrl needs it. */
        @JvmStatic
        fun value(): String = getBaseUrl() + "/"
    }
}
