/*
 * Runs a step-by-step flow that links the vehicle being connected, identified by a VIN or a
 * library id, to a vehicle record on the account and makes that record the current vehicle.
 * initFromIntent reads the identificator and works out a suggested name on the I/O context, then
 * hands control to onInnerStateUpdate, which works as a state machine. Each InnerState either
 * launches background work that feeds the next state back on the main thread, or posts a
 * start-activity event whose answer comes back through onActivityResult. The flow finishes through
 * finishWithResult, which posts a result saying whether a vehicle got connected; awaitingResult
 * and suggestedName survive recreation through saveState.
 */
package com.velveria.carista.connect

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.velveria.carista.ControllerViewModel
import com.velveria.carista.ControllerViewModel.ActivityResultEvent
import com.velveria.carista.ConfirmVehicleActivity
import com.velveria.carista.NameVehicleActivity
import com.velveria.carista.SelectVehicleActivity
import com.velveria.carista.AnalyticsParams
import com.velveria.carista.library.model.Vin
import com.velveria.carista.BaseViewModel
import com.velveria.carista.AnalyticsLogger
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import com.velveria.carista.R
import app.dto.VehicleDto
import app.storage.model.UserRecord as VehicleRealmObject
import app.persistence.RealmPersistence
import app.persistence.VehicleIdentificator
import app.vehicle.VehicleInfoRepository
import app.vehicle.ResourceManager
import app.vehicle.IntentCreator
import app.vehicle.AppSharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import auth.ApiResult
import auth.ApiResults
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

/**
 * Every background step is launched with ioContext and switches to Dispatchers.Main before
 * touching UI events or calling onInnerStateUpdate again.
 */
class ConnectToVehicleViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    internal val vehicleInfoRepository: VehicleInfoRepository,
    private val resourceManager: ResourceManager,
    private val intentCreator: IntentCreator,
    private val ioContext: CoroutineContext,
    private val analytics: AnalyticsLogger,
) : BaseViewModel(appSharedPreferences, session, log) {

    /**
     * Assigned only in initFromIntent, after the protocol and identificator checks pass, so any
     * state that reads it before then throws UninitializedPropertyAccessException.
     */
    lateinit var currentVehicleIdentificator: VehicleIdentificator
    /**
     * Copied into a newly created vehicle record and into the name-change analytics event; a null
     * protocol ends the flow in initFromIntent before anything else runs.
     */
    private var protocol: String? = null
    private var chassisId: String? = null

    /**
     * True while a child activity started with request code 1000, 1001 or 1002 has not answered
     * yet; it is saved so that a recreated view model waits for onActivityResult instead of
     * fetching again.
     */
    private var awaitingResult = false

    private lateinit var suggestedName: String

    /**
     * Written on the main thread in initFromIntent and read inside the ioContext coroutine, so the
     * volatile write is visible there; when non-null it replaces the counted default name.
     */
    @Volatile
    private var librarySuggestedName: String? = null

    /**
     * Returns true on every path. The protocol check comes before the identificator check, so an
     * intent without a protocol finishes as connected even when it carries no VIN or library id.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        val vin = intent.getStringExtra("vin")
        val libraryId = intent.getStringExtra("libraryId")
        protocol = intent.getStringExtra("protocol")
        chassisId = intent.getStringExtra("chassisId")
        librarySuggestedName = intent.getStringExtra("suggestedName")
        Log.d(
            LOG_TAG,
            "Connect to vehicle flow started with vin = $vin, libraryId=$libraryId, protocol=$protocol, chassisId=$chassisId, librarySuggestedName=$librarySuggestedName"
        )
        if (protocol == null) {
            // without a protocol the flow ends right away as connected
            finishWithResult(true)
            return true
        }
        // Empty and null count the same here; the retry modal leads to RestartFlow, and
        // currentVehicleIdentificator stays unassigned on this path.
        if (vin.isNullOrEmpty() && libraryId.isNullOrEmpty()) {
            onInnerStateUpdate(InnerState.SomethingWentWrong)
            CrashReporter.getInstance().recordException(IllegalArgumentException("Cannot start connect vehicle flow without identificator"))
            return true
        }
        awaitingResult = savedInstanceState?.getBoolean(STATE_AWAITING_RESULT, false) ?: false
        // A VIN wins when both ids are present; with vin "" and libraryId "L1" the result is
        // LibraryId("L1"), and libraryId cannot be null in that branch because the check above
        // returned when both were empty.
        currentVehicleIdentificator = if (!vin.isNullOrEmpty()) {
            VehicleIdentificator.Vin(vin)
        } else {
            VehicleIdentificator.LibraryId(libraryId!!)
        }
        Log.d(LOG_TAG, "Using vehicle identificator: $currentVehicleIdentificator")

        // Set before the restore branch, so a recreated flow also shows as busy while it waits for
        // the child activity.
        setBusy(true)
        // After recreation with a pending child activity, no fetch is started: the answer arrives
        // through onActivityResult, and suggestedName comes back from the bundle, falling back to
        // an empty string.
        if (awaitingResult) {
            awaitingResult = false
            suggestedName = savedInstanceState?.getString(STATE_SUGGESTED_NAME, "") ?: ""
            return true
        }

        // Without a library name, the default name counts the user's vehicles that have a serverId
        // and adds one; with two such vehicles, default_car_name is formatted with 3.
        viewModelScope.launch(ioContext) {
            // calculate a possible name for the vehicle in case it needs to be created
            val vehicleName = librarySuggestedName
                ?: vehicleInfoRepository.realm.openRealm().use { realm ->
                    RealmPersistence.findUser(realm).vehicles
                        .where().isNotNull("serverId").count()
                }.let { ResourceManager.getFormattedString(R.string.default_car_name, (it + 1L)) }
            Log.d(LOG_TAG, "Suggested name is: $vehicleName")
            withContext(Dispatchers.Main) {
                // suggestedName is lateinit and is assigned only here, on restore, or never;
                // NameVehicle and ChooseVehicle read it, and reading it unassigned throws;
                // saveState skips it while unassigned.
                suggestedName = vehicleName
                onInnerStateUpdate(InnerState.FetchVehicles)
            }
        }

        return true
    }

    /**
     * awaitingResult is cleared for any request code. Each code matches the state that started the
     * activity: 1000 for NameVehicle, 1001 for ConfirmVehicle, 1002 for ChooseVehicle. A cancelled
     * result or missing data goes to RestartFlow, which finishes with false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (awaitingResult) {
            awaitingResult = false
        }
        when (requestCode) {
            1000 -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    Log.w("Name new vehicle result: $resultCode, intent: $data.")
                    onInnerStateUpdate(InnerState.RestartFlow)
                } else {
                    // A missing extra gives an empty name, which is still passed on to
                    // SyncNewVehicle.
                    val vehicleName: String = data.getStringExtra("vehicle_name") ?: ""
                    // Nullable fields go through toString(), so absent values are logged as the
                    // text "null". For a library id, the vin parameter is the literal "null".
                    AnalyticsParams().apply {
                        add(AnalyticsParams.AnalyticsParam("protocol", protocol.toString()))
                        add(AnalyticsParams.AnalyticsParam("chassis_id", chassisId.toString()))
                        add(AnalyticsParams.AnalyticsParam("lib_veh_name", librarySuggestedName.toString()))
                        add(AnalyticsParams.AnalyticsParam("new_veh_name", vehicleName))
                        add(
                            AnalyticsParams.AnalyticsParam(
                                "vin", when (val id = currentVehicleIdentificator) {
                                    is VehicleIdentificator.Vin -> Vin.getObfuscatedVin(id.value)
                                    is VehicleIdentificator.LibraryId -> "null"
                                }
                            )
                        )
                    }.let { analytics.logEvent("vehicle_name_change", it) }
                    onInnerStateUpdate(InnerState.SyncNewVehicle(vehicleName))
                }
                return true
            }
            1001 -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    Log.w("Confirm vehicle result: $resultCode, intent: $data.")
                    onInnerStateUpdate(InnerState.RestartFlow)
                } else {
                    // A rejected match sends the user to ChooseVehicle, where another vehicle can
                    // be picked or a new one created.
                    val confirmed = data.getBooleanExtra("confirmed", false)
                    if (confirmed) {
                        // Throws if the activity reports a confirmation without a vehicle uid.
                        val vehicleUid = data.getStringExtra("confirmed_vehicle_uid")!!
                        onInnerStateUpdate(InnerState.SyncExistingVehicle(vehicleUid))
                    } else {
                        onInnerStateUpdate(InnerState.ChooseVehicle)
                    }
                }
                return true
            }
            1002 -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    Log.w("Select vehicle result: $resultCode, intent: $data.")
                    onInnerStateUpdate(InnerState.RestartFlow)
                    return true
                } else {
                    // From API 33 the typed getSerializableExtra overload is used; older versions
                    // use the untyped call and a cast, which throws on a null or foreign value.
                    val result = if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("selection_result", SelectVehicleActivity.SelectionResult::class.java)!!
                    } else {
                        data.getSerializableExtra("selection_result") as SelectVehicleActivity.SelectionResult
                    }
                    // NewVehicle creates a local record under the chosen name; ExistingVehicle
                    // goes straight to syncing that uid.
                    when (result) {
                        is SelectVehicleActivity.SelectionResult.NewVehicle -> onInnerStateUpdate(InnerState.SyncNewVehicle(result.vehicleName))
                        is SelectVehicleActivity.SelectionResult.ExistingVehicle -> onInnerStateUpdate(InnerState.SyncExistingVehicle(result.vehicleUid))
                    }
                }
            }
        }
        return false
    }

    /**
     * Posted on blockingEvents with the "connectedResult" extra; true comes from a finished sync
     * or a missing protocol, false from RestartFlow.
     */
    private fun finishWithResult(vehicleConnected: Boolean) {
        Intent().apply {
            putExtra("connectedResult", vehicleConnected)
        }.let {
            Log.d(LOG_TAG, "Connect to flow finished. Connected to a vehicle $vehicleConnected")
            blockingEvents.postEvent(ActivityResultEvent.of(it))
        }
    }

    /**
     * The guard is needed because the name coroutine may not have assigned suggestedName yet when
     * the state is saved.
     */
    override fun saveState(outState: Bundle) {
        outState.putBoolean(STATE_AWAITING_RESULT, awaitingResult)
        if (::suggestedName.isInitialized) {
            outState.putString(STATE_SUGGESTED_NAME, suggestedName)
        }
    }

    /**
     * Runs on the main thread. Background work comes back through withContext(Dispatchers.Main)
     * before calling this again, so transitions never overlap on different threads.
     */
    fun onInnerStateUpdate(newState: InnerState) {
        Log.d("ConnectToVehicleViewModel", "onInnerStateUpdate: $newState")
        when (newState) {
            InnerState.FetchVehicles -> {
                // Shared by both branches below: it looks up the server ids matching the
                // identificator and feeds them in as VehiclesFetched.
                val onVehiclesFetched: suspend () -> Unit = {
                    val vehicles = vehicleInfoRepository.getServerIds(currentVehicleIdentificator)
                    withContext(Dispatchers.Main) { onInnerStateUpdate(InnerState.VehiclesFetched(vehicles)) }
                }
                // If the repository has already fetched vehicles, the network call is skipped.
                // Otherwise the lookup runs only when fetchVehicles succeeds, and failures are
                // routed to handleSyncResult.
                val vehiclesFetched = vehicleInfoRepository.vehiclesFetched
                Log.d(LOG_TAG, "Vehicles already fetched: $vehiclesFetched")
                if (vehiclesFetched) {
                    viewModelScope.launch(ioContext) { onVehiclesFetched() }
                } else {
                    viewModelScope.launch(ioContext) {
                        handleSyncResult(ApiResults.onSuccess(vehicleInfoRepository.fetchVehicles()) { onVehiclesFetched() })
                    }
                }
            }
            is InnerState.VehiclesFetched -> {
                val vehicles = newState.vehicles
                // For a VIN, no match leads to NameVehicle, one match to SyncExistingVehicle, and
                // more than one makes error() throw IllegalStateException.
                when (val id = currentVehicleIdentificator) {
                    is VehicleIdentificator.Vin -> {
                        if (vehicles.size > 1) {
                            error("Fetched vehicles list has multiple vehicles with the same VIN")
                        } else {
                            vehicles
                                .firstOrNull()
                                .let {
                                    if (it != null) {
                                        Log.d(LOG_TAG, "Vehicle with identificator: $id found.")
                                        InnerState.SyncExistingVehicle(it.uid)
                                    } else {
                                        Log.d(LOG_TAG, "Vehicle with identificator $id not found")
                                        InnerState.NameVehicle
                                    }
                                }.let(::onInnerStateUpdate)
                        }
                    }
                    is VehicleIdentificator.LibraryId -> {
                        // For a library id, no match leads to NameVehicle, one match asks the user
                        // to confirm it, and two or more open the chooser.
                        when(vehicles.size) {
                            0 -> {
                                Log.d(LOG_TAG, "No vehicles with identificator: $id")
                                InnerState.NameVehicle
                            }
                            1 -> {
                                Log.d(LOG_TAG, "One vehicle found with identificator: $id")
                                InnerState.ConfirmVehicle(vehicles.first().uid)
                            }
                            else -> {
                                Log.d(LOG_TAG, "Multiple vehicles found with identificator: $id")
                                InnerState.ChooseVehicle
                            }
                        }.let(::onInnerStateUpdate)
                    }
                }
            }
            // The dialog callback goes to RestartFlow, which ends the flow as not connected.
            InnerState.NetworkError -> showDialog {
                onInnerStateUpdate(InnerState.RestartFlow)
            }
            is InnerState.SyncExistingVehicle -> {
                // Throws if the uid is not found. The vehicle is set as current before the sync
                // runs, so a failed sync leaves it current; only a successful sync finishes with
                // true.
                viewModelScope.launch(ioContext) {
                    val vehicle = vehicleInfoRepository.getVehicle(newState.uid)!!
                    val currentVehicle = vehicleInfoRepository.setCurrentVehicle(vehicle)
                    Log.d(LOG_TAG, "Set as current vehicle")
                    val result = ApiResults.onSuccess(vehicleInfoRepository.syncVehicleInfo(currentVehicle)) {
                        Log.d(LOG_TAG, "Vehicle synced")
                        withContext(Dispatchers.Main) { finishWithResult(true) }
                    }
                    handleSyncResult(result)
                }
            }
            is InnerState.SyncNewVehicle -> {
                // Creates the record locally and then re-enters SyncExistingVehicle with its uid,
                // so new and existing vehicles follow the same sync path.
                viewModelScope.launch(ioContext) {
                    val vehicle = vehicleInfoRepository.realm.openRealm().use { realm ->
                        // save a new vehicle locally
                        RealmPersistence.findUser(realm).let { user ->
                            VehicleRealmObject().apply {
                                // Only two identificator types are handled here; anything else
                                // would throw before the record is written.
                                when (val id = currentVehicleIdentificator) {
                                    is VehicleIdentificator.Vin -> this.vin = id.value
                                    is VehicleIdentificator.LibraryId -> this.libraryId = id.value
                                    else -> throw IllegalArgumentException("Unknown vehicle identificator: $id")
                                }
                                this.user = user
                                this.protocol = this@ConnectToVehicleViewModel.protocol
                                this.chassisId = this@ConnectToVehicleViewModel.chassisId
                                // Stored in whole seconds: 5_500 ms becomes 5.
                                this.syncedAt = System.currentTimeMillis() / 1_000L
                                this.userDefinedName = newState.name
                                // The insert is wrapped in a transaction, and toDto() runs before
                                // use closes the realm, so the returned DTO does not depend on the
                                // open realm.
                                realm.beginTransaction()
                                realm.insertOrUpdate(this)
                                realm.commitTransaction()
                            }.toDto()
                        }
                    }
                    Log.d(LOG_TAG, "New vehicle with identificator: $currentVehicleIdentificator saved locally.")
                    withContext(Dispatchers.Main) {
                        onInnerStateUpdate(InnerState.SyncExistingVehicle(vehicle.uid))
                    }
                }
            }
            is InnerState.NameVehicle -> {
                // Reads the lateinit suggestedName, so this state must not be reached before the
                // name coroutine or a restore has assigned it.
                NameVehicleActivity.Configuration.NameConfiguration(suggestedName).let {
                    intentCreator.create(NameVehicleActivity::class.java)
                        .apply { putExtra("configuration", it) }
                        .let { ControllerViewModel.StartActivityEvent(1000, it) }
                        .let(activityResults::postEvent)
                }
                // Set after posting, so saveState records that a child activity is pending.
                awaitingResult = true
            }
            is InnerState.SomethingWentWrong -> {
                // Dismissing the modal ends the flow as not connected.
                showRetryModal {
                    it.dismiss()
                    onInnerStateUpdate(InnerState.RestartFlow)
                }
            }
            is InnerState.ConfirmVehicle -> {
                "confirm_vehicle_uid".let { extraVehicleUid ->
                    intentCreator.create(ConfirmVehicleActivity::class.java)
                        .apply { putExtra(extraVehicleUid, newState.uid) }
                        .let { ControllerViewModel.StartActivityEvent(1001, it) }
                        .let(activityResults::postEvent)
                }
                // The activity answers with request code 1001, which onActivityResult handles as
                // confirmed, rejected or cancelled.
                awaitingResult = true
            }
            is InnerState.ChooseVehicle -> {
                // The chooser gets the identificator and the suggested name; its answer comes back
                // under request code 1002 as a SelectionResult.
                intentCreator.create(SelectVehicleActivity::class.java)
                    .apply {
                        putExtra("vehicle_id", currentVehicleIdentificator)
                        putExtra("suggested_name", suggestedName)
                    }
                    .let { ControllerViewModel.StartActivityEvent(1002, it) }
                    .let(activityResults::postEvent)
                awaitingResult = true
            }
            // Nothing is retried here; the flow closes with a false connected result.
            InnerState.RestartFlow -> finishWithResult(false)
        }
    }

    /**
     * ApiError and Failure show a retry modal, and NetworkError goes to the NetworkError state;
     * any other result is left alone. The input is always returned unchanged.
     */
    private suspend fun handleSyncResult(result: ApiResult<*, *>): ApiResult<*, *> {
        when (result) {
            is ApiResult.ApiError -> {
                withContext(Dispatchers.Main) { reportApiError(result) }
            }
            is ApiResult.Failure -> {
                withContext(Dispatchers.Main) { reportApiError(result) }
            }
            is ApiResult.NetworkError -> {
                withContext(Dispatchers.Main) { onInnerStateUpdate(InnerState.NetworkError) }
            }
            else -> {}
        }
        return result
    }

    /**
     * Logs a failed API call and offers a retry that restarts the flow.
     */
    private fun reportApiError(result: ApiResult<*, *>) {
        Log.e(LOG_TAG, "Vehicle sync failed: $result")
        showRetryModal {
            it.dismiss()
            onInnerStateUpdate(InnerState.RestartFlow)
        }
    }

    /**
     * Objects stand for steps that carry no data; classes carry the uid, name or vehicle list that
     * the next step needs.
     */
    sealed class InnerState {
        object RestartFlow : InnerState()
        object SomethingWentWrong : InnerState()

        object NetworkError : InnerState()

        object FetchVehicles : InnerState()

        class VehiclesFetched(val vehicles: List<VehicleDto>) : InnerState()

        class SyncExistingVehicle(val uid: String) : InnerState()

        class SyncNewVehicle(val name: String) : InnerState()

        object NameVehicle : InnerState()
        class ConfirmVehicle(val uid: String) : InnerState()

        object ChooseVehicle : InnerState()

        /**
         * Keeps the logs in onInnerStateUpdate short: VehiclesFetched with three vehicles prints
         * "VehiclesFetched(vehiclesSize=3)" instead of the whole list.
         */
        override fun toString(): String {
            return when (this) {
                is FetchVehicles -> "FetchVehicles"
                is SyncExistingVehicle -> "SyncExistingVehicle(uid=$uid)"
                is SyncNewVehicle -> "SyncNewVehicle(name=$name)"
                RestartFlow -> "RestartFlow"
                SomethingWentWrong -> "SomethingWentWrong"
                is VehiclesFetched -> "VehiclesFetched(vehiclesSize=${vehicles.size})"
                ChooseVehicle -> "ChooseVehicle"
                NameVehicle -> "NameVehicle"
                NetworkError -> "NetworkError"
                is ConfirmVehicle -> "ConfirmVehicle(uid=$uid)"
            }
        }
    }

    /**
     * The two state keys are the bundle keys written in saveState and read back in initFromIntent.
     */
    companion object {
        private const val LOG_TAG = "ConnectToVehicle"
        private const val STATE_AWAITING_RESULT = "AWAITING_RESULT"
        private const val STATE_SUGGESTED_NAME = "SUGGESTED_NAME"
    }
}
