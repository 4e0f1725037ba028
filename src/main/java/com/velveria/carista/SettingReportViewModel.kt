/*
 * Holds the report form's state and sends it. initFromIntent fills the fields from the extras that
 * SettingReportActivity.createIntent writes. submit validates the comment, marks the screen busy
 * and starts upload on the IO dispatcher. upload sends the gist and comment, then switches to the
 * main thread to clear the busy state and post a success or failure toast.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.persistence.RealmPersistence
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.ResourceManager
import app.vehicle.SettingScope
import app.vehicle.StringValidation
import app.vehicle.VehicleInfoRepository
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent
import app.vehicle.GuardAction
import com.velveria.carista.ui.CaristaDropdownView

/**
 * Reports that a changed setting (or live data value) of a vehicle does not work as it should.
 * The report (setting, the user's comment and e-mail) goes to the log server through
 * [SettingReporter].
 */
class SettingReportViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val resourceManager: ResourceManager,
    @JvmField val realmPersistence: RealmPersistence,
    @JvmField val vehicleInfoRepository: VehicleInfoRepository,
    @JvmField val validation: StringValidation
) : BaseViewModel(appSharedPreferences, session, log) {

    @JvmField
    val settingName = MutableLiveData<String>()
    /** What the report is about as the library names it (a setting's or tool's event string): sent as the gist. */
    @JvmField
    var settingGist = ""
    @JvmField
    val description = MutableLiveData<String>()
    @JvmField
    val descriptionState = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    var scope: SettingScope = SettingScope.SETTING
    @JvmField
    var vehicleUuid: String? = null
    /** The switch for the test log server is offered in debug builds only. */
    @JvmField
    val showTestServerSwitch = MutableLiveData<Boolean>(App.debugMode)
    /** The log server dropdown: the first entry is the production server, any other the test server. */
    @JvmField
    val onLogServersItemSelectedListener = CaristaDropdownView.OnItemSelectedListener { position ->
        App.setLogUploadEnabled(position == 0)
    }
    /** The send button (guarded while the screen is blocked). */
    @JvmField
    val submitClickListener = createDefaultGuard(GuardAction<Any?> { submit() })

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        // A missing title becomes an empty gist rather than null.
        settingGist = intent.getStringExtra(SettingReportActivity.EXTRA_TITLE) ?: ""
        // The title shows the name that the strings give the gist.
        settingName.value = com.velveria.carista.library.util.LibraryResourceManager.getString(settingGist)
        description.value = intent.getStringExtra(SettingReportActivity.EXTRA_DESCRIPTION) ?: ""
        // A missing extra gives ordinal 0, the first SettingScope; an ordinal outside values()
        // throws.
        scope = SettingScope.values()[intent.getIntExtra(SettingReportActivity.EXTRA_SCOPE, 0)]
        // Stays null when the extra is absent.
        vehicleUuid = intent.getStringExtra(SettingReportActivity.EXTRA_VEHICLE_UUID)
        return true
    }

    /** The send button: a comment is required. */
    fun submit() {
        val check = validation.validateRequired(description.value)
        // Stored whatever the outcome, so the form shows the check result; submit continues only
        // when the result is a ConnectionStateRequest.
        descriptionState.value = check
        if (check !is FieldState.ConnectionState.ConnectionStateRequest) {
            return
        }
        // Busy is set before the coroutine starts so the screen stays blocked for the whole
        // upload; upload clears it on both outcomes.
        setBusy(true)
        viewModelScope.launch(Dispatchers.IO) { upload() }
    }

    suspend fun upload() {
        // This screen has no access to the account, so the report goes without an address.
        val email = ""
        // An IOException counts as a failed send and is logged, and the busy state is still
        // cleared below.
        val sent = try {
            SettingReporter.uploadSettingReport(
                App.appContext,
                settingGist,
                null,
                SettingReporter.UploadAnswer.NO,
                description.value ?: "",
                email
            )
        } catch (e: java.io.IOException) {
            Log.d("SettingReportViewModel", "Setting report failed: $e")
            false
        }
        // setBusy and the toast events are handled on the main thread, because upload itself runs
        // on the IO dispatcher.
        withContext(Dispatchers.Main) {
            setBusy(false)
            if (sent) {
                toastEvents.postEvent(ControllerViewModel.UiMessage(true))
            } else {
                toastEvents.postEvent(ControllerViewModel.UiMessage(R.string.upload_failed))
            }
        }
    }
}
