/*
 * Manages the signed-in session against the server and the local Realm store: the device UUID,
 * password and OAuth login, token refresh, logout, account deletion, SFD status and 2FA code
 * checks. Almost every server call first goes through getDeviceData, which reuses the UUID saved
 * in SessionStore prefs or asks the server for a new one. A login or refresh counts only once the
 * terms-and-conditions status call succeeds; only then is loggedIn set and, for a login, the app
 * session started. Failed logins, failed UUID fetches and 406 replies all end in logout, which
 * tears down network calls, tokens, billing, vehicle, push, social sign-in and support state.
 * Failed 2FA attempts and the time of the last one are stored on the Realm user and reset after 30
 * minutes.
 */
package auth

import com.velveria.carista.AnalyticsLogger
import com.velveria.carista.networking.ApiService
import com.velveria.carista.util.Log
import com.velveria.carista.util.OneSignalManager
import app.persistence.RealmPersistence
import app.persistence.findUser
import app.service.HistoryState
import app.service.SupportHelper
import app.vehicle.AppRepository
import app.vehicle.DeviceDescriptor
import app.vehicle.VehicleInfoRepository
import app.continuations.ScopeCanceller
import app.dto.Failed2faAttempts
import app.storage.model.NotificationTemplate
import app.api.response.ErrorResponse
import app.api.response.LoginResponse
import app.api.response.LoginWithOAuthResponse
import app.api.response.SfdStatusResponse
import billing.OperationState
import twofactor.ValidationStatus
import app.api.request.LoginRequest
import app.api.request.OAuthLoginRequest
import app.api.request.RefreshTokenRequest
import app.api.request.ValidateCodeRequest
import okhttp3.OkHttpClient
import app.api.error.ApiException
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import zendesk.core.AnonymousIdentity
import java.net.HttpURLConnection.HTTP_NOT_ACCEPTABLE
import kotlin.coroutines.CoroutineContext

