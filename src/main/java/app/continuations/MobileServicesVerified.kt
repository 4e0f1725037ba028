/*
 * Marks the connect view model busy before asking it to refresh terms status.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel

class MobileServicesVerified(
    private val viewModel: ConnectViewModel
) {
    suspend fun execute() {
        viewModel.postBusy(true)
        viewModel.refreshTermsStatus()
    }
}
