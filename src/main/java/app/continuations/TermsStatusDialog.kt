/*
 * On an API error from the terms-status call, the error value is ignored and a dialog is shown on
 * the main dispatcher. Its OK action dismisses the dialog and starts the terms-status load again
 * in the view model's scope through TermsStatusRetry, so each press can start another load.
 */
package app.continuations

import androidx.lifecycle.viewModelScope
import app.modal.ModalDialog
import com.velveria.carista.ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth.ApiResult

internal class TermsStatusDialog(
    private val model: ConnectViewModel
) {

    suspend operator fun invoke(error: ApiResult.ApiError<*, *>) {
        withContext(Dispatchers.Main) {
            TermsStatusDialogShow(model).invoke()
        }
    }

    class TermsStatusDialogShow(
        private val model: ConnectViewModel
    ) {

        operator fun invoke() {
            model.showDialog(TermsStatusDialogOk(model))
        }

        /**
         * Implements a plain function type so an instance can be handed to showDialog as the
         * dialog's action.
         */
        class TermsStatusDialogOk(private val model: ConnectViewModel) : (ModalDialog) -> Unit {

            override operator fun invoke(dialog: ModalDialog) {
                dialog.dismiss()
                // Retry loading the terms status in the background
                model.viewModelScope.launch(model.dispatcher) { TermsStatusRetry(model).invoke() }
            }
        }
    }
}