class AuthRepository(
    private val apiService: ApiService,
    private val okHttpClient: OkHttpClient,
    private val realm: RealmPersistence,
    private val appRepository: AppRepository,
    private val vehicleInfoRepository: VehicleInfoRepository,
    private val analytics: AnalyticsLogger,
    private val googleSignInClient: GoogleSignInClient,
    private val fbLoginManager: LoginManager,
    private val oneSignalManager: OneSignalManager,
    private val authPrefs: SessionStore,
    private val buildInfoProvider: DeviceDescriptor,
    private val log: Log,
    private val ioContext: CoroutineContext,
    private val billing: OperationState,
    private val zendeskSupportProvider: SupportHelper,
) {
    @Volatile
    private var loggedIn = false

    @Volatile
    @JvmField
    var sfdStatus: SfdStatusResponse? = null

    /**
     * Filled only by a successful getPhoneCodes. A failed fetch keeps the previous list, and the
     * private setter means only this class can replace it.
     */
    @Volatile
    var phoneCodes: List<String>? = null
        private set

    /** The CoroutineContext that this repository's work runs on (screens launch auth calls on it). */
    @JvmField
    val dispatcher: CoroutineContext = ioContext

    /** The local database, for screens that read stored vehicles directly. */
    val storage: RealmPersistence
        get() = realm

    /**
     * Returns the device UUID and name. When a UUID is already stored, no request is made and the
     * 200 code is set locally rather than coming from a server reply.
     */
    suspend fun getDeviceData(): ApiResult<DeviceData, ErrorResponse> {
        // A stored value that is null or empty both count as missing and trigger a server fetch.
        var uuid = authPrefs.prefs.getString("device_uid", null)
        if (uuid.isNullOrEmpty()) {
            when (val result = apiService.getDeviceUuid()) {
                is ApiResult.ApiSuccess -> {
                    uuid = result.body.uuid
                    // commit() writes synchronously, so later calls in the same flow read the
                    // saved UUID instead of asking the server again.
                    authPrefs.prefs.edit().putString("device_uid", uuid).commit()
                }
                is ApiResult.ApiError -> {
                    // The failure is reported to Crashlytics with the HTTP code and the error key.
                    // Both failure branches end the session and return the failure recast to this
                    // method's result type.
                    val e: Exception = IllegalStateException("Could not generate uuid. Error code: ${result.code}, Key: ${result.error?.error}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    logout()
                    return result.cast()
                }
                else -> {
                    logout()
                    return result.cast()
                }
            }
        }

        Log.d("Device UUID: $uuid")
        return ApiResult.ApiSuccess(
            code = 200,
            body = DeviceData(
                uid = uuid!!,
                deviceName = buildInfoProvider.deviceName,
            ),
        )
    }

    /**
     * Local data is removed only when the server deletion succeeds, because the cleanup runs
     * inside mapSuccess.
     */
    suspend fun deleteAccount(): ApiResult<Unit, ErrorResponse> {
        val result = apiService.deleteAccount()
        return ApiResults.mapSuccess(result) {
            // The user is read before logout. The !! throws if no local user exists.
            val user = realm.getUser()!!
            logout()
            // Delete all data for this UUID
            realm.openRealm().use { realm ->
                realm.beginTransaction()
                // All deletes run in one transaction on a fresh Realm instance, which use closes
                // afterwards.
                val users = realm.where(NotificationTemplate::class.java).equalTo("uid", user.uuid)
                    .findAll()
                if (users.size > 1) {
                    // More than one matching record throws here, and the open transaction is never
                    // committed.
                    throw IllegalStateException("Multiple users with same UID: " + user.uuid)
                }
                val u = users.first()
                val userLinks = u.vehicles.where().findAll()
                val deviceLinks = u.deviceLinks.where().findAll()
                // For each vehicle link, its changedSettings are deleted before the link itself.
                // The device links go next and the record last.
                for (userLink in userLinks) {
                    val n = userLink.changedSettings
                    n.deleteAllFromRealm()
                    userLink.deleteFromRealm()
                }
                for (deviceLink in deviceLinks) {
                    deviceLink.deleteFromRealm()
                }
                u.deleteFromRealm()
                realm.commitTransaction()
            }
        }
    }

    suspend fun validate2faCode(code: String): ApiResult<ValidationStatus, ErrorResponse>{
        val currentTime = System.currentTimeMillis()
        // first holds the stored attempt count and time; second is the status derived from them.
        // This call may already have reset an expired window.
        val validationStatusInfo  = checkTwoFaStatus()
        val failedValidationAttempts =  validationStatusInfo.first
        //Check if user got throttled
        if(validationStatusInfo.second == ValidationStatus.THROTTLED) {
            return ApiResult.ApiSuccess(code = 200, body = ValidationStatus.THROTTLED)
        }

        val deviceDataResponse = getDeviceData()

        if (deviceDataResponse !is ApiResult.ApiSuccess) {
            Log.d("Failed to obtain device data")
            return deviceDataResponse.cast()
        }

        val result = apiService.validate2fa(
            request = ValidateCodeRequest(
                deviceUid = deviceDataResponse.body.uid,
                code = code,
            ),
        )
        when (result) {
            is ApiResult.ApiError -> {
                // On a 406 reply the session is ended, then an ApiException is thrown carrying the
                // device UID and the user's external UUID. Both !! throw if the current user or
                // its external UUID is missing.
                if (result.code == HTTP_NOT_ACCEPTABLE) {
                    val userExternalUuid = appRepository.getCurrentUser()!!.externalUuid!!
                    logout()
                    throw ApiException("Validate 2FA Code", deviceDataResponse.body.uid, userExternalUuid)
                }
                else if (result.code == 400) {
                    // Increment attempts
                    val attempt = failedValidationAttempts.attempts + 1
                    val lastAttemptAt = currentTime

                    realm.openRealm().use { realm ->
                        val existingUser = realm.findUser()
                        realm.beginTransaction()
                        existingUser.retryCount = attempt
                        // expiresAt holds the time of the last failed attempt. checkTwoFaStatus
                        // measures its 30-minute window from this value.
                        existingUser.expiresAt = lastAttemptAt
                        realm.commitTransaction()
                    }

                    Log.d("2FA Validation Status: Attempt: $attempt, lastAttemptAt: $lastAttemptAt")

                    // Return the resulting status
                    val status = if (attempt < 5) {
                        ValidationStatus.INVALID
                    } else {
                        ValidationStatus.THROTTLED
                    }
                    // The status travels as ApiSuccess but carries HTTP code 400, so callers must
                    // read the body status rather than the result type.
                    return ApiResult.ApiSuccess(
                        code = 400,
                        body = status
                    )
                }
                else {
                    Log.d("2FA Validation Status: Attempt: ${failedValidationAttempts.attempts}, lastAttemptAt: ${failedValidationAttempts.timestamp}")
                    return result.cast()
                }
            }
            is ApiResult.ApiSuccess -> {
                // A correct code clears the counter and the time, so the next failure starts again
                // from 1.
                realm.openRealm().use { realm ->
                    val existingUser = realm.findUser()
                    realm.beginTransaction()
                    existingUser.retryCount = 0
                    existingUser.expiresAt = null
                    realm.commitTransaction()
                }

                Log.d("2FA Validation Status: Attempt: ${failedValidationAttempts.attempts}, lastAttemptAt: ${failedValidationAttempts.timestamp}")
                return ApiResult.ApiSuccess(
                    code = 200,
                    body = ValidationStatus.VALID
                )
            }
            else -> {
                Log.d("2FA Validation Status: Attempt: ${failedValidationAttempts.attempts}, lastAttemptAt: ${failedValidationAttempts.timestamp}")
                return result.cast()
            }
        }
    }

    /**
     * Can also persist a counter reset as a side effect when the 30-minute window has passed.
     */
    suspend fun getLatest2faState (): ValidationStatus {
        return checkTwoFaStatus().second
    }

    /**
     * Derives the 2FA state from the Realm user's retryCount and expiresAt fields. Each read and
     * each write opens its own short-lived Realm instance.
     */
    private fun checkTwoFaStatus () : Pair<Failed2faAttempts, ValidationStatus> {
        var status = ValidationStatus.VALID
        var attempts: Int
        var lastAttemptAt: Long?


        val currentTime = System.currentTimeMillis()
        realm.openRealm().use { realm ->
            val existingUser = realm.findUser()
            attempts  = existingUser.retryCount;
            lastAttemptAt = existingUser.expiresAt;
        }
        val validationStatus = Failed2faAttempts(lastAttemptAt, attempts)

        Log.d("2FA Validation Status: Attempts: $attempts, lastAttemptAt: $lastAttemptAt")

        // Check if 30 minutes have elapsed
        if (currentTime > (lastAttemptAt ?: 0) + (30 * 60 * 1000)) {
            // Reset attempts
            attempts = 0
            lastAttemptAt = null

            // The pair returned after a reset carries zero attempts, a null time and the status
            // VALID.
            val validationStatus = Failed2faAttempts(lastAttemptAt, attempts)

            Log.d("2FA Validation Status: 30 minutes elapsed. Reset")
            //Persist the reset value
            realm.openRealm().use { realm ->
                val existingUser = realm.findUser()
                realm.beginTransaction()
                existingUser.retryCount = 0
                existingUser.expiresAt = null
                realm.commitTransaction()
            }

            return Pair(validationStatus,status)
        }

        // Five or more attempts throttle the user. Zero means VALID. A count from 1 to 4 gives
        // INVALID, which signals earlier failures inside the window rather than a rejected code.
        if (attempts >= 5) {
            status =  ValidationStatus.THROTTLED
            return Pair(validationStatus,status)
        } else if(attempts == 0) {
            return Pair(validationStatus,status)
        } else {
            status =  ValidationStatus.INVALID
            return Pair(validationStatus,status)
        }
    }

    /**
     * Returns the server result unchanged, whether it succeeded or failed.
     */
    suspend fun getPhoneCodes(): ApiResult<List<String>, ErrorResponse> {
        val result = apiService.getPhoneCodes()
        if (result is ApiResult.ApiSuccess)
            this.phoneCodes = result.body
        return result
    }

    /**
     * Needs the device UUID first. A failure while getting it is returned recast, with no SFD
     * request made.
     */
    suspend fun getSfdStatus(): ApiResult<SfdStatusResponse, ErrorResponse> {
        val deviceDataResponse = getDeviceData()
        if (deviceDataResponse !is ApiResult.ApiSuccess) return deviceDataResponse.cast()
        val deviceData: DeviceData = deviceDataResponse.body

        val response = apiService.getSfdStatus(
            deviceUid = deviceData.uid
        )
        when (response) {
            is ApiResult.ApiError -> {
                Log.d("SFD Status request failed with response code: ${response.code}")
                if (response.code == HTTP_NOT_ACCEPTABLE) {
                    // Unlike validate2faCode, a missing user or external UUID here becomes the
                    // text "null" instead of throwing.
                    val userExternalUuid = appRepository.getCurrentUser()?.externalUuid?:"null"
                    logout()
                    throw ApiException("SFD-Status", deviceData.uid, userExternalUuid)
                }
                return response
            }
            is ApiResult.ApiSuccess -> {
                val sfdStatusResponse = response.body
                Log.d(
                    "Fetched SFD Status. Activated: ${sfdStatusResponse.isActivated}. " +
                            "2FA Status: ${sfdStatusResponse.twoFactorAuthStatus}. " +
                            "Contact Details: ${sfdStatusResponse.contactDetailsReady}. " +
                            "Restricted Country: ${sfdStatusResponse.isRestrictedCountry}"
                )
                // Only a successful reply is cached. An error or other result leaves any earlier
                // sfdStatus in place.
                this.sfdStatus = sfdStatusResponse
                return response
            }
            else -> {
                return response
            }
        }
    }

    /**
     * Sends a password login for this device, stores the credentials, then confirms the session
     * with the terms status call.
     */
    suspend fun login(email: String, password: String): ApiResult<LoginResponse, ErrorResponse> {
        val deviceDataResponse = getDeviceData()
        if (deviceDataResponse !is ApiResult.ApiSuccess) return deviceDataResponse.cast()
        val deviceData: DeviceData = deviceDataResponse.body

        val request = LoginRequest(
            email = email,
            password = password,
            deviceName = deviceData.deviceName,
            deviceUid = deviceData.uid,
        )

        val response = apiService.login(request)
        // Any non-success reply logs out, so no half-set session is left behind.
        if (response !is ApiResult.ApiSuccess) {
            logout()
            return response.cast();
        }
        // The email comes from the request. The first and last name are stored as null because the
        // password login reply does not supply them.
        realm.saveUserCredentials(
            request.email,
            response.body.accessToken,
            response.body.refreshToken,
            null,
            null,
        )
        // This call uses the newly stored tokens. On failure logout clears those credentials
        // again, and the terms error is returned.
        val termsResponse = appRepository.fetchTermsAndConditionsStatus()
        if (termsResponse is ApiResult.ApiSuccess) {
            loggedIn = true
            // true marks a fresh sign-in. authorize passes false for a session that was restored.
            appRepository.onSessionStart(true)
            return response
        } else {
            logout()
            return termsResponse.cast()
        }
    }

    /**
     * Works like login, but sends the provider's enum name in lower case. The email and names are
     * taken from the server's reply.
     */
    suspend fun loginWithOAuth(
        provider: OAuthLoginRequest.Provider,
        token: String,
    ): ApiResult<LoginWithOAuthResponse, ErrorResponse> {
        val deviceDataResponse = getDeviceData()
        if (deviceDataResponse !is ApiResult.ApiSuccess) return deviceDataResponse.cast()
        val deviceData: DeviceData = deviceDataResponse.body

        val request = OAuthLoginRequest(
            provider = provider.name.lowercase(),
            accessToken = token,
            deviceName = deviceData.deviceName,
            deviceUid = deviceData.uid,
        )

        val response = apiService.loginWithOAuth(request)
        if (response !is ApiResult.ApiSuccess) {
            logout()
            return response.cast()
        }
        realm.saveUserCredentials(
            response.body.email,
            response.body.accessToken,
            response.body.refreshToken,
            response.body.firstName,
            response.body.lastName,
        )
        val termsResponse = appRepository.fetchTermsAndConditionsStatus()
        if (termsResponse is ApiResult.ApiSuccess) {
            loggedIn = true
            appRepository.onSessionStart(true)
            return response
        } else {
            logout()
            return termsResponse.cast()
        }
    }


    /**
     * Tears down in this order: it cancels every queued and running OkHttp call, clears tokens,
     * billing and vehicle state, then push, social sign-in, scope and support state.
     */
    suspend fun logout(): Unit {
        okHttpClient.dispatcher.cancelAll()
        realm.clearTokens(true)
        billing.logout()
        vehicleInfoRepository.clearCurrentVehicle()
        vehicleInfoRepository.vehiclesFetched = false
        // The stored email is removed from the OneSignal user before OneSignal.logout runs.
        if (realm.getUser() != null) {
            val email = realm.getUser()!!.email
            OneSignal.getUser().removeEmail(email)
        }
        // The push observer is detached and its state set to null, so no subscription change from
        // the old session is delivered.
        OneSignal.getUser().pushSubscription.removeObserver(oneSignalManager.pushSubscriptionObserver)
        oneSignalManager.pushSubscriptionState.value = null
        OneSignal.logout()
        analytics.analytics.distinguishUser()
        googleSignInClient.signOut()
        // Clears the Facebook access token, authentication token and profile, and turns off express
        // login, so the next Facebook sign-in does not reuse the previous account silently.
        fbLoginManager.logOut()
        ScopeCanceller.cancelScope()
        loggedIn = false
        sfdStatus = null
        // AppRepository.acceptance is shared state held on AppRepository itself, not on an
        // instance, so it is reset here explicitly.
        AppRepository.acceptance = null

        // Support is switched to an anonymous identity, and its history state is posted as
        // NO_HISTORY.
        zendeskSupportProvider.zendesk.setIdentity(AnonymousIdentity.Builder().build())
        zendeskSupportProvider.status.postValue(HistoryState.NO_HISTORY)
        return Unit
    }

    /**
     * Unlike login, a failed reply here does not log out. refreshSession does that. A success also
     * does not call onSessionStart.
     */
    suspend fun refreshToken(): ApiResult<Unit, ErrorResponse> {
        val deviceDataResponse = getDeviceData()
        if (deviceDataResponse !is ApiResult.ApiSuccess) return deviceDataResponse.cast()
        val deviceData: DeviceData = deviceDataResponse.body

        // The refresh token is read through a Realm instance that is closed straight after the
        // read.
        val currentRefreshToken = realm.openRealm().use { realm ->
            realm.findUser().refreshToken
        }

        val request = RefreshTokenRequest(
            refreshToken = currentRefreshToken,
            deviceName = deviceData.deviceName,
            deviceUid = deviceData.uid,
        )

        val response = apiService.refreshToken(request)
        if (response !is ApiResult.ApiSuccess) {
            return response.cast()
        }

        // Only the tokens are replaced; the stored email and names are kept.
        realm.setUserTokens(
            response.body.accessToken,
            response.body.refreshToken,
        )
        val termsResponse = appRepository.fetchTermsAndConditionsStatus()
        if (termsResponse is ApiResult.ApiSuccess) {
            loggedIn = true
            // mapBody with an empty block turns the token body into Unit for callers.
            return response.mapBody { }
        }
        else {
            return termsResponse.cast()
        }
    }

    /**
     * Whether a session is stored: a local user still holds both tokens (logout clears them). Reads
     * the database on the calling thread.
     */
    fun isLoggedIn(): Boolean = realm.getUserId() != null

    /**
     * Checks the stored session with the server. The terms status call needs a valid access token;
     * on success the session counts as logged in and is started, as after login.
     */
    suspend fun authorize(): ApiResult<Unit, ErrorResponse> {
        // A failure returns the error without logging out. The stored tokens stay for
        // refreshSession to try.
        val termsResponse = appRepository.fetchTermsAndConditionsStatus()
        if (termsResponse is ApiResult.ApiSuccess) {
            loggedIn = true
            appRepository.onSessionStart(false)
        }
        return termsResponse
    }

    /**
     * Renews the stored session with the refresh token. If that fails the session cannot be used
     * any more, so it is ended and the user signs in again.
     */
    suspend fun refreshSession(): ApiResult<Unit, ErrorResponse> {
        val result = refreshToken()
        if (result !is ApiResult.ApiSuccess) {
            logout()
        }
        return result
    }

    /** Reloads the session's SFD status (2FA, contact details), e.g. after 2FA was validated. */
    suspend fun checkSession(): ApiResult<SfdStatusResponse, ErrorResponse> = getSfdStatus()

    /** Loads the phone codes from the server and keeps them in phoneCodes. */
    suspend fun fetchPhoneCodes(): ApiResult<List<String>, ErrorResponse> = getPhoneCodes()

    /** Reloads the signed-in user's profile (names, avatar, contact details) from the server. */
    suspend fun refreshUser() = appRepository.fetchUserInfo()
}
