/*
 * Clears the view model's busy flag on the main dispatcher, then shows a retry modal.
 */
package app.continuations

import com.velveria.carista.AdditionalAccountInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnsurePhoneCodesAvailable(
    private val viewModel: AdditionalAccountInfoViewModel
) {
    suspend fun execute() = withContext(Dispatchers.Main) {
        viewModel.isBusy = false
        // The modal's callback dismisses it and reports a false result.
        viewModel.showRetryModal {
            it.dismiss()
            viewModel.finishWithResult(false)
        }
    }
}
