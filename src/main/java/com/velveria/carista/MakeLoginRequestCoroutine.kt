/*
 * Runs an e-mail and password login for LogInViewModel and turns the result into events on that
 * view model. On success it logs a "login_email" analytics event with error false, posts
 * navigation to the intent from intentCreator.start() and clears busy. Two error handlers are
 * chained: the first logs the same event with error true, and the second either hands off to
 * SendEmailCodeCoroutine on code 421 or posts a no-account modal. A failure shows the no-internet
 * dialog. The onFinally step unblocks the activity and dismisses the keyboard on the main thread.
 */
package com.velveria.carista

import androidx.lifecycle.viewModelScope
import app.continuations.CloseLambda
import app.continuations.UiAction
import app.modal.ModalDialog
import auth.onError
import auth.onFailure
import auth.onFinally
import auth.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

class MakeLoginRequestCoroutine(private val model: LogInViewModel) {

    suspend fun run() {
        // Both email and password must be set before run is called, because the !! on either value
        // throws on null.
        val email = model.email.value!!
        val password = model.password.value!!
        model.authRepository.login(email, password).onSuccess {
            val args = Analytics.Params()
            args.putBoolean("error", false)
            model.analyticsLogger.analytics.logEvent("login_email", args)

            model.navigationEvents.postEvent(ControllerViewModel.NavigationEvent(model.intentCreator.start(), false))
            // Loading is cleared on success, on a non-421 error and on a failure to reach the
            // server; the 421 branch leaves it to the code request.
            model.postBusy(false)
        }.onError {
            val args = Analytics.Params()
            args.putBoolean("error", true)
            model.analyticsLogger.analytics.logEvent("login_email", args)
        }.onError { result ->
            // Code 421: request an e-mail code and go on to OTP verification
            if (result.code == 421) {
                // The code request runs as a separate coroutine in viewModelScope on the model's
                // dispatcher, so this handler does not wait for it; SendEmailCodeCoroutine clears
                // busy itself once its request chain returns.
                model.viewModelScope.launch(model.dispatcher) {
                    SendEmailCodeCoroutine(model).run()
                }
            } else {
                // The modal's detailed link runs LogInAction(model), and its OK button only closes
                // the modal.
                model.errorModalEvents.postEvent(
                                OpenModalBuilder()
                                        .addAnimation(R.raw.information)
                                        .addTitle(R.string.modal_no_account_title)
                                        .addBullets(
                                                listOf(
                                                        R.string.modal_no_account_reason_email,
                                                        R.string.modal_no_account_reason_password
                                                )
                                        )
                                        .addDetailedLink(
                                                R.string.do_not_have_an_account,
                                                R.string.register,
                                                LogInAction(model)
                                        )
                                        .addPrimaryButton(R.string.ok_action, CloseLambda.INSTANCE)
                                        .build()
                )
                model.postBusy(false)
            }
        }.onFailure {
            // The server could not be reached: the no-internet modal, and the screen is free again.
            withContext(Dispatchers.Main) {
                // setBusy is called directly here because this block already runs on Main, while
                // the other branches use postBusy from the current dispatcher.
                model.setBusy(false)
                // The lambda given to showDialog dismisses the dialog it receives.
                model.showDialog { it.dismiss() }
            }
        }.onFinally {
            withContext(Dispatchers.Main) {
                // These two steps touch UI-facing state, so they are switched to the main thread.
                model.isActivityBlocked = false
                model.emitUiAction(UiAction.DISMISS_KEYBOARD)
            }
        }
    }
}
