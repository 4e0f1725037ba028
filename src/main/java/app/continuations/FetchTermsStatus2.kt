/*
 * Shows a terms-status dialog for the connect view model, switching to the main dispatcher first.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchTermsStatus2(
    private val viewModel: ConnectViewModel
) {
    suspend fun execute() = withContext(Dispatchers.Main) {
        // The view model is handed to the dialog object before it is shown.
        viewModel.showDialog(TermsStatusDialog.TermsStatusDialogShow.TermsStatusDialogOk(viewModel))
    }

    private suspend fun fetchTermsStatusRefresh() {
        viewModel.refreshTermsStatus()
    }
}
