/*
 * Builds vehicle rows, most recently connected first, each with its name and picture, then clears
 * busy and posts the rows.
 */
package com.velveria.carista

suspend fun SelectVehicleViewModel.getCarList() {
    val cars = vehicleInfoRepository.getServerIds(vehicleIdentificator)
        .sortedByDescending { it.lastConnectedAt }
        .map {
            SelectVehicleViewModel.VehicleRowInfo(
                it.uid,
                it.userDefinedName ?: "",
                vehicleInfoRepository.loadVehiclePicture(it.uid)
            )
        }
    postBusy(false)
    vehicleRows.postValue(cars)
}
