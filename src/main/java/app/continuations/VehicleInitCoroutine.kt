/*
 * Loads the vehicle for vehicleUuid and uploads changed settings. It then combines the connected
 * vehicle uid with voltage and collects until the flows complete or the coroutine is cancelled.
 * Each combined emission refreshes the vehicle data on the main thread. VehicleInitCoroutine wraps
 * this as a coroutine block.
 */
package app.continuations

import com.velveria.carista.VehicleDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.withContext

internal suspend fun VehicleDetailsViewModel.vehicleInitCoroutine() {
    val targetUid = vehicleUuid
    val vehicle = vehicleInfoRepository.getVehicle(targetUid)!!
    // When the upload returns false, the code only shows a modal, and loading continues either
    // way.
    if (!vehicleInfoRepository.uploadChangedSettings()) {
        withContext(Dispatchers.Main) { showModal { it.dismiss() } }
    }
    var firstEvent = true
    combineTransform<String?, Float?, Unit>(
        vehicleInfoRepository.currentVehicleUid,
        voltage
    ) { connectedUid, currentVehicleData ->
        if (vehicleUuid == connectedUid) {
            signalStrength.postValue(currentVehicleData)
        }
        val connected = vehicleUuid == connectedUid
        withContext(Dispatchers.Main) { RefreshVehicleDataJob(this@vehicleInitCoroutine, vehicle, connected).execute() }
        // Only the first combined emission reports the screen as loaded
        if (firstEvent) {
            firstEvent = false
            withContext(Dispatchers.Main) { onLoaded() }
        }
    }
        .collect()
}

/** The init job as the coroutine block that VehicleDetailsViewModel.initFromIntent launches. */
class VehicleInitCoroutine(
    private val viewModel: VehicleDetailsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.vehicleInitCoroutine()
}
