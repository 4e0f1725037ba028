/*
 * Logs the user out from the account screen, closes the confirm modal and sends the app to
 * AuthorizeActivity; LogoutCoroutine wraps this as a suspend lambda taking a CoroutineScope.
 */
package com.velveria.carista

import android.content.Intent
import app.modal.ModalDialog
import app.vehicle.postEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun AccountViewModel.logoutCoroutine(modal: ModalDialog) {
    authRepository.logout()
    analytics.logEvent("logout", AnalyticsParams())

    modal.dismiss()

    navigationEvents.postEvent(ControllerViewModel.NavigationEvent(
        Intent(intentCreator.context, AuthorizeActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK discards the current task, so the back stack holds only the
            // authorization screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }, false))
}

/** The logout confirm button's request, as LogoutConfirmHandler launches it: LogoutCoroutine(viewModel, modal, null). */
class LogoutCoroutine(
    private val viewModel: AccountViewModel,
    private val modal: ModalDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logoutCoroutine(modal)
}
