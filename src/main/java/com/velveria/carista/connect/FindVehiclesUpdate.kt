/*
 * Pushes an already fetched server vehicle list into the view model as a VehiclesFetched inner
 * state.
 */
package com.velveria.carista.connect

import com.velveria.carista.connect.ConnectToVehicleViewModel.InnerState.VehiclesFetched
import app.dto.VehicleDto

class FindVehiclesUpdate(
    private val viewModel: ConnectToVehicleViewModel,
    private val serverVehicles: List<VehicleDto>,
) {

    fun invoke() {
        viewModel.onInnerStateUpdate(VehiclesFetched(serverVehicles))
    }

}
