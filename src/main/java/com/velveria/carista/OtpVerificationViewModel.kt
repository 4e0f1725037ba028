/*
 * Drives a one-time-code screen in two modes chosen by configuration: an Email mode that checks a
 * password code, and a WithHint mode that verifies an email code and then logs in. Typed digits
 * arrive through otpListener into otp and clear any shown error. submitOtp or verifyOtp send the
 * code, report failures as otpError text or modal events, and on success call
 * onSuccessfulValidation, which posts a navigation event. configuration must be set before any of
 * these calls, and each flow ends by clearing the busy flag.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import app.vehicle.GuardedCommand
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.ApiResult
import auth.AuthRepository
import auth.onError
import auth.onNetworkError
import auth.onSuccess
import com.velveria.carista.networking.ApiService
import com.velveria.carista.service.Session
import com.velveria.carista.ui.OTPTextInput
import com.velveria.carista.util.Log
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.ConsumableValue
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.modal.ModalDialog
import requests.ResendEmailCodeRequest
import requests.ResendPasswordCodeRequest
import requests.ValidatePasswordCodeRequest
import requests.VerifyEmailCodeRequest
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

class OtpVerificationViewModel(
    appSharedPreferences: AppSharedPreferences, session: Session, log: Log,
    resourceManager: ResourceManager,
    private val apiService: ApiService,
    private val authRepository: AuthRepository,
    private val ioContext: CoroutineContext,
    private val intentCreator: IntentCreator,
    private val analytics: AnalyticsLogger,
    private val appRepository: AppRepository
): BaseViewModel(appSharedPreferences, session, log) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; submitOtp
     * casts it to Email and verifyOtp to WithHint, so calling the other mode's method throws
     * ClassCastException.
     */
    lateinit var configuration: OtpVerificationActivity.Configuration
    /**
     * Latest digits from otpListener; submitOtp's success path reads this field rather than its
     * own argument.
     */
    @JvmField
    var otp: String = ""
    /**
     * Resolved once at construction and posted when submitOtp gets an error for an empty code.
     */
    val emptyInputMessage = resourceManager.getString(R.string.empty_input)

    /**
     * Null means no error is shown; it is set with setValue from the listener and debouncer, and
     * with postValue from the suspend calls.
     */
    val otpError = MutableLiveData<String>()
    /**
     * Built with 25, a condition that always returns true, and an action that clears otpError.
     */
    val debouncer = GuardedCommand(25, { true

    }, {
        otpError.value = null
    })

    val otpListener = object : OTPTextInput.OTPInputListener {
        override fun onInput(otp: String) {
            // The null check skips setValue when nothing is shown, because LiveData notifies
            // observers on every set, even of the same value.
            if (otpError.value != null) otpError.value = null
            this@OtpVerificationViewModel.otp = otp
        }
    }

    /** The same members under the names the layout binding reads. */
    @JvmField
    val dispatcher: CoroutineContext = ioContext
    @JvmField
    val errorEvent = otpError
    @JvmField
    val otpLengthError = emptyInputMessage
    @JvmField
    val linkAction = debouncer
    @JvmField
    val inputListener = otpListener

    fun setLoading(loading: Boolean) = setBusy(loading)

    /**
     * Ignores the intent and always returns true; configuration is not assigned here.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        return true
    }

    /**
     * Clears otpError only on success, and the value of the onSuccess chain is returned to the
     * caller.
     */
    suspend fun resendOtp() =
        apiService.resendEmailCode(ResendEmailCodeRequest(configuration.email))
            .onSuccess { otpError.postValue(null) }

    /**
     * Same as resendOtp but through resendPasswordCode, the endpoint paired with submitOtp's
     * validatePasswordCode.
     */
    suspend fun resendOtpByEmail() =
        apiService.resendPasswordCode(ResendPasswordCodeRequest(configuration.email))
            .onSuccess { otpError.postValue(null) }

    /**
     * Does not set busy itself, but clears it once the handlers have run.
     */
    suspend fun submitOtp(code: String) {
        apiService.validatePasswordCode(ValidatePasswordCodeRequest(
                (configuration as OtpVerificationActivity.Configuration.Email).email,
            code
            ))
        .onError {
            // An error on an empty code is shown inline instead of as a dialog; for example,
            // submitting "" posts emptyInputMessage.
            if (code.isEmpty()) {
                otpError.postValue(emptyInputMessage)
            } else {
                errorModalEvents.postEvent(createOtpIncorrectDialog())
            }
        }
        .onNetworkError {
            tryAgainLater()
        }
        .onSuccess {
            // The code is taken from the entered value, not from the parameter
            onSuccessfulValidation(otp)
        }
        // Runs after the handler chain whatever the outcome.
        postBusy(false)
    }

    suspend fun verifyOtp(otp: String) {
        // This local cast shadows the property, so an Email configuration throws here.
        val configuration = (configuration as OtpVerificationActivity.Configuration.WithHint)
        val result = apiService.verifyEmailCode(VerifyEmailCodeRequest(configuration.email, otp))
        if (result !is ApiResult.ApiSuccess) {
            // A failed verification other than a network error shows the incorrect-code dialog
            postBusy(false)
            if (result !is ApiResult.NetworkError) errorModalEvents.postEvent(createOtpIncorrectDialog())
            if (result is ApiResult.ApiError) {
                // Logs the server's nested error value; a successful verification logs null
                // instead.
                analytics.logRegisterEmail(result.error?.error)
            } else if (result is ApiResult.NetworkError) {
                // Unlike in submitOtp, tryAgainLater is run on Dispatchers.Main here.
                withContext(Dispatchers.Main) { tryAgainLater() }
            }
            return
        }
        analytics.logRegisterEmail(null)
        // The second login argument is the hint, or "" when it is null; on success this method's
        // otp argument, not the field, is passed on.
        when (authRepository.login(configuration.email, configuration.hint.orEmpty())) {
            is ApiResult.ApiSuccess -> onSuccessfulValidation(otp)
            is ApiResult.NetworkError -> withContext(Dispatchers.Main) { tryAgainLater() }
            else -> errorModalEvents.postEvent(createOtpIncorrectDialog())
        }
        // Reached for every login outcome; the early return above has already cleared busy for a
        // failed verification.
        postBusy(false)
    }

    /**
     * Posts a modal whose only button, OK, dismisses it.
     */
    internal fun tryAgainLater() {
        errorModalEvents.postEvent(
                OpenModalBuilder()
                    .addTitle(R.string.could_not_reach_cc_server)
                    .addSubtitle(R.string.try_again_later)
                    .addPrimaryButton(R.string.ok_action) { it.dismiss() }
                    .build()
        )
    }

    companion object {
        /**
         * Shared by submitOtp and verifyOtp; its OK button only dismisses the dialog.
         */
        fun createOtpIncorrectDialog() = OpenModalBuilder()
                .addAnimation(R.raw.information)
                .addTitle(R.string.modal_otp_incorrect_title)
                .addSubtitle(R.string.modal_otp_incorrect_explanation)
                .addPrimaryButton(R.string.ok_action) { it.dismiss() }
                .build()
    }

    /**
     * WithHint posts the connect intent with flag false at once; Email first looks up the current
     * user on ioContext; any other configuration does nothing.
     */
    fun onSuccessfulValidation(otp: String) {
        when (configuration) {
            is OtpVerificationActivity.Configuration.WithHint ->
                navigationEvents.postEvent(ControllerViewModel.NavigationEvent(intentCreator.connectIntent(), false))
            is OtpVerificationActivity.Configuration.Email ->
                viewModelScope.launch(ioContext) {
                    // hasPass is true when getCurrentUser returns non-null, which selects
                    // Standard; otherwise Alternate is used.
                    val hasPass = appRepository.getCurrentUser() != null
                    val passwordConfiguration = if (hasPass)
                        CreateNewPasswordActivity.Configuration.Standard
                    else
                        CreateNewPasswordActivity.Configuration.Alternate
                    val intent = intentCreator.createNewPasswordIntent(configuration.email, otp, passwordConfiguration)
                    withContext(Dispatchers.Main) {
                        // hasPass is also passed as the navigation event's flag.
                        navigationEvents.postEvent(ControllerViewModel.NavigationEvent(intent, hasPass))
                    }
                }
            else -> {}
        }
    }
}
