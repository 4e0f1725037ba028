/*
 * Looks up the current vehicle, if there is one, and logs its name. Then, on the main thread, it
 * records an analytics event and asks to start the log-upload screen with the vehicle's protocol,
 * chassis id and VIN.
 */
package com.velveria.carista

import com.velveria.carista.ControllerViewModel.StartActivityEvent
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

suspend fun Validate2faViewModel.onContactSupport() {
    // This is null when no current vehicle uid is set, and the upload parameters are then all
    // null.
    val vehicle = vehicleInfoRepository.currentVehicleUid.value?.let { vehicleUid ->
        vehicleInfoRepository.getVehicle(vehicleUid)
    }
    Log.d("Validate2faViewModel", "Contact support with vehicle name: ${vehicle?.userDefinedName}")
    withContext(Dispatchers.Main) {
        analytics.logEvent("validate_2fa_contact_support", AnalyticsParams())
        val uploadLogsIntent = UploadLogActivity.createIntent(
            UploadLogActivity.Arguments.Params(
                vehicle?.protocol,
                vehicle?.chassisId,
                vehicle?.vin
            )
        )
        activityResults.postEvent(StartActivityEvent(1000, uploadLogsIntent))
    }
}
