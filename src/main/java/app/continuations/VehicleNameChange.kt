/*
 * Renames the current vehicle: a trimmed name already used by another vehicle shows an error,
 * otherwise a changed name is synced in the background.
 */
package app.continuations

import androidx.lifecycle.viewModelScope
import com.velveria.carista.R
import com.velveria.carista.VehicleDetailsViewModel
import app.dto.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleNameChange(
    private val viewModel: VehicleDetailsViewModel,
    private val newVehicleName: String?
) {
    suspend fun execute() {
        // Throws on a null name; trimming makes " Van " compare as "Van".
        val newVehicleName = newVehicleName!!.trim().toString()
        val notUnique = viewModel.vehicleInfoRepository.hasSettingForOtherVehicle(newVehicleName, viewModel.currentVehicleDto.uid)
        withContext(Dispatchers.Main) {
            // A duplicate shows an error, ends editing and saves nothing.
            if (notUnique) {
                viewModel.nameError.value = viewModel.resourceManager.getString(R.string.vehicle_name_input_not_unique)
                viewModel.finishNameChange()
                return@withContext
            }
            // Clears a previous error and resets the title to the stored name.
            if (!viewModel.nameError.value.isNullOrEmpty()) {
                viewModel.nameError.value = null
                viewModel.titleText.value = viewModel.currentVehicleDto.userDefinedName!!
                viewModel.finishNameChange()
            }

            if (viewModel.titleText.value != newVehicleName) {
                val vehicleCopy = viewModel.currentVehicleDto.copy(userDefinedName = newVehicleName)

                // Launched in viewModelScope on the IO dispatcher, so the sync is not awaited
                // here.
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    VehicleNameSyncJob(viewModel, vehicleCopy).execute()
                }
            }
        }
    }
}
