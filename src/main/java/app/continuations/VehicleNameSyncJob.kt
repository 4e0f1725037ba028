/*
 * Syncs one vehicle through the repository and applies the result on the main thread. Success
 * stores the returned record and the new title, error shows a modal, and failure shows a dialog.
 * Every outcome clears the busy flag that was posted before the call.
 */
package app.continuations

import auth.onFailure
import auth.onError
import auth.onSuccess
import app.dto.VehicleDto
import com.velveria.carista.VehicleDetailsViewModel
import app.modal.ModalDialog
import app.vehicle.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleNameSyncJob(
    private val viewModel: VehicleDetailsViewModel,
    private val vehicle: VehicleDto,
) {
    suspend fun execute() {
        // Busy is posted (this runs off the main thread) before the repository call; each outcome
        // clears it.
        viewModel.postBusy(true)
        val result = viewModel.vehicleInfoRepository.syncVehicleInfo(vehicle)
        result.onSuccess { updated ->
            withContext(Dispatchers.Main) {
                viewModel.nameError.value = null
                // The !! makes success depend on the synced record having a user-defined name.
                viewModel.titleText.value = updated.value.userDefinedName!!
                // This runs after the new title is set and before currentVehicleDto is replaced.
                viewModel.applyTitleEdit()
                viewModel.currentVehicleDto = updated.value
                viewModel.setBusy(false)
            }
        }.onError {
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                // The modal's only action is to dismiss itself.
                viewModel.showModal { it.dismiss() }
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                @Suppress("UNCHECKED_CAST")
                viewModel.showDialog(CallbackDispatcher(15) as Consumer<ModalDialog>)
            }
        }
    }
}
