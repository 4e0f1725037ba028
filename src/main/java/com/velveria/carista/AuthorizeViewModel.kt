/*
 * Drives the sign-in screen in two ways: at start it checks whether a user is already logged in
 * and picks the screen's step, and on request it exchanges a Google, Facebook or Apple token for a
 * session through the auth repository. Each request runs on an IO coroutine, and results reach the
 * screen through LiveData: a navigation event to the connect screen on success, modal dialogs on
 * failure, and the busy flag around the call. Analytics record a login or a registration from the
 * success code, and a failure for every API error.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.modal.ModalDialog
import app.vehicle.Consumer
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.ConsumableValue
import app.vehicle.IntentCreator
import auth.ApiResult
import auth.AuthRepository
import auth.onError
import auth.onNetworkError
import auth.onSuccess
import com.velveria.carista.AnalyticsLogger.AuthMethod
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.request.OAuthLoginRequest.Provider as OauthPlatform
import com.facebook.login.LoginManager
import app.vehicle.postEvent

class AuthorizeViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    val intentCreator: IntentCreator,
    val authRepository: AuthRepository,
    val appRepository: AppRepository,
    val analytics: AnalyticsLogger
) : BaseViewModel(appSharedPreferences, session, log) {

    /**
     * Must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginClient: LoginManager

    /** The same analytics, under the name the layout binding reads. */
    @JvmField
    val logger: AnalyticsLogger = analytics

    /** The screen starts the Google or the Facebook sign-in when these fire. */
    @JvmField
    val googleSignIn = MutableLiveData<Unit>()
    @JvmField
    val facebookSignIn = MutableLiveData<Unit>()

    /** Where the e-mail button leads: the log-in screen. */
    @JvmField
    val sessionIntent = MutableLiveData(intentCreator.logInIntent())

    /**
     * An API error with this code gets the missing-e-mail modal instead of the generic retry
     * modal.
     */
    private val missingEmailErrorCode = 466

    enum class AuthState {
        ONBOARDING, AUTHORIZATION
    }

    val errorEvent = MutableLiveData<Unit>()
    val finishEvent = MutableLiveData<Unit>()

    /**
     * Null until initFromIntent picks a step; within this class only a logged-in user gets
     * AUTHORIZATION.
     */
    val step = MutableLiveData<AuthState?>(null)

    /** The step, under the name the layout binding reads. */
    @JvmField
    val authState: androidx.lifecycle.LiveData<AuthState?> = step

    /**
     * Sets busy on the caller's thread, then runs the OAuth call on IO; each outcome path
     * (success, API error, network error) clears busy again.
     */
    fun makeOauthLoginRequest(tokenString: String, platform: OauthPlatform) {
        setBusy(true)
        viewModelScope.launch(Dispatchers.IO) {
            val authMethod = when (platform) {
                OauthPlatform.GOOGLE -> AuthMethod.GOOGLE
                OauthPlatform.FB -> AuthMethod.FACEBOOK
                OauthPlatform.APPLE -> AuthMethod.APPLE
            }
            // Code 200 logs a login and 201 a registration; any other success code logs nothing
            // but still navigates with connectIntent(3).
            val onSuccess = { response: ApiResult.ApiSuccess<*, *> ->
                when (response.code) {
                    200 -> {
                        analytics.logOauthLogin(authMethod)
                    }
                    201 -> {
                        analytics.logOauthRegister(authMethod)
                    }
                }
                navigationEvents.postEvent(ControllerViewModel.NavigationEvent(intentCreator.connectIntent(3), false))
                postBusy(false)
            }
            // Logs a failure for every API error; only code 466 also posts a modal, whose retry
            // button just dismisses it.
            val onApiError = { response: ApiResult.ApiError<*, *> ->
                if(response.code == missingEmailErrorCode) {
                    errorModalEvents.postEvent(ModalDialog.OpenBuilder().apply {
                        addAnimation(R.raw.information)
                        addTitle(R.string.modal_failed_registration_title)
                        addSubtitle(R.string.modal_missing_fb_email_access)
                        addPrimaryButton(R.string.retry_action) {
                            it.dismiss()
                        }
                    }.build())
                }
                analytics.logOauthFailure(authMethod)
            }
            // Hops to Main because this callback runs from the IO coroutine and shows UI.
            val unknownErrorCallback: suspend () -> Unit = {
                withContext(Dispatchers.Main) {
                    showRetryModal { it.enableRetry() }
                }
            }
            // A network error clears busy with setBusy inside the Main context, where postBusy is
            // not needed, and shows a dialog that only dismisses.
            val unfathomableErrorCallback: suspend () -> Unit = {
                withContext(Dispatchers.Main) {
                    setBusy(false)
                    showDialog(Consumer { it.dismiss() })
                }
            }

            authRepository.loginWithOAuth(platform, tokenString)
                .onSuccess { result -> onSuccess(result) }
                .onError { error -> onApiError(error) }
                .onError {
                    // Clears busy for every API error; the generic retry modal is skipped for 466,
                    // which already got its own modal in onApiError.
                    postBusy(false)
                    if (it.code != missingEmailErrorCode) {
                        unknownErrorCallback.invoke()
                    }
                }
                .onNetworkError { unfathomableErrorCallback.invoke() }
        }
    }

    /**
     * Chooses the step from the stored login state and hands the rest to a background coroutine.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {

        // Cleared before the auth check, so observers see no step until the check picks one.
        step.value = null

        authRepository.isLoggedIn().let { res ->
            if (res) {
                setBusy(true)
                // Set with setValue before the launch, so observers see AUTHORIZATION and the busy
                // flag before the coroutine starts.
                step.value = AuthState.AUTHORIZATION
                viewModelScope.launch(Dispatchers.IO) {
                    AuthorizeOnCreateCoroutine(this@AuthorizeViewModel)()
                }
            } else {
                // A logged-out user gets no busy flag here, and step stays null.
                viewModelScope.launch(Dispatchers.IO) {
                    CheckVehicleExistsCoroutine()
                }
            }
        }

        // Returns true whatever the check reports.
        return true
    }
}
