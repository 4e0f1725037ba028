/*
 * Looks up a vehicle by uid on the calling coroutine's context, then hands the nullable result to
 * the callback on the main dispatcher.
 */
package app.vehicle

import app.dto.VehicleDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindVehicleByUidJob(
    private val repository: VehicleInfoRepository,
    private val uid: String,
    private val callback: (VehicleDto?) -> Unit) {

    public suspend fun run() {
        val vehicle = repository.getVehicle(uid)
        withContext(Dispatchers.Main) {
            callback(vehicle)
        }
    }
}
