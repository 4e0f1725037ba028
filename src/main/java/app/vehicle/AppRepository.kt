/*
 * Coordinates the signed-in user's account state between the API, the local Realm store and
 * several third-party SDKs. fetchUserInfo is the central path: it needs a user already stored
 * locally, merges the server profile into that user, saves it, and registers the external UUID
 * with support, analytics and billing. It then syncs the avatar file on disk. onSessionStart and a
 * successful updateProfile both end up calling fetchUserInfo. The terms status lives in a
 * companion field that all instances share; fetchTermsAndConditionsStatus fills it and
 * setTermsAndConditionsAccepted edits it.
 */
package app.vehicle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.api.response.ErrorResponse
import app.api.response.ProfileErrorResponse
import app.api.response.SecurityKeyResponse
import app.api.response.TermsAndConditionsStatusResponse
import app.coroutines.CoroutineLauncher
import app.dto.ContactDetailsDto
import app.dto.UserDto
import app.dto.copy
import app.dto.ContactDetailsDto as ContactDetails
import app.networking.TokenRefreshException
import app.persistence.RealmPersistence
import app.service.SupportHelper
import app.storage.LocalStorage
import app.support.SupportSdk
import auth.ApiResult
import auth.ApiResults
import billing.OperationState
import com.velveria.carista.AnalyticsLogger
import com.velveria.carista.AnalyticsParams
import com.velveria.carista.AppLanguage
import com.velveria.carista.networking.ApiService
import com.velveria.carista.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity

