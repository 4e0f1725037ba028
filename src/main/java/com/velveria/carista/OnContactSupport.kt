package com.velveria.carista

import com.velveria.carista.ActivityEvent.StartActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * With no current vehicle the log upload still opens, with null protocol, chassis id and VIN.
 */
suspend fun Validate2faViewModel.onContactSupport() {
    val vehicle = vehicleInfoRepository.currentVehicleUid.value?.let { vehicleUid ->
        vehicleInfoRepository.getVehicle(vehicleUid)
    }
    LOG.d("Validate2faViewModel", "Contact support with vehicle name: ${vehicle?.userDefinedName}")
    withContext(Dispatchers.Main) {
        analytics.logEvent("validate_2fa_contact_support", AnalyticsParams())
        val uploadLogsIntent = UploadLogActivity.createIntent(
            UploadLogActivity.Configuration.Params(
                vehicle?.protocol,
                vehicle?.chassisId,
                vehicle?.vin
            )
        )
        // The request code 1000 is what the result handler sees when the upload activity returns.
        activityResults.value = StartActivityEvent(1000, uploadLogsIntent)
    }
}
