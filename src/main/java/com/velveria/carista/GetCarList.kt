package com.velveria.carista

suspend fun SelectVehicleViewModel.getCarList() {
    // Most recently connected vehicles come first; a missing user-defined name becomes an empty
    // string.
    val cars = vehicleInfoRepository.getServerIds(vehicleIdentificator)
        .sortedByDescending { it.lastConnectedAt }
        .map {
            SelectVehicleViewModel.VehicleItem(
                it.uid,
                it.userDefinedName ?: "",
                vehicleInfoRepository.loadVehiclePicture(it.uid)
            )
        }
    setLoading(false)
    carList.postValue(cars)
}
