/*
 * Checks whether any vehicle record is stored and sets the step to AUTHORIZATION if one exists,
 * otherwise to ONBOARDING. use closes the Realm before the switch to the main thread.
 */
package com.velveria.carista

import app.storage.model.UserRecord as VehicleRealmObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthorizeViewModel.CheckVehicleExistsCoroutine() {
    val hasVehicles = authRepository.storage.openRealm().use { realm ->
        val query = realm.where(VehicleRealmObject::class.java)
        query.findAll()
        query.count() > 0L
    }

    // With vehicles stored the onboarding is skipped.
    withContext(Dispatchers.Main) {
        step.value = if (hasVehicles) AuthorizeViewModel.AuthState.AUTHORIZATION else AuthorizeViewModel.AuthState.ONBOARDING
    }
}
