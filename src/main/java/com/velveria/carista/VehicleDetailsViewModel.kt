/*
 * Backs one vehicle's detail screen. It reads a vehicle UUID from the launching intent, starts an
 * init coroutine, and feeds LiveData for the car cell (name, picture, voltage, errors) and for a
 * paged customize history. loadCustomizeHistory fetches a page on ioDispatcher, maps its items
 * with mapChangedSettings and publishes them on the main dispatcher. canLoad, loadingHistory,
 * page, totalCount and totalSettings persist between calls and decide whether another request
 * starts. currentVehicleDto is lateinit, so any method that reads it throws until it has been
 * assigned.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.ApiResults
import app.vehicle.Consumer
import com.velveria.carista.library.model.SettingDto
import com.velveria.carista.library.model.InterpretationVisualizer
import com.velveria.carista.library.util.LibraryResourceManager
import com.velveria.carista.library.util.storage.ChangedSettingEvent
import com.velveria.carista.service.Session
import com.velveria.carista.ui.DetailedCarInfoCell
import com.velveria.carista.util.Log
import app.continuations.LiveDataObserver
import app.continuations.VehicleInitCoroutine
import app.continuations.VehicleNameChange
import app.continuations.saveVehiclePicture
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.SettingScope
import app.vehicle.StringValidation
import app.vehicle.VehicleInfoRepository
import app.dto.VehicleDto
import app.dto.copy
import encoding.hexToBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modal.SettingHistoryAdapter.SettingHistoryItem
import responses.ChangedSettingResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class VehicleDetailsViewModel(
    session: Session,
    appSharedPreferences: AppSharedPreferences,
    @JvmField val intentCreator: IntentCreator,
    log: Log,
    val resourceManager: ResourceManager,
    val stringValidation: StringValidation,
    val vehicleInfoRepository: VehicleInfoRepository,
    val ioDispatcher: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {

    @Volatile lateinit var currentVehicleDto: VehicleDto

    /**
     * Holds the positions of expanded history cards. updateExpandedCellState toggles a position in
     * and out of this set.
     */
    val uniqueEntries = mutableSetOf<Int>()

    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val carInfoCell = MutableLiveData<DetailedCarInfoCell.State>()
    val signalStrength = MutableLiveData<Float>()
    val carInfoExtra = MutableLiveData<String>()
    val eventLiveData = MutableLiveData<Unit>()
    val emptyState = MutableLiveData<Boolean>()

    /**
     * Starts as an empty list so that the prepend in loadCustomizeHistory has a non-null list to
     * combine with.
     */
    val historyItems = MutableLiveData<List<SettingHistoryItem>>(listOf())
    /**
     * Starts false. loadCustomizeHistory proceeds only when this is exactly false, so a null value
     * also blocks loading.
     */
    val loadingHistory = MutableLiveData(false)

    /**
     * Cleared when a history fetch fails and set again only from the error dialog's callback, so
     * no page loads while that dialog is up.
     */
    private var canLoad = true

    companion object {
        /**
         * Turns each response into a ChangedSettingEvent, decoding its hex fields to bytes.
         * mapNotNull drops every item for which SettingDto.getFrom returns null. It reads
         * model.currentVehicleDto for the VIN and uid, so that property must already be set.
         */
        suspend fun mapChangedSettings(model: VehicleDetailsViewModel, changedSettings: List<ChangedSettingResponse>)
                = changedSettings.mapNotNull { changedSetting ->
                    val newSetting = SettingDto.getFrom(changedSetting.run {
                        ChangedSettingEvent(
                            settingName,
                            changedSetting.oldValueBytes.hexToBytes(),
                            changedSetting.newValueBytes.hexToBytes(),
                            changedSetting.extraBytes?.hexToBytes(),
                            category,
                            model.currentVehicleDto.vin,
                            canKind(),
                            changedSetting.sourceId.toInt(),
                            timestamp
                        )
                    })

                    newSetting?.run {
                        val currentSettingName = LibraryResourceManager.getString(setting.nameResId)
                        val currentCategory = LibraryResourceManager.getString(category.nameResId)
                        val currentOldValue =
                            InterpretationVisualizer.getVisualValue(setting.interpretation, oldValue)
                        val currentNewValue =
                            InterpretationVisualizer.getVisualValue(setting.interpretation, newValue)
                        // Formats the same timestamp twice in the device locale, once as a date
                        // and once as a time, each after its localized label, with three spaces
                        // between the two parts.
                        val timeStampString = model.resourceManager.getString(R.string.date_info) +
                                ": " +
                                SimpleDateFormat("dd MMM yy", Locale.getDefault())
                                    .format(Date(changedSetting.timestamp)) +
                                " ".repeat(3) +
                                model.resourceManager.getString(R.string.car_setting_time) +
                                ": " +
                                SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                    .format(Date(changedSetting.timestamp))
                        // The pending check is keyed by the vehicle uid and the setting name. A
                        // null name is passed as an empty string.
                        val currentIsPending = model.vehicleInfoRepository.isFeedbackPending(
                            model.currentVehicleDto.uid,
                            changedSetting.settingName.orEmpty(),
                            SettingScope.SETTING
                        )
                        // Only experimental settings get a report navigation; every other item
                        // carries null.
                        val settingReportNavigation = if (isExperimental) {
                            SettingReportNavigation(model,
                                this
                            )
                        } else null

                        SettingHistoryItem(
                            currentSettingName,
                            currentCategory,
                            currentOldValue,
                            currentNewValue,
                            timeStampString,
                            isExperimental,
                            currentIsPending,
                            settingReportNavigation
                        )
                    }

                }
    }

    /**
     * Copies the edited title into both the cell and currentVehicleDto and clears the cell's
     * image. With no cell value, nothing changes, not even the DTO.
     */
    fun applyTitleEdit() {
        carInfoCell.value?.also { c ->
            val updatedCell = c.copy(carName = titleText.value.orEmpty(), carImage = null)
            currentVehicleDto.copy(userDefinedName = titleText.value.orEmpty()).also {
                currentVehicleDto = it
            }
            carInfoCell.value = updatedCell
        }
    }

    /**
     * A name typed into the car cell: checked to be unique among the user's vehicles, then synced
     * to the server (see VehicleNameChange).
     */
    fun onVehicleNameChanged(name: String) {
        viewModelScope.launch(ioDispatcher) { VehicleNameChange(this@VehicleDetailsViewModel, name).execute() }
    }

    /** The name field's error, shown in the car cell by finishNameChange; null when there is none. */
    val nameError = MutableLiveData<String?>()

    /** The car cell takes the current name and name error. */
    fun finishNameChange() {
        // Does nothing when the cell has no value yet.
        carInfoCell.value?.also { carInfoCell.value = it.copy(carName = titleText.value.orEmpty(), errorMessage = nameError.value) }
    }

    /** A picture picked for the car (request 1024): uploaded, and shown once the server took it. */
    fun carImagePicked(bitmap: android.graphics.Bitmap) {
        setBusy(true)
        viewModelScope.launch(ioDispatcher) { saveVehiclePicture(bitmap) }
    }

    /** After an upload, whatever its outcome: the car cell shows the picture stored for the vehicle. */
    fun onVehiclePictureSaved() {
        // Runs on whatever thread calls it, because assigning .value requires the main thread.
        carInfoCell.value?.also { carInfoCell.value = it.copy(carImage = vehicleInfoRepository.loadVehiclePicture(currentVehicleDto.uid)) }
    }

    /**
     * The battery voltage of the connected vehicle; the init job shows it while this screen's
     * vehicle is the connected one.
     */
    val voltage = kotlinx.coroutines.flow.MutableStateFlow<Float?>(null)

    /** A new signal strength (voltage): shown in the car cell. */
    fun refresh() {
        carInfoCell.value?.also { carInfoCell.value = it.copy(voltage = signalStrength.value) }
    }

    /** The vehicle is shown: the first page of its customize history loads. */
    fun onLoaded() = loadCustomizeHistory()

    /** Loading of a history page, as the screen observes it. */
    val loadingState get() = loadingHistory

    /** A tap on a history card: its position is kept expanded, or no longer, across rebinds. */
    fun updateExpandedCellState(position: Int) {
        // remove returns false when the position is absent, so the first call adds it and the next
        // removes it.
        if (!uniqueEntries.remove(position)) uniqueEntries.add(position)
    }

    /** The upload-photo area of the car cell: opens the image picker (request 1024). */
    fun onCarPictureClick() {
        // Uses the same request code, 1024, that carImagePicked's comment names.
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activityResults.setEvent(ControllerViewModel.StartActivityEvent(1024, pickIntent))
    }

    /** The failure modal: a plain error with an OK button that runs [onOk]. */
    fun showModal(onOk: (app.modal.ModalDialog) -> Unit) {
        val builder = app.modal.ModalDialog.OpenBuilder()
        builder.addTitle(R.string.carista_error_title)
        builder.addPrimaryButton(R.string.ok, onOk)
        errorModalEvents.setEvent(builder.build())
    }

    override fun onCleared() {
        super.onCleared()
        // The observer was registered with observeForever in initFromIntent, which has no
        // lifecycle owner. It is removed here so that signalStrength stops holding it after the
        // view model is gone.
        signalStrength.removeObserver(observer)
    }

    @JvmField @Volatile var vehicleUuid = ""
    @Volatile var page = 0
    @Volatile var halfCount = 0
    /**
     * Starts at Int.MIN_VALUE so the first totalCount > totalSettings check passes before any page
     * has been received.
     */
    @Volatile var totalCount = Int.MIN_VALUE
    @Volatile var totalSettings = 0

    /**
     * Starts a load only when no error dialog is blocking, no load is running, and the last
     * response did not report more items in total than it returned.
     */
    fun loadCustomizeHistory() {
        if(!canLoad) {
            return
        }

        if(loadingHistory.value != false) {
            return
        }
        // Example: if the last response had total "30" and 10 items, 30 > 10, so this returns. If
        // it had total "10" and 10 items, the next page is requested.
        if (totalCount > totalSettings) {
            return
        }
        loadingHistory.value = true
        viewModelScope.launch(ioDispatcher) {
            // The success block handles a page. The failure block and the onError block each block
            // loading and show a dialog whose callback sets canLoad back to true.
            val errorDialog = ApiResults.onFailure(ApiResults.onSuccess(
                vehicleInfoRepository.apiService.fetchVehicleHistory(mapOf(
                    "vehicle_id" to currentVehicleDto.serverId!!.toString(),
                    "page" to page.toString()))
            ) { success ->
                val historySettings = success.data
                // A total that does not parse as an integer counts as 0.
                totalCount = historySettings.total.toIntOrNull() ?: 0
                // Integer division, so a total of 31 gives 15.
                halfCount = totalCount / 2
                // page advances only on success, so after a failure the same page number is
                // requested again.
                page++
                totalSettings = historySettings.items.size
                val newItems = mapChangedSettings(this@VehicleDetailsViewModel,
                    historySettings.items)
                withContext(Dispatchers.Main) {
                    // The newly loaded page is placed before the items already shown
                    historyItems.value = historyItems.value?.let { newItems + it }
                    loadingHistory.value = false
                    // Only ever sets emptyState to true; nothing in this method resets it to
                    // false.
                    if(historyItems.value!!.isEmpty()) emptyState.value = true
                }
            }) {
                withContext(Dispatchers.Main) {
                    canLoad = false
                    loadingHistory.value = false
                    // Dismissing the modal re-enables loading but does not start a new request.
                    showModal { it.dismiss();canLoad = true }
                }
            }

            ApiResults.onError(errorDialog) {
                withContext(Dispatchers.Main) {
                    canLoad = false
                    loadingHistory.value = false
                    showDialog(Consumer {
                        canLoad = true
                    })
                }
            }
        }
    }

    /**
     * Registered on signalStrength in initFromIntent and removed in onCleared.
     */
    val observer =
        LiveDataObserver(this, 16)

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        // A missing extra throws IllegalArgumentException, so the screen cannot start without a
        // vehicle UUID.
        val vehicleUuidString = intent.getStringExtra("GarageHistoryVehicleUuidKey")
            ?: throw IllegalArgumentException("No vehicle UUID passed")
        this.vehicleUuid = vehicleUuidString
        signalStrength.observeForever(observer)

        // The busy flag is set before the init coroutine is launched on ioDispatcher.
        setBusy(true)
        viewModelScope.launch(ioDispatcher, block = VehicleInitCoroutine(this@VehicleDetailsViewModel, null))

        // Returns true whenever the UUID extra is present; otherwise the exception above is thrown
        // first.
        return true
    }
}
