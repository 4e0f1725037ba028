/*
 * Requests a password code for an e-mail. submit validates the field, marks the model busy and
 * runs requestPasswordCode on the injected dispatcher inside viewModelScope. The API result takes
 * one of three paths, and each clears busy before posting a modal on errorModalEvents: a success
 * modal, a no-account modal with a registration link, or a retry modal that runs submit again.
 * email and emailState are shared with the password names that the layout reads.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.continuations.CloseLambda
import app.modal.ModalDialog
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.StringValidation
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.networking.ApiService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.launch
import requests.ResendPasswordCodeRequest
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

/**
 * Asks the server to e-mail a password code. The user is then told to check the mail and goes on
 * to the code screen ([ForgottenPasswordOtpAction]); an unknown e-mail offers registration
 * ([ForgottenPasswordAction]).
 */
class ForgottenPasswordViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val apiService: ApiService,
    @JvmField val validator: StringValidation,
    @JvmField val dispatcher: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {

    @JvmField
    val email = MutableLiveData<String>()
    /**
     * Holds the latest validation result. submit sets it on every call, so the field shows the
     * outcome even when no request is sent.
     */
    @JvmField
    val emailState = MutableLiveData<FieldState.ConnectionState?>()

    /** The same field under the names that the layout binding reads. */
    @JvmField
    val password = email
    /**
     * passwordState and emailState are one object, as are password and email, so writes through
     * either name are seen under both.
     */
    @JvmField
    val passwordState = emailState

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true

    /** Checks the e-mail, then requests the code on the IO context. */
    fun submit() {
        val check = validator.validateEmail(email.value)
        emailState.value = check
        // Only a ConnectionStateRequest result goes on to the request; any other result stays in
        // emailState and the call ends here.
        if (check !is FieldState.ConnectionState.ConnectionStateRequest) {
            return
        }
        setBusy(true)
        // viewModelScope cancels the request if the view model is cleared first.
        viewModelScope.launch(dispatcher) { requestPasswordCode() }
    }

    suspend fun requestPasswordCode() {
        apiService.resendPasswordCode(ResendPasswordCodeRequest(email.value!!.trim()))
            .onSuccess {
                // Each outcome clears busy before its modal is posted.
                postBusy(false)
                errorModalEvents.postEvent(successResult())
            }
            .onError {
                postBusy(false)
                errorModalEvents.postEvent(
                    OpenModalBuilder()
                        .addAnimation(R.raw.information)
                        .addTitle(R.string.modal_no_account_title)
                        .addSubtitle(R.string.modal_no_account_reason_email)
                        .addDetailedLink(R.string.do_not_have_an_account, R.string.register, ForgottenPasswordAction(this))
                        .addPrimaryButton(R.string.ok_action, CloseLambda.INSTANCE)
                        .build()
                )
            }
            .onFailure {
                postBusy(false)
                showRetryModal { modal ->
                    modal.dismiss()
                    // submit reads and validates email again, so any edit made in the meantime is
                    // what gets sent.
                    submit()
                    Unit
                }
            }
    }

    /** The "code sent" modal; its OK goes on to the code screen with the entered e-mail. */
    fun successResult(): ModalDialog =
        OpenModalBuilder()
            .addAnimation(R.raw.information)
            .addTitle(R.string.modal_password_code_sent_title)
            .addSubtitle(R.string.modal_password_code_sent_explanation)
            .addPrimaryButton(R.string.ok_action, ForgottenPasswordOtpAction(this))
            .build()
}
