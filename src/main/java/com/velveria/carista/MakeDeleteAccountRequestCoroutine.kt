package com.velveria.carista

import android.content.Intent
import app.pipeline.DispatchHandler
import app.vehicle.ConsumableValue
import auth.onError
import auth.onNetworkError
import auth.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the account and updates the UI once the result arrives, on the main thread whatever the
 * outcome.
 */
internal class MakeDeleteAccountRequestCoroutine(private val viewModel: AccountViewModel) {

    suspend fun run() {
        val result = viewModel.deleteAccountUseCase.deleteAccount()
        result.onSuccess { _ ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)

                viewModel.analyticsProvider.analytics.logEvent(
                    "delete_account",
                    null
                )

                val context = viewModel.intentFactory.context
                val navIntent = Intent(context, AuthorizeActivity::class.java)
                // Clears the whole back stack so the user cannot navigate back into screens of the
                // deleted account.
                navIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Wrapped in ConsumableValue so the navigation is acted on only once.
                viewModel.navigationEvents.value = ConsumableValue(
                    ControllerViewModel.NavigationEvent(navIntent, false)
                )
            }
        }.onError { error ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)

                viewModel.showRetryModal { dialog ->
                    viewModel.blockingEvents.value = null
                    dialog.dismiss()
                }
            }
        }.onNetworkError { error ->
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                viewModel.showDialog(DispatchHandler(19))
            }
        }
    }

}