class AppRepository(
    private val analytics: AnalyticsLogger,
    val apiService: ApiService,
    private val realm: RealmPersistence,
    private val localStorage: LocalStorage,
    private val okHttpClient: OkHttpClient,
    private val ioContext: CoroutineContext,
    private val vehicleInfoRepo: VehicleInfoRepository,
    private val log: Log,
    private val billing: OperationState,
    private val zendeskSupportProvider: SupportHelper,
) {
    companion object {
        /**
         * Static for Java callers and shared by every AppRepository. It stays null until
         * fetchTermsAndConditionsStatus succeeds.
         */
        @JvmField
        var acceptance: TermsAndConditionsStatusResponse? = null

        /** The same terms status as acceptance, under the name Kotlin screens read it by. */
        val termsAndConditions: TermsAndConditionsStatusResponse?
            get() = acceptance
    }

    /** Stores a new acceptance status for the loaded terms, e.g. UP_TO_DATE once accepted. */
    fun setTermsAndConditionsAccepted(status: TermsAndConditionsStatusResponse.AcceptanceStatus) {
        // While acceptance is still null, this does nothing and the given status is dropped.
        acceptance = acceptance?.let { TermsAndConditionsStatusResponse.copyWithAccepted(it, status) }
    }

    /**
     * On success the response body is cached in acceptance and the HTTP code is passed on with a
     * Unit body. On failure the cached status is left as it was.
     */
    suspend fun fetchTermsAndConditionsStatus(): ApiResult<Unit, ErrorResponse> {
        val response = apiService.getTermsAndConditionsStatus()
        return if (response is ApiResult.ApiSuccess) {
            acceptance = response.data
            ApiResult.ApiSuccess(response.code, Unit)
        } else {
            ApiResults.convertError(response)
        }
    }

    fun getCurrentUser(): UserDto? {
        return realm.getUser()
    }

    suspend fun fetchUserInfo(): ApiResult<UserDto, ErrorResponse> {
        // With no user in Realm, this returns an exception result wrapping TokenRefreshException
        // and makes no network call.
        val user = getCurrentUser() ?: return ApiResult.ApiException(cause = TokenRefreshException(""))
        val getUserInfoResponse = apiService.getUserInfo()
        if (getUserInfoResponse !is ApiResult.ApiSuccess) {
            Log.info("AppRepository", "fetchUserInfo for externalUUID: ${user.externalUuid} failed.")

            val convertToErrorResponse = ApiResults.convertError(getUserInfoResponse)
            return convertToErrorResponse
        }

        val userResponse = getUserInfoResponse.data
        val avatarUrl = userResponse.avatarUrl
        // A null contactDetails from the server stays null, so updatedUser clears any stored
        // contact details.
        val contactDetails = userResponse.contactDetails?.let {
            ContactDetailsDto(
                it.formattedAddress,
                it.countryIsoCode,
                it.placeId,
                it.phoneCode,
                it.phoneNumber
            )
        }
        // copy keeps the local uuid, the email and any other stored fields, and replaces only the
        // five values the server sent.
        val updatedUser = user.copy(
            firstName = userResponse.firstName,
            lastName = userResponse.lastName,
            avatarUrl = avatarUrl,
            externalUuid = userResponse.externalUuid,
            contactDetails = contactDetails
        )
        // The user is saved before the avatar step. A failed download below overwrites this save
        // with a version that keeps the old avatar URL and contact details.
        realm.saveUser(updatedUser)

        // The SDKs are keyed by the server's externalUuid, while the email always comes from the
        // stored user because the response carries none here.
        SupportSdk.lazyInstance.instance().login(userResponse.externalUuid)
        SupportSdk.lazyInstance.instance().contacts().addEmail(user.email)
        analytics.identifyUser(userResponse.externalUuid)

        val anonymousIdentity: Identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(user.email)
            .build()
        zendeskSupportProvider.setIdentity(anonymousIdentity)
        billing.identify(userResponse.externalUuid)

        // Disk work happens only when the URL changed. For example, stored "x" and server null
        // deletes the file, while stored null and server "y" downloads it.
        if (user.avatarUrl != avatarUrl) {
            // updating avatar
            if (avatarUrl.isNullOrEmpty()) {
                // The file name uses the local uuid, not externalUuid, so it matches the name
                // saveAvatar is called with below.
                val avatarPngFile = File("${localStorage.getAvatarsDir().path}${File.separator}${updatedUser.uuid}.png")
                if (avatarPngFile.exists() && avatarPngFile.isFile) {
                    avatarPngFile.delete()
                }
            } else {
                // try download avatar
                try {
                    val request: Request = Request.Builder()
                        .url(avatarUrl)
                        .get()
                        .build()

                    // execute() blocks the calling thread. A null body makes !! throw, and the
                    // catch below handles it like any other download error.
                    val avatarInputStream: InputStream = okHttpClient.newCall(request).execute().body!!.byteStream()
                    val bitmap: Bitmap = BitmapFactory.decodeStream(avatarInputStream)
                    avatarInputStream.closeQuietly()
                    localStorage.saveAvatar(updatedUser.uuid, bitmap)
                    // The bitmap is recycled right after saveAvatar, so saveAvatar must finish
                    // with its pixels before it returns.
                    bitmap.recycle()
                } catch (e: Exception) {
                    // keep the previously stored avatar URL and contact details
                    realm.saveUser(
                        user.copy(
                            firstName = userResponse.firstName,
                            lastName = userResponse.lastName,
                            externalUuid = userResponse.externalUuid
                        )
                    )
                }
            }
        }
        Log.info("AppRepository", "fetchUserInfo for externalUUID: ${updatedUser.externalUuid} succeeded.")
        Log.info("AppRepository", "Fetch user info contains Contact Details: ${updatedUser.contactDetails != null}")
        // Even after a failed avatar download, this returns updatedUser, whose avatar URL and
        // contact details differ from the copy saved in the catch.
        return ApiResult.ApiSuccess(getUserInfoResponse.code, updatedUser)
    }


    /**
     * A 400 response is turned into a thrown IllegalStateException. Any other error or exception
     * result is returned unchanged.
     */
    suspend fun requestEnable2fa(): ApiResult<SecurityKeyResponse, ErrorResponse> {
        val result = apiService.generate2faSecurityKey()

        if (result is ApiResult.ApiError) {
            if (result.code == 400) {
                throw IllegalStateException("Already activated")
            }
        }

        return result
    }

    fun logUserEvent(event: String?, params: AnalyticsParams) {
        // Fire-and-forget: the user id is read from Realm on ioContext, and only the logging call
        // switches to Main.
        CoroutineLauncher.launch(ioContext) {
            val userId = realm.getUserId()
            if (userId != null) {
                // The caller's params object is changed in place and gains user_id when a user is
                // stored.
                params.add(AnalyticsParams.AnalyticsParam("user_id", userId))
            }
            withContext(Dispatchers.Main) {
                analytics.logEvent(event, params)
            }
        }
    }

    fun onSessionStart(isNewVersion: Boolean) {
        CoroutineLauncher.launch(ioContext) {
            // The result is ignored. The null check below only stops the session work when no user
            // is stored, so a failed fetch with a stored user still goes on.
            fetchUserInfo()
            if (getCurrentUser() == null) {
                return@launch
            }

            vehicleInfoRepo.sessionStart()

            val currentLanguageTag = AppLanguage.getCurrentLanguage()
            SupportSdk.lazyInstance.instance().contacts().setLanguage(currentLanguageTag)

            // The terms status is refreshed only on the first session after a version change.
            // Otherwise acceptance keeps its earlier value.
            if (isNewVersion) {
                fetchTermsAndConditionsStatus()
            }
            zendeskSupportProvider.refreshStatus()
        }
    }

    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        avatar: Bitmap?,
        contactDetails: ContactDetails?
    ): ApiResult<Unit, ProfileErrorResponse> {
        var avatarFilePart: MultipartBody.Part? = null
        if (avatar != null) {
            val out = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 90 does not change the output.
            avatar.compress(Bitmap.CompressFormat.PNG, 90, out)
            val rawFileData = out.toByteArray()
            val avatarFileBody: RequestBody = rawFileData.toRequestBody("image/png".toMediaType())
            // Both the form field name and the file name are "avatar". The part stays null when no
            // new avatar is given.
            avatarFilePart = MultipartBody.Part.createFormData("avatar", "avatar", avatarFileBody)
        }

        val firstNameBody = MultipartBody.Part.createFormData("first_name", firstName)
        val lastNameBody = MultipartBody.Part.createFormData("last_name", lastName)

        var phoneCountry: MultipartBody.Part? = null
        var contactFormattedAddress: MultipartBody.Part? = null
        var contactCountryIso: MultipartBody.Part? = null
        var contactPlaceIsoCode: MultipartBody.Part? = null
        var contactPhasCode: MultipartBody.Part? = null

        // With contact details, all five contact_details[...] fields go to the longer
        // updateProfile overload. Without them, the branch yields null and the elvis falls through
        // to the three-part overload.
        val updateResponse =
            if (contactDetails != null) {
                contactFormattedAddress = MultipartBody.Part.createFormData("contact_details[formatted_address]", contactDetails.formattedAddress)
                contactCountryIso = MultipartBody.Part.createFormData("contact_details[country_iso_code]", contactDetails.countryIsoCode)
                contactPlaceIsoCode = MultipartBody.Part.createFormData("contact_details[place_id]", contactDetails.placeId)
                contactPhasCode = MultipartBody.Part.createFormData("contact_details[phone_code]", contactDetails.phoneCode)
                phoneCountry = MultipartBody.Part.createFormData("contact_details[phone_number]", contactDetails.phoneNumber)

                apiService.updateProfile(
                    firstNameBody,
                    lastNameBody,
                    avatarFilePart,
                    contactFormattedAddress,
                    contactCountryIso,
                    contactPlaceIsoCode,
                    contactPhasCode,
                    phoneCountry
                )
            } else {
                null // if (contactDetails !=null) maintains nullability of update response in the scoped (if) block
            } ?: apiService.updateProfile(firstNameBody, lastNameBody, avatarFilePart)
        // The success handler refreshes the stored user through fetchUserInfo and discards its
        // result. The error handler only logs the field errors.
        return ApiResults.onError(
            ApiResults.onSuccess(updateResponse) {
                fetchUserInfo()
            }
        ) { apiError ->
            val responseCode = apiError.code
            val error = apiError.error
            val errorAvatar = error?.errorAvatar
            val errorFirstName = error?.errorFirstName
            val errorLastName = error?.errorLastName
            val error_contact_details = error?.errorContactDetails
            val error_contact_details_country = error?.errorContactDetailsCountry
            // error_key is filled only when the error body is an ErrorResponse, and is null
            // otherwise.
            val error_key = (error as? ErrorResponse)?.error

            Log.info(
                "AppRepository", "Update profile request failed with response code: $responseCode. " +
                        "error_avatar=$errorAvatar" +
                        " error_first_name=$errorFirstName" +
                        " error_last_name=$errorLastName" +
                        " error_contact_details=$error_contact_details" +
                        " error_contact_details_country=$error_contact_details_country" +
                        " error_key=$error_key."
            )
        }
    }
}
