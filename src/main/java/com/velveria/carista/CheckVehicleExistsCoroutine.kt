package com.velveria.carista

import database.VehicleRealmObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthorizeViewModel.CheckVehicleExistsCoroutine() {
    val hasVehicles = authRepository.storage.openRealm().use { realm ->
        val query = realm.where(VehicleRealmObject::class.java)
        // The count is read before use closes the realm.
        query.h()
        query.count() > 0L
    }

    // The state is the same whether or not vehicles are stored.
    withContext(Dispatchers.Main) {
        authorizationState.value = AuthorizeViewModel.AuthorizationState.AUTHORIZATION
    }
}
