/*
 * Validates the entered vehicle name and publishes the result on the main thread. Busy is cleared
 * and validationResult is set for every outcome. Only a ConnectionStateRequest result posts an
 * activity-result event that carries the trimmed name.
 */
package com.velveria.carista

import android.content.Intent
import app.vehicle.FieldState
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

internal open class SaveNameCoroutine(
    private val viewModel: NameVehicleViewModel,
) {

    suspend operator fun invoke() {
        val connectionState = viewModel.validateName()

        withContext(Dispatchers.Main) {
            viewModel.setBusy(false)

            viewModel.validationResult.value = connectionState
            // Any other state leaves the screen open and shows only the validation result.
            if (connectionState is FieldState.ConnectionState.ConnectionStateRequest) {
                val result = Intent()
                // A name of "  Golf " is stored as "Golf", and a null nameInput puts a null extra.
                result.putExtra("vehicle_name", viewModel.nameInput.value?.trim()?.toString())
                Log.d(
                    "NameVehicle",
                    "User named vehicle as: " + viewModel.nameInput.value?.trim()?.toString()
                )
                viewModel.blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(result))
            }
        }
    }

}
