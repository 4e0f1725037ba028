/*
 * Runs the account deletion request and handles each of its three outcomes on the main dispatcher,
 * where every outcome first clears the busy flag. On success it logs a "delete_account" analytics
 * event and posts navigation to AuthorizeActivity. On an API error it shows a retry modal, and on
 * a network error it shows a dialog that only dismisses. AccountCoroutine wraps this as a suspend
 * lambda over CoroutineScope, so launchers can start it directly.
 */
package com.velveria.carista

import android.content.Intent
import auth.onError
import auth.onNetworkError
import auth.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class MakeDeleteAccountRequestCoroutine(private val viewModel: AccountViewModel) {

    suspend fun run() {
        val result = viewModel.authRepository.deleteAccount()
        result.onSuccess { _ ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)

                viewModel.analytics.logEvent(
                    "delete_account",
                    AnalyticsParams()
                )

                val context = viewModel.intentCreator.context
                val navIntent = Intent(context, AuthorizeActivity::class.java)
                // NEW_TASK lets the intent start from the creator's context, which may not be an
                // activity. CLEAR_TASK removes the existing task's activities, so Back cannot
                // return to the deleted account's screens.
                navIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Posted as a single event, so the navigation is acted on only once.
                viewModel.navigationEvents.postEvent(
                    ControllerViewModel.NavigationEvent(navIntent, false)
                )
            }
        }.onError { error ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)

                // The retry button posts a null blocking event before it closes the dialog.
                viewModel.showRetryModal { dialog ->
                    viewModel.blockingEvents.postEvent(null)
                    dialog.dismiss()
                }
            }
        }.onNetworkError { error ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                viewModel.showDialog { it.dismiss() } // the OK button only dismisses (as DispatchHandler kind 19 did)
            }
        }
    }

}

/** The delete-account button's request, as AccountLoginAction launches it: AccountCoroutine(viewModel, null). */
class AccountCoroutine(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and completion are ignored, and each invocation builds a fresh request runner.
     */
    override suspend fun invoke(scope: CoroutineScope) = MakeDeleteAccountRequestCoroutine(viewModel).run()
}
