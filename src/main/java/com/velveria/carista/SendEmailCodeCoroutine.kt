/*
 * Requests an e-mail code for the entered address, then sends the user to OTP verification
 * whatever the request's outcome. The success, error and failure handlers all call
 * postOtpVerificationIntent. The finally step shows the keyboard on Main, and busy is cleared
 * after the whole chain returns.
 */
package com.velveria.carista

import app.continuations.UiAction
import app.requests.EmailCodeRequest
import auth.onError
import auth.onFailure
import auth.onFinally
import auth.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

class SendEmailCodeCoroutine(private val model: LogInViewModel) {

    suspend fun run() {
        model.apiService.requestEmailCode(EmailCodeRequest(model.email.value!!)).onSuccess {
            postOtpVerificationIntent(model)
        }.onError {
            postOtpVerificationIntent(model)
        }.onFailure {
            postOtpVerificationIntent(model)
        }.onFinally {
            withContext(Dispatchers.Main) {
                model.emitUiAction(UiAction.SHOW_KEYBOARD)
            }
        }
        // This line is reached only after the request chain completes, and it clears the busy
        // state the 421 branch of the login left set.
        model.postBusy(false)
    }

    /**
     * The WithHint configuration passes both the e-mail and the password to the OTP screen, so
     * both values must still be non-null here.
     */
    fun postOtpVerificationIntent(model: LogInViewModel) {
        model.navigationEvents.postEvent(
            ControllerViewModel.NavigationEvent(
                model.intentCreator.createIntent(
                    OtpVerificationActivity.Configuration.WithHint(
                        model.email.value!!,
                        model.password.value!!
                    )
                ),
                false
            )
        )
    }
}
