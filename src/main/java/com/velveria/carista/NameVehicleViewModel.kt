/*
 * Backs the vehicle naming screen. initFromIntent reads the Configuration extra, fills the title,
 * description and addMode for adding or renaming, and seeds nameInput with the suggested name.
 * validateName then checks the edited name against names stored for other vehicles. Everything the
 * layout shows is LiveData for data binding, and loading follows the base class busy flag.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.velveria.carista.NameVehicleActivity.Configuration
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.StringValidation
import app.vehicle.VehicleInfoRepository
import kotlin.coroutines.CoroutineContext

class NameVehicleViewModel(
        session: Session,
        appSharedPreferences: AppSharedPreferences,
        val intentCreator: IntentCreator,
        log: com.velveria.carista.util.Log,
        val resourceManager: ResourceManager,
        val stringValidation: StringValidation,
        val vehicleInfoRepo: VehicleInfoRepository,
        val ioContext: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {
    val nameInput = MutableLiveData<String>()
    /**
     * Starts at VALID so that no error is shown before the first check runs.
     */
    val validationResult = MutableLiveData<FieldState.ConnectionState>(FieldState.ConnectionState.ConnectionStateRequest.VALID)
    @JvmField
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val addMode = MutableLiveData<Boolean>()
    /** Progress of the save button: follows the busy flag, so it clears when the save ends. */
    @JvmField
    val loading: LiveData<Boolean> = busyMutable.map { it.value }

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        // The typed getSerializableExtra overload exists only from API 33; older versions use the
        // deprecated untyped call with a cast.
        val extra: Configuration? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("configuration", Configuration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("configuration") as Configuration
        }
        // On API 33 and later a missing extra comes back as null and ends here, so the screen
        // cannot initialize without a Configuration.
        val configuration: Configuration = extra
                ?: throw IllegalArgumentException("Configuration must be provided")
        // The when covers both subclasses of the sealed class: Add sets addMode to true and Name
        // sets it to false.
        when (configuration) {
            is Configuration.AddConfiguration -> {
                title.value = resourceManager.getString(R.string.add_vehicle_screen_title)
                description.value = resourceManager.getString(R.string.add_vehicle_screen_description)
                addMode.value = true
            }
            is Configuration.NameConfiguration -> {
                title.value = resourceManager.getString(R.string.name_vehicle_screen_title)
                description.value = resourceManager.getString(R.string.name_vehicle_screen_description)
                addMode.value = false
            }
        }
        nameInput.value = configuration.suggestedName
        // toString returns "Name" or "Add", so an add flow logs, for example, configuration "Add"
        // with suggestedName: Golf.
        Log.d("NameVehicle", "Naming vehicle started with configuration \"$configuration\" with suggestedName: ${configuration.suggestedName}")
        return true
    }

    /**
     * nameInput must be non-null here, which initFromIntent guarantees. The name is trimmed
     * first, so "  Golf " is checked as "Golf". This suspends because the repository lookup runs
     * as a coroutine call.
     */
    suspend fun validateName(): FieldState.ConnectionState =
        if (vehicleInfoRepo.hasSettingForOtherVehicle(nameInput.value!!.trim(), null)) {
            FieldState.ConnectionState.ValidationError(resourceManager.getString(R.string.vehicle_name_input_not_unique))
        } else {
            FieldState.ConnectionState.ConnectionStateRequest.VALID
        }
}
