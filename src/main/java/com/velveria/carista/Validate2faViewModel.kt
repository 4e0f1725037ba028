/*
 * Drives the two-factor check. The activity writes the typed digits into passcode, and submit
 * checks their form locally and launches validate on the injected dispatcher. validate asks
 * AuthRepository and turns its answer into a success modal, a throttle modal, an inline error or a
 * retry modal. The success modal's button hands over to Validate2faResultHandler, and
 * finishWithResult posts the result intent through blockingEvents. Busy state is raised in submit
 * and lowered on every branch of validate.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.continuations.Validate2faResultHandler
import app.modal.ModalDialog
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.SingleLiveEvent
import app.vehicle.VehicleInfoRepository
import auth.AuthRepository
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import twofactor.ValidationStatus
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

/**
 * Asks for the six-digit code of the user's authenticator before a protected setting changes.
 * The screen finishes with the "success" extra; too many wrong codes block validation for a
 * while (the repository tells).
 */
class Validate2faViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val authRepository: AuthRepository,
    @JvmField val appRepository: AppRepository,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val dispatcher: CoroutineContext,
    @JvmField val vehicleInfoRepository: VehicleInfoRepository
) : BaseViewModel(appSharedPreferences, session, log) {

    /** The graph passes no logger to this view model: it uses the app's one, to which App hands its Analytics. */
    @JvmField
    val analytics: AnalyticsLogger = App.instance.analyticsProvider.get()

    /** The digits entered so far. */
    @JvmField
    var passcode: String = ""

    /**
     * Read when validate starts, so it is whatever passcode holds at that moment.
     */
    val code: String
        get() = passcode

    /** A message (string resource) to show under the code field. */
    @JvmField
    val messageEvent = SingleLiveEvent<Int>()

    @JvmField
    val logger: Log = log

    /** A code is six digits. */
    @JvmField
    val codeValidator = CodeValidator()

    class CodeValidator {
        // Example: "123456" passes, "12345" fails on length and "12a456" fails on the letter.
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
        fun isValid(code: String): Boolean = code.length == 6 && code.all { it.isDigit() }
    }

    /**
     * Needs nothing from the launching intent, so it always reports success.
     */
    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true

    fun setLoading(loading: Boolean) {
        postBusy(loading)
    }

    fun showInvalidCodeError() {
        messageEvent.postEvent(R.string.validate_2fa_invalid_code)
    }

    /** The done button: checks the code's form, then asks the server. */
    fun submit() {
        // Empty input gets its own message before the form check, so an untouched field never
        // shows the invalid-code error.
        if (passcode.isEmpty()) {
            messageEvent.postEvent(R.string.empty_input)
            return
        }
        if (!codeValidator.isValid(passcode)) {
            showInvalidCodeError()
            return
        }
        setLoading(true)
        analytics.logEvent("validate_2fa_done_tapped", AnalyticsParams())
        // The network call runs on the injected dispatcher, not the main thread. validate moves to
        // Main itself for the success and failure branches.
        viewModelScope.launch(dispatcher) { validate() }
    }

    suspend fun validate() {
        authRepository.validate2faCode(code)
            .onSuccess { result ->
                withContext(Dispatchers.Main) {
                    setLoading(false)
                    // VALID and THROTTLED open modals through errorModalEvents. Any other status
                    // counts as a wrong code and shows only the inline message.
                    when (result.body) {
                        ValidationStatus.VALID -> {
                            analytics.logEvent("validate_2fa_success", AnalyticsParams())
                            // Only this modal's button leads on, through Validate2faResultHandler;
                            // the throttle modal's button just dismisses it.
                            errorModalEvents.postEvent(
                                OpenModalBuilder()
                                    .addAnimation(R.raw.modal_success)
                                    .addTitle(R.string.validate_2fa_success)
                                    .addSubtitle(R.string.validate_2fa_success_explanation)
                                    .addPrimaryButton(R.string.ok_action, Validate2faResultHandler(this@Validate2faViewModel))
                                    .build()
                            )
                        }
                        ValidationStatus.THROTTLED -> {
                            analytics.logEvent("validate_2fa_five_failures", AnalyticsParams())
                            errorModalEvents.postEvent(
                                OpenModalBuilder()
                                    .addAnimation(R.raw.information)
                                    .addTitle(R.string.validate_2fa_failed_title)
                                    .addSubtitle(R.string.validate_2fa_throttle_explanation)
                                    .addPrimaryButton(R.string.ok_action) { it.dismiss() }
                                    .build()
                            )
                        }
                        else -> {
                            analytics.logEvent("validate_2fa_failure", AnalyticsParams())
                            showInvalidCodeError()
                        }
                    }
                }
            }
            .onError {
                // An error answer gets the same inline invalid-code message as a wrong code.
                setLoading(false)
                showInvalidCodeError()
            }
            .onFailure {
                setLoading(false)
                withContext(Dispatchers.Main) {
                    showRetryModal { modal ->
                        modal.dismiss()
                        // Retry reruns submit, so the passcode is checked again and validate is
                        // relaunched with whatever the field holds now.
                        submit()
                        Unit
                    }
                }
            }
    }

    /** Ends the screen; the caller reads whether the code was right from "success". */
    fun finishWithResult(validated: Boolean) {
        // validated is stored as it is, so false ends the screen the same way, with a false extra.
        val data = Intent().putExtra("success", validated)
        blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(data))
    }

    /** Opens the log upload so the user can reach support (see onContactSupport). */
    fun contactSupport() {
        // Runs onContactSupport off the main thread on the injected dispatcher, as validate does.
        viewModelScope.launch(dispatcher) { onContactSupport() }
    }
}
