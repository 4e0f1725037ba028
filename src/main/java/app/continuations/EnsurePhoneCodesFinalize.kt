/*
 * Clears the busy flag on the main dispatcher and shows a dialog.
 */
package app.continuations

import com.velveria.carista.AdditionalAccountInfoViewModel
import app.vehicle.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnsurePhoneCodesFinalize(
    private val viewModel: AdditionalAccountInfoViewModel
) {

    suspend fun execute() = withContext(Dispatchers.Main) {
        viewModel.isBusy = false
        // The Consumer only dismisses the dialog it receives.
        viewModel.showDialog(Consumer { it.dismiss() })
    }

}
