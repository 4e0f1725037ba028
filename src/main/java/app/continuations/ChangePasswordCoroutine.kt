package app.continuations

import com.velveria.carista.ForgottenPasswordViewModel
import app.requests.ChangePasswordRequest
import app.results.onError
import app.results.onFinish
import app.results.onSuccess
import app.vehicle.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Busy is raised first and cleared in every outcome; onFinish clears it again on the main thread.
 * newPassword must be set, or the call throws.
 */
private suspend fun ForgottenPasswordViewModel.changePasswordCoroutine() {
    postBusy(true)
    apiService.changePassword(ChangePasswordRequest(newPassword.value!!))
        .onSuccess {
            postBusy(false)
            resultEvents.post(Event(ForgottenPasswordViewModel.successResult(this)))
        }
        .onError {
            postBusy(false)
            // The error branch posts successResult as well, so observers get the same event either
            // way.
            resultEvents.post(Event(ForgottenPasswordViewModel.successResult(this)))
        }
        .onFinish {
            // setBusy and showDialog touch UI state, so they are awaited on the main dispatcher.
            withContext(Dispatchers.Main) {
                setBusy(false)
                showDialog(Dialogs(11))
            }
        }
}
