package com.velveria.carista

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.persistence.VehicleIdentificator
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.VehicleInfoRepository
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

class SelectVehicleViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    val vehicleInfoRepository: VehicleInfoRepository,
    val intentCreator: IntentCreator,
    val ioContext: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {
    data class VehicleRowInfo(val uid: String, val vehicleName: String, val vehicleImage: Bitmap?)

    val vehicleRows = MutableLiveData<List<VehicleRowInfo>>()

    internal lateinit var vehicleIdentificator: VehicleIdentificator
    private lateinit var suggestedName: String

    /** The name offered for a vehicle added from this screen. */
    fun getSuggestedName(): String = suggestedName

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Result of the screen that creates a new vehicle
        if (requestCode == 2000) {
            if (intent != null && resultCode ==
                Activity.RESULT_OK) {
                // Throws if a successful result carries no vehicle name.
                val newVehicleName = intent.getStringExtra("vehicle_name")!!
                val activityResultIntent = intentCreator.emptyIntent().apply {
                    putExtra(
                        "selection_result",
                        SelectVehicleActivity.SelectionResult.NewVehicle(newVehicleName)
                    )
                }
                blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(activityResultIntent))
            }
            return true
        }
        return false
    }

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        // API 33+ uses the typed lookup. Older versions use the deprecated form with a cast. A
        // missing extra throws either way.
        vehicleIdentificator = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "vehicle_id",
                VehicleIdentificator::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra(
                "vehicle_id"
            )) as VehicleIdentificator
        }
        // The suggested name is required, and a missing extra throws here.
        suggestedName = intent.getStringExtra("suggested_name")!!
        Log.info("SelectVehicle", "Select vehicle started with identificator $vehicleIdentificator")

        setBusy(true)
        viewModelScope.launch(ioContext) {
            val vehicles: ArrayList<VehicleRowInfo> =
                createVehicleListFromStorage(vehicleIdentificator) { vehicleUid, vehiclePictureUid ->
                    vehicleInfoRepository.getVehicleDefaultImage(this@SelectVehicleViewModel, vehicleUid, vehiclePictureUid)
                }

            val profileNames = vehicleInfoRepository.getProfileNames().unwrapError()
            // Profiles with a non-blank folder are skipped. Profile rows have an empty uid and no
            // image.
            vehicles += profileNames.names.mapNotNull { profileName ->
                if (!profileName.folder.isBlank()) {
                    null
                } else {
                    VehicleRowInfo(
                        "",
                        vehicleInfoRepository.getActiveVehicleName(profileName.name),
                        null
                    )
                }
            }

            postBusy(false)
            // Sorts on the trimmed name, so leading or trailing spaces don't affect order. The
            // comparison is case-sensitive.
            val updatedValue = vehicles.sortedBy { rowInfo ->
                rowInfo.vehicleName.trim()
            }
            // postValue because this runs on ioContext, off the main thread.
            vehicleRows.postValue(updatedValue)
        }
        return true
    }
}

/**
 * Rows for the stored vehicles that match the identificator and are known to the server; the
 * image of each row comes from the given loader (uid, picture url).
 */
internal fun SelectVehicleViewModel.createVehicleListFromStorage(
    vehicleIdentificator: VehicleIdentificator,
    loadImage: (String, String?) -> Bitmap?
): ArrayList<SelectVehicleViewModel.VehicleRowInfo> =
    vehicleInfoRepository.getServerIds(vehicleIdentificator).mapTo(ArrayList()) { vehicle ->
        SelectVehicleViewModel.VehicleRowInfo(vehicle.uid, vehicle.userDefinedName.orEmpty(), loadImage(vehicle.uid, vehicle.pictureUrl))
    }

/** The stored picture of the vehicle, or null when none was saved. */
internal fun VehicleInfoRepository.getVehicleDefaultImage(
    viewModel: SelectVehicleViewModel,
    vehicleUid: String,
    vehiclePictureUid: String?
): Bitmap? = loadVehiclePicture(vehicleUid)

/** A library profile: its name and the folder it is stored in (blank for a top-level profile). */
internal class ProfileName(val name: String, val folder: String)

internal class ProfileNames(val names: List<ProfileName>)

/**
 * The repository keeps no profile store in this build, so there are no profiles to offer besides
 * the stored vehicles.
 */
internal fun VehicleInfoRepository.getProfileNames(): Result<ProfileNames> = Result.success(ProfileNames(emptyList()))

internal fun <T> Result<T>.unwrapError(): T = getOrThrow()

/** The name a profile row shows: the profile's own name. */
internal fun VehicleInfoRepository.getActiveVehicleName(profileName: String): String = profileName
