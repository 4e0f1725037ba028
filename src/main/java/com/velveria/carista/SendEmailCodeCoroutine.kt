package com.velveria.carista

import app.continuations.UiAction
import app.requests.EmailCodeRequest
import app.results.onFailure
import app.results.onFinally
import app.results.onSuccess
import app.vehicle.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks for an e-mail code, then opens OTP verification whether or not the request succeeded.
 */
class SendEmailCodeCoroutine(private val model: LogInViewModel) {

    suspend fun run() {
        model.apiService.requestEmailCode(EmailCodeRequest(model.email.value!!)).onSuccess {
            postOtpVerificationIntent(model)
        }.onFailure {
            // A failed code request still navigates, so the user can retry from the verification
            // screen.
            postOtpVerificationIntent(model)
        }.onFinally {
            withContext(Dispatchers.Main) {
                model.emitUiAction(UiAction.SHOW_KEYBOARD)
            }
        }
        // Runs after the result handlers, so loading ends only once navigation has been posted.
        model.setLoading(false)
    }

    /**
     * Reads e-mail and password again at call time; both must still be non-null.
     */
    fun postOtpVerificationIntent(model: LogInViewModel) {
        model.navigationEvents.value = Event(
            ControllerViewModel.NavigationEvent(
                model.intentCreator.createIntent(
                    OtpVerificationActivity.Args.Login(
                        model.email.value!!,
                        model.password.value!!
                    )
                ),
                false
            )
        )
    }
}
