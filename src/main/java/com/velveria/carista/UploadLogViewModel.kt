/*
 * Holds the upload form's fields as LiveData bound by the layout, and fills the contact and name
 * from the signed-in user. submit hands off to UploadLogHandler, while sendLog is the step that
 * actually starts the upload. sendLog disables the form; uploadLog builds the message, calls
 * LogUploader on the IO dispatcher, then switches back to the main thread to re-enable the form
 * and report the outcome. A returned log id shows a success modal whose button finishes with the
 * sent flag and the id. A missing id shows a failure toast. Error reports also record their
 * vehicle key in App.ddSentStore.
 */
package com.velveria.carista

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import app.vehicle.GuardedCommand
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.continuations.UploadLogHandler
import app.modal.ModalDialog
import app.persistence.RealmPersistence
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.DiagnosticsSentStore
import app.vehicle.FieldState
import app.vehicle.GuardAction
import app.vehicle.LogUploader
import app.vehicle.StringValidation
import app.vehicle.VehicleInfoRepository
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

/**
 * The "report a problem" form: the user's e-mail, a description of the problem and optional
 * extra information go to the log server together with the app's log; the log id that the server
 * returns is shown. An e-mail is always required, a description only when the screen was opened
 * by the user (not for an error report, see [reportContext]).
 */
class UploadLogViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val realmPersistence: RealmPersistence,
    @JvmField val inputValidator: StringValidation,
    @JvmField val appRepository: AppRepository,
    @JvmField val vehicleInfoRepository: VehicleInfoRepository
) : BaseViewModel(appSharedPreferences, session, log) {

    /** The e-mail to answer to. */
    @JvmField
    val contact = MutableLiveData<String>()
    /**
     * This is the same object as contact, not a copy, so both names see every edit.
     */
    @JvmField
    val email = contact
    /** True when the e-mail came from the signed-in account. */
    @JvmField
    val contactPassed = MutableLiveData(false)
    /**
     * First and last name joined by one space. A missing part is dropped, so a first name alone
     * gives just that name with no trailing space.
     */
    @JvmField
    val username = MutableLiveData<String>()
    @JvmField
    val description = MutableLiveData<String>()
    @JvmField
    val extraInfo = MutableLiveData<String>()
    @JvmField
    val attachedPhoto = MutableLiveData<Bitmap?>()
    /** True while a photo is attached; the attachment switch shows it. */
    @JvmField
    val photoAttached: LiveData<Boolean> = attachedPhoto.map { it != null }
    @JvmField
    val vehicleName = MutableLiveData<String?>()

    @JvmField
    val emailValidation = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val descriptionValidation = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val extraInfoValidation = MutableLiveData<FieldState.ConnectionState?>()

    /** True once the log went out. */
    @JvmField
    val sent = MutableLiveData(false)

    /** The log id that the server gave the last upload. */
    @JvmField
    val logId = MutableLiveData<Long?>()

    /** A copy of uiState, posted whenever the screen state changes; the layout observes it. */
    @JvmField
    val uiStateLive = MutableLiveData(ControllerViewModel.ScreenState(uiState))

    /** Why the screen was opened; null when the user opened it from the menu. */
    @JvmField
    var reportContext: UploadLogActivity.Arguments? = null

    /** The error report (an error dialog's "report problem") whose diagnostics go out; else null. */
    @JvmField
    var ddReport: UploadLogActivity.Arguments.Auto? = null

    /** Protocol, chassis id and VIN: the key under which a sent report is kept (DiagnosticsSentStore.buildKey). */
    @JvmField
    var keyPrefix: String? = null
    @JvmField
    var keyMiddle: String? = null
    @JvmField
    var keySuffix: String? = null

    /** False while an upload runs, so the form cannot be sent twice. */
    @JvmField
    val uploadEnabled = MutableLiveData(true)

    /** The send button: runs [submit] unless an upload is already running. */
    @JvmField
    val submitAction = GuardedCommand(25, { uploadEnabled.value == true }, GuardAction<Any?> { submit() })

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        val arguments = intent.getSerializableExtra(UploadLogActivity.EXTRA_ARGUMENTS) as UploadLogActivity.Arguments?
        reportContext = arguments?.takeIf { it !is UploadLogActivity.Arguments.Default }
        // The safe cast sets ddReport only for Auto; Params, Default and a missing extra leave it
        // null.
        ddReport = arguments as? UploadLogActivity.Arguments.Auto
        // Default and a missing extra leave all three key parts null.
        keyPrefix = arguments?.protocol
        keyMiddle = arguments?.chassisId
        keySuffix = arguments?.vin
        val user = appRepository.getCurrentUser()
        // Without a signed-in user, contact stays empty and contactPassed keeps false.
        if (user != null) {
            contact.value = user.email
            // An empty account e-mail counts as not passed.
            contactPassed.value = !user.email.isNullOrEmpty()
            username.value = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        }
        return true
    }

    /** The send button: the first-commit handler asks an outdated app to update first, checks the form and sends the log. */
    fun submit() {
        UploadLogHandler(this, 1).accept(null)
    }

    /** Sends the log in the background; the form was checked before. */
    fun sendLog() {
        setBusy(true)
        // The form is disabled before the launch, so submitAction's guard refuses a second tap
        // while the upload runs.
        uploadEnabled.value = false
        viewModelScope.launch(Dispatchers.IO) { uploadLog() }
    }

    suspend fun uploadLog() {
        val arguments = reportContext
        // Only Auto carries a problem code; Params and the user-opened form send 0.
        val problemCode = (arguments as? UploadLogActivity.Arguments.Auto)?.problemCode ?: 0
        // A description "A" and extra info "B" give "A", a blank line, then "B". Blank extra info
        // is left out, and a null description is skipped.
        val message = listOfNotNull(description.value, extraInfo.value?.takeIf { it.isNotBlank() })
            .joinToString("\n\n")
        // With no report context, the protocol, chassis id and VIN are all sent as null.
        val outcome = LogUploader.sendLog(
            false,
            problemCode,
            message,
            contact.value,
            vehicleName.value,
            null,
            arguments?.protocol,
            arguments?.chassisId,
            arguments?.vin,
            null
        )
        // LiveData values must be set on the main thread. The form is re-enabled on success and
        // failure alike.
        withContext(Dispatchers.Main) {
            setBusy(false)
            uploadEnabled.value = true
            val id = outcome.outcomeLogId
            if (id != null) {
                // A sent error report is remembered, so its "report problem" is not offered again.
                if (ddReport != null) {
                    // The key is built from the three parts read in initFromIntent.
                    App.ddSentStore.entries.put(DiagnosticsSentStore.buildKey(keyPrefix, keyMiddle, keySuffix), 840099)
                }
                logId.value = id
                sent.value = true
                errorModalEvents.postEvent(
                    OpenModalBuilder()
                        .addAnimation(R.raw.modal_success)
                        .addTitle(R.string.upload_done)
                        .addSubtitle(App.appContext.getString(R.string.upload_log_id, id))
                        .addPrimaryButton(R.string.ok_action) {
                            it.dismiss()
                            // The caller receives sent=true and the log id.
                            val data = Intent().putExtra("sent", true).putExtra("log_id", id)
                            blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(data))
                        }
                        .build()
                )
            } else {
                // A missing id counts as failure: sent stays false, and the form can be sent
                // again.
                toastEvents.postEvent(ControllerViewModel.UiMessage(R.string.upload_failed))
            }
        }
    }
}
