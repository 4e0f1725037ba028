/*
 * Backs a screen that asks the user to confirm a vehicle. initFromIntent takes the vehicle id,
 * then loads the vehicle's name, last-connected date and picture off the main thread and publishes
 * them as State. confirm sends the user's answer, together with that id, as an activity result
 * event. initFromIntent must run before confirm, because confirm reads the id it stores.
 */
package com.velveria.carista

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.VehicleInfoRepository
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

class ConfirmVehicleViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    private val vehicleInfoRepository: VehicleInfoRepository,
    resourceManager: ResourceManager,
    private val intentCreator: IntentCreator,
    private val ioContext: CoroutineContext,
) : BaseViewModel(appSharedPreferences, session, log) {


    val state = MutableLiveData<State>()

    /**
     * Set only by initFromIntent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicleUid: String


    fun confirm(confirmed: Boolean) {
        val intent = Intent()
        intent.putExtra("confirmed", confirmed)
        // The outgoing id uses the key confirmed_vehicle_uid, which differs from the
        // confirm_vehicle_uid key read on input.
        intent.putExtra("confirmed_vehicle_uid", vehicleUid)
        Log.d("ConfirmVehicle", "User confirmed vehicle: $confirmed")
        blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(intent))
    }

    override fun initFromIntent(intent: Intent, cm: Bundle?): Boolean {
        vehicleUid = intent.getStringExtra("confirm_vehicle_uid")
            ?: throw IllegalArgumentException("No Vehicle Uid passed for ConfirmVehicle Screen")
        // Busy is raised before the load starts. The method returns true right away, while the
        // data arrives later through state.
        setBusy(true)
        viewModelScope.launch(ioContext) {
            val vehicle = vehicleInfoRepository.getVehicle(vehicleUid)!!
            val carName = vehicle.userDefinedName ?: ""
            val formattedLastConnectedDate =
                SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(
                    Date(vehicle.lastConnectedAt * 1000)
                )
            val carPictureBitmap = vehicleInfoRepository.loadVehiclePicture(vehicle.uid)
            // postValue is used because this code runs on ioContext rather than on the main
            // thread.
            state.postValue(State(carName, formattedLastConnectedDate, carPictureBitmap))
            postBusy(false)
        }
        return true
    }


    data class State(
        val carName: String,
        val lastConnected: String,
        val carPictureBitmap: Bitmap?
    )
}
