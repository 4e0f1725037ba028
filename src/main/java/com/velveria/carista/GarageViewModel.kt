/*
 * Holds the garage screen's state as LiveData: the current car, the list of other cars, a loading
 * flag and a subtitle, plus aliases that the layout binding reads. A MediatorLiveData fires
 * whenever the car or the list changes and feeds two GarageViewModelObserver instances. Those
 * observers are registered with observeForever in init and removed in onCleared. buildCarInfo
 * turns a VehicleDto into the CarState that a cell shows.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import auth.AuthRepository
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import app.continuations.GarageViewModelObserver
import app.dto.VehicleDto
import kotlinx.coroutines.Job
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.NetworkStatusManager
import app.vehicle.VehicleInfoRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class GarageViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    val networkStatusManager: NetworkStatusManager,
    val intentCreator: IntentCreator,
    val resourceManager: ResourceManager,
    val ioContext: CoroutineContext,
    val vehicleInfoRepository: VehicleInfoRepository,
    val authRepository: AuthRepository
) : BaseViewModel(
    appSharedPreferences, session, log
) {

    /**
     * Launched in viewModelScope by GarageActivity.onResume, which cancels the previous job first.
     */
    var vehicleJob: Job? = null

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        // Needs nothing from the intent, so initialization always succeeds.
        return true
    }

    val carInfo = MutableLiveData<CarInfoCell.CarState>()

    @Suppress("MemberVisibilityCanBePrivate")
    val carList = MutableLiveData<List<CarInfoCell.CarState>>()
    val loading = MutableLiveData<Boolean>()
    val subtitle = MutableLiveData<String>()

    /** The same live data under the names the layout binding reads (showIntro: the garage is empty). */
    @JvmField
    val carState = carInfo
    @JvmField
    val cars = carList
    @JvmField
    val carInfoStatus = subtitle
    @JvmField
    val showIntro = loading

    val mediator = MediatorLiveData<Unit>()
    val networkObserver = GarageViewModelObserver(this, 0)
    val cellObserver = GarageViewModelObserver(this, 1)

    init {
        // Both sources set only Unit, so observers learn that something changed, not what changed.
        mediator.addSource(carInfo) { mediator.value = Unit }
        mediator.addSource(carList) { mediator.value = Unit }
        // observeForever has no lifecycle owner, so these observers stay attached until onCleared
        // removes them.
        mediator.observeForever(networkObserver)
        mediator.observeForever(cellObserver)
    }

    companion object {
        @JvmStatic
        suspend fun buildCarInfo(
            viewModel: GarageViewModel,
            vehicle: VehicleDto,
            batteryVoltage: Float?,
            isConnectedNow: Boolean
        ): CarInfoCell.CarState {
            val lastConnectedOn = if (isConnectedNow) {
                null
            } else {
                val sdf = SimpleDateFormat("dd MMM yy", Locale.getDefault())
                // lastConnectedAt is multiplied by 1000 as seconds to milliseconds (90 becomes
                // 90000) and formatted with the device locale.
                sdf.format(Date(vehicle.lastConnectedAt * 1000L))
            }
            // A missing user-defined name becomes an empty string.
            val name = vehicle.userDefinedName ?: ""
            // True only when vin is null or empty, so a car with a VIN never shows a date, and a
            // car connected now passes null anyway; vin null and not connected yields the
            // formatted date.
            val displayLastConnected = !(vehicle.vin != null && vehicle.vin.isNotEmpty())
            return CarInfoCell.CarState(
                name, vehicle.vin, batteryVoltage,
                if (displayLastConnected) lastConnectedOn else null,
                viewModel.vehicleInfoRepository.loadVehiclePicture(vehicle.uid),
                isConnectedNow, vehicle.uid
            )
        }
    }

    /**
     * Always true; nothing here changes it.
     */
    fun isAutoRefresh() = true

    override fun onCleared() {
        super.onCleared()
        // Undoes each registration made in init, the two sources and then the two observers.
        mediator.removeSource(carInfo)
        mediator.removeSource(carList)
        mediator.removeObserver(networkObserver)
        mediator.removeObserver(cellObserver)
    }
}
