/*
 * Keeps the garage's current-car and other-cars LiveData in step with the current vehicle uid
 * flow. On each emission while the user is logged in, it rebuilds both values from the stored
 * vehicles.
 */
package com.velveria.carista

import com.velveria.carista.util.Log

internal suspend fun GarageViewModel.UpdateCurrentCarCoroutine() {
    // Recomputes both states whenever the current vehicle's uid emits; collect keeps this running
    // until the activity cancels the job.
    vehicleInfoRepository.currentVehicleUid.collect { uid ->
        if (!authRepository.isLoggedIn()) {
            Log.d("Current vehicle updated while user is logged out")
            // This skips only the current emission. Collection continues, and both LiveData keep
            // their earlier values.
            return@collect
        }
        val otherCars = vehicleInfoRepository.realm
            .getVehicles()
            .filter { it.uid != uid }
            .sortedByDescending { it.lastConnectedAt }
            .map { GarageViewModel.buildCarInfo(this, it, null, false) }
        // With no current vehicle, every stored vehicle goes into the list and carInfo is cleared.
        if (uid == null) {
            carInfo.postValue(null)
            carList.postValue(otherCars)
        } else {
            // If no stored vehicle has this uid, carInfo is also posted as null.
            carInfo.postValue(
                vehicleInfoRepository.getVehicle(uid)?.let { GarageViewModel.buildCarInfo(this, it, null, true) })
            carList.postValue(otherCars)
        }
    }
}
