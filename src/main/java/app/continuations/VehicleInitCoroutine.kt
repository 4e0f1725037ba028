package app.continuations

import com.velveria.carista.VehicleDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.withContext

internal suspend fun VehicleDetailsViewModel.vehicleInitCoroutine() {
    val targetUid = vehicleUid
    val vehicle = vehicleRepository.getVehicle(targetUid)
    // A failed settings upload only shows a dismissible modal; loading continues.
    if (!vehicleRepository.uploadChangedSettings()) {
        withContext(Dispatchers.Main) { showModal { it.dismiss() } }
    }
    // Captured by the combine lambda so onLoaded runs once, even though every emission refreshes.
    var firstEvent = true
    combineTransform<String?, Float?, Unit>(
        vehicleRepository.currentVehicleUid,
        vehicleRepository.currentVehicle
    ) { connectedUid, currentVehicleData ->
        if (vehicleUid == connectedUid) {
            // Signal strength is only shown while this screen's vehicle is the connected one.
            signalStrengthData.setValue(currentVehicleData)
        }
        val connected = vehicleUid == connectedUid
        // Refresh runs on every emission from either flow, with the connection flag recomputed
        // each time.
        withContext(Dispatchers.Main, RefreshVehicleDataJob(this@vehicleInitCoroutine, vehicle, connected, null))
        // Only the first combined emission reports the screen as loaded
        if (firstEvent) {
            firstEvent = false
            withContext(Dispatchers.Main) { onLoaded() }
        }
    }
        .collect()
}
