package app.continuations

import app.api.onEmpty
import app.api.onError
import app.api.onSuccess
import app.dto.VehicleDto
import com.velveria.carista.VehicleDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleNameSyncJob(
    private val viewModel: VehicleDetailsViewModel,
    private val vehicle: VehicleDto,
) {
    suspend fun execute() {
        // The syncing flag is set before the repository call and is not cleared by this job in any
        // outcome.
        viewModel.setNameSyncing(true)
        val result = viewModel.vehicleInfoRepository.syncVehicleInfo(vehicle)
        // Each outcome switches to the main thread before touching view model state, because the
        // sync call may return on a background dispatcher.
        result.onSuccess { updated ->
            withContext(Dispatchers.Main) {
                viewModel.nameError.value = null
                // Throws if the synced vehicle comes back without a user-defined name, since the
                // non-null assertion is applied on the main thread.
                viewModel.vehicleName.value = updated.value.userDefinedName!!
                viewModel.onNameChanged()
                viewModel.currentVehicle = updated.value
                viewModel.setLoading(false)
            }
        }.onError {
            withContext(Dispatchers.Main) {
                viewModel.setLoading(false)
                viewModel.withDialog { it.dismiss() }
            }
        }.onEmpty {
            withContext(Dispatchers.Main) {
                viewModel.setLoading(false)
                viewModel.sendEvent(CallbackDispatcher(15))
            }
        }
    }
}
