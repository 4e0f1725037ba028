package com.velveria.carista

import com.velveria.carista.util.Log
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform

internal suspend fun GarageViewModel.UpdateCurrentCarCoroutine() {
    // Recomputes both states whenever either the uid or the vehicle emits; nothing is emitted
    // downstream, so collect only keeps this running.
    combineTransform(vehicleRepository.currentVehicleUid, vehicleRepository.currentVehicle) { uid, currentVehicle ->
        if (authRepository.storage.currentUser() == null) {
            Log.d("Current vehicle updated while user is logged out")
            return@combineTransform
        }
        // The current vehicle is left out of the list, and the rest are ordered newest connection
        // first.
        val carList = vehicleRepository.realm
            .getAllVehicles()
            .filter { it.uid != uid }
            .sortedByDescending { it.lastConnectedAt }
            .map { createCarState(it, null, false) }
        // With no current uid, the current card is cleared but the list is still published.
        if (uid == null) {
            _currentCarState.value = null
            _carList.value = carList
        } else {
            _currentCarState.value =
                createCarState(vehicleRepository.getVehicle(uid), currentVehicle, true)
            _carList.value = carList
        }
    }.collect()
}
