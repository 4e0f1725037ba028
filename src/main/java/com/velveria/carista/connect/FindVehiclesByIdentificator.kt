/*
 * Fetches the server vehicles for the view model's current identificator, then switches to the
 * main dispatcher to hand them to FindVehiclesUpdate.
 */
package com.velveria.carista.connect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindVehiclesByIdentificator(
    private val viewModel: ConnectToVehicleViewModel,
) {

    suspend fun invoke() {
        val serverVehicles =
            viewModel.vehicleInfoRepository.getServerIds(viewModel.currentVehicleIdentificator)
        // Deliver the result on the main thread
        withContext(Dispatchers.Main) {
            FindVehiclesUpdate(viewModel, serverVehicles).invoke()
        }
    }
}
