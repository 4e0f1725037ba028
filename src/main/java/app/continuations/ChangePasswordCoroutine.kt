package app.continuations

import com.velveria.carista.ForgottenPasswordViewModel
import app.requests.ChangePasswordRequest
import auth.onError
import auth.onFailure
import auth.onSuccess
import app.vehicle.postEvent
import app.modal.ModalDialog
import app.pipeline.DispatchHandler
import app.vehicle.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Busy is raised first and cleared in every outcome; a failure clears it on the main thread.
 * password (the e-mail field) must be set, or the call throws.
 */
private suspend fun ForgottenPasswordViewModel.changePasswordCoroutine() {
    postBusy(true)
    apiService.changePassword(ChangePasswordRequest(password.value!!))
        .onSuccess {
            postBusy(false)
            errorModalEvents.postEvent(successResult())
        }
        .onError {
            postBusy(false)
            // The error branch posts successResult as well, so observers get the same event either
            // way.
            errorModalEvents.postEvent(successResult())
        }
        .onFailure {
            // setBusy and showDialog touch UI state, so they are awaited on the main dispatcher.
            withContext(Dispatchers.Main) {
                setBusy(false)
                showDialog(DispatchHandler(11) as Consumer<ModalDialog>)
            }
        }
}

/** The reset button's request, as ForgottenPasswordBinding2 launches it: ChangePasswordCoroutine(viewModel, null). */
class ChangePasswordCoroutine(
    private val viewModel: ForgottenPasswordViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.changePasswordCoroutine()
}
