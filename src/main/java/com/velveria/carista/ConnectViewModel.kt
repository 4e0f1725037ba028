/*
 * Drives the connect screen: it fetches the terms-and-conditions status, shows an acceptance modal
 * when the status calls for one, and starts a vehicle-identification read once the notification
 * permission is settled. A connect request can come from the button, from the connect extra in the
 * launch intent or from an activity result, and all three end in startReadVehicleId. Output to the
 * screen goes out through event LiveData: errorModalEvents carries the terms modals, modalEvents
 * carries dialog builders and navigationEvents carries activity launches. Dialog button taps come
 * back through onDialogButton, which routes them by the tag set on each builder.
 */
package com.velveria.carista

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.map
import app.api.response.TermsAndConditionsStatusResponse.AcceptanceStatus
import app.continuations.ConnectDismissAction
import app.continuations.ConnectStartAction
import app.modal.CarouselFeatureItemData
import com.velveria.carista.CaristaDialogBuilder.DialogResultListener as DialogListener
import app.modal.ModalDialog
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.PermissionPreferences
import app.vehicle.SingleLiveEvent
import app.vehicle.VehicleInfoRepository
import auth.onComplete
import auth.onError
import auth.onSuccess
import billing.BillingViewModel
import billing.OperationState
import com.velveria.carista.library.operation.Operation
import com.velveria.carista.library.operation.ReadVehIdOperation
import com.velveria.carista.service.CommunicationService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import com.velveria.carista.util.OneSignalManager
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import navigation.ActivityLauncher
import promo.RemoteConfig
import app.vehicle.postEvent

class ConnectViewModel @Inject constructor(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    billing: OperationState,
    @JvmField
    val intentCreator: IntentCreator?,
    internal val remoteConfig: RemoteConfig,
    val permissionManager: PermissionPreferences,
    val vehicleInfoRepository: VehicleInfoRepository,
    private val oneSignalManager: OneSignalManager,
    val ioContext: CoroutineContext
) : BillingViewModel(appSharedPreferences, session, log, billing, intentCreator),
    DialogListener {

    /**
     * Field-injected, so it is only set after construction; initialize and showLegalTermsDialog
     * must not run before injection.
     */
    @Inject
    lateinit var appRepository: AppRepository

    /** The context the terms work runs on (the Java modal actions launch on it): the IO context. */
    @JvmField
    val dispatcher: CoroutineContext = ioContext

    // SingleLiveEvents are used to prevent receiving an event more than once
    val permissionGranted = SingleLiveEvent<Void?>()

    /**
     * Posted with true when the terms-status fetch finishes, after the busy state has been
     * cleared.
     */
    val legalTermsRequested = SingleLiveEvent<Boolean>()

    // Enabled once a device name is known and billing is not connecting
    val ctaEnabled = getStateLiveData().map { state ->
        !TextUtils.isEmpty(App.deviceLatestInfo.lastKnownNameForTracking) && !state.connecting
    }

    /**
     * The terms modal is shown only from the success branch, because showLegalTermsDialog needs
     * AppRepository.termsAndConditions, which it dereferences with !!.
     */
    suspend fun initialize() {
        appRepository.fetchTermsAndConditionsStatus()
            .onSuccess { response ->
                showLegalTermsDialog()
                response
            }
            .onError { failure ->
                failure
            }
            .onComplete {
                // The fetch that follows a refused (outdated) acceptance ends the busy state too.
                postBusy(false)
                legalTermsRequested.postEvent(true)
            }
    }

    /**
     * The read starts only when the notification permission is held or cannot be requested, which
     * is any API level below 33.
     */
    fun checkPermissionAndConnect() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        App.appContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Despite its name, this event fires when the permission is missing, so the
                    // screen can ask for it; the read is skipped on this path.
                    permissionGranted.postEvent(null)
                    return
                }
            }
        }
        startReadVehicleId()
    }

    /**
     * The same intent is both the notification target and the launched screen, so both carry the
     * operation's runtime id under "operation".
     */
    private fun startReadVehicleId() {
        val operation: Operation<Operation.RichState> = ReadVehIdOperation()
        val intent = Intent(App.appContext, MainActivity::class.java)
        intent.putExtra("operation", operation.runtimeId)
        session.execute(
            operation,
            CommunicationService.NotificationInfo(R.string.state_communicating_obd2, intent)
        )
        // Runs after session.execute has been handed the operation, so the launched MainActivity
        // receives an id that has already been submitted.
        ActivityLauncher.launch(intent, false, navigationEvents)
    }

    /**
     * Requires the fetched status to be present: a null AppRepository.termsAndConditions throws.
     * NEVER_ACCEPTED and NOT_LATEST get the same link and buttons with different title and text,
     * and any other status shows nothing.
     */
    fun showLegalTermsDialog() {
        val termsAndConditions = AppRepository.termsAndConditions!!
        when (termsAndConditions.accepted) {
            AcceptanceStatus.NEVER_ACCEPTED -> {
                val dialog = ModalDialog.create {

                    title(R.string.legal_terms_title)
                    description(R.string.legal_terms_text)
                    // The link, cancel and agree buttons each hand this view model to their
                    // continuation action, which runs on dispatcher.
                    linkElement(R.string.legal_terms_title) { ConnectIntentAction(this@ConnectViewModel).invoke(it) }
                    secondaryButton(R.string.cancel_action) { ConnectDismissAction(this@ConnectViewModel).invoke(it) }
                    primaryButton(R.string.i_agree_action) { ConnectStartAction(this@ConnectViewModel).invoke(it) }
                }
                Log.d(TAG, "Never accepted Terms and Conditions modal shown")
                errorModalEvents.postEvent(dialog)
            }
            AcceptanceStatus.NOT_LATEST -> {
                val dialog = ModalDialog.create {

                    title(R.string.legal_terms_updated_title)
                    description(R.string.legal_terms_updated_text)
                    linkElement(R.string.legal_terms_title) { ConnectIntentAction(this@ConnectViewModel).invoke(it) }
                    secondaryButton(R.string.cancel_action) { ConnectDismissAction(this@ConnectViewModel).invoke(it) }
                    primaryButton(R.string.i_agree_action) { ConnectStartAction(this@ConnectViewModel).invoke(it) }
                }
                Log.d(TAG, "Updated Terms and Conditions modal shown")
                errorModalEvents.postEvent(dialog)
            }
            else -> {
            }
        }
    }

    /** OK on the no-internet modal after a failed acceptance: shows the terms dialog again to retry. */
    fun proceed() = showLegalTermsDialog()

    /**
     * Returns true when the tap is handled here; any tag other than the two handled below goes to
     * the base class.
     */
    override fun onDialogButton(buttonClicked: CaristaDialogBuilder.DialogButton, tag: String): Boolean {
        // The what's-new dialog needs no action beyond being dismissed.
        if (NEW_VERSION_INFO == tag) {
            return true
        } else if (ANALYTICS_FAILED_LOADING == tag) {
            ActivityLauncher.launch(
                UploadLogActivity.createIntent(
                    UploadLogActivity.Arguments.Auto(Int.MIN_VALUE, null, null, null)
                ),
                false,
                navigationEvents
            )
            return true
        }
        return super.onDialogButton(buttonClicked, tag)
    }

    /** The connect button: reads the vehicle once the notification permission is settled. */
    fun onButtonClicked() {
        checkPermissionAndConnect()
    }

    /**
     * Any result for REQUEST_INTENT starts the read, whatever the resultCode is; other request
     * codes return false so the caller can handle them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQUEST_INTENT -> startReadVehicleId()
            else -> return false
        }
        return true
    }

    /**
     * Runs once per launch intent and registers the OneSignal subscription on every call. A nested
     * intent under START_ACTIVITY_EXTRA is launched before any connect request in the same intent
     * is handled.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        if (App.analyticsFailed) {
            modalEvents.postEvent(
                CaristaDialogBuilder(R.string.tracker_failed_loading_message).apply {
                    setPositiveButton(R.string.report_problem_action)
                    // The tag routes this dialog's button to the upload branch in onDialogButton.
                    logTag = ANALYTICS_FAILED_LOADING
                }
            )
        }

        oneSignalManager.registerSubscription()

        val startActivityIntent = intent.getParcelableExtra<Intent>(START_ACTIVITY_EXTRA)
        if (startActivityIntent != null) {
            ActivityLauncher.launch(startActivityIntent, false, navigationEvents)
        }
        if (intent.getBooleanExtra(CONNECT_EXTRA, false)) {
            checkPermissionAndConnect()
        }
        return true
    }

    /**
     * Stores the current version number on every call, so the dialog appears at most once per
     * upgrade. With no stored key the default equals the constant, so a first install shows
     * nothing. A stored 840000 is below 840099, so the dialog is shown.
     */
    fun showWhatsNew() {
        var lastSeenVersion = 840099
        if (App.STORAGE.contains(LAST_SEEN_VERSION)) {
            lastSeenVersion = App.STORAGE.getInt(LAST_SEEN_VERSION)
        }
        App.STORAGE.put(LAST_SEEN_VERSION, 840099)

        // show "what's new" only if last seen version is older than latest
        if (lastSeenVersion < 840099) {
            val whatsNewMsgId = if (App.betaMode) {
                R.string.latest_version_info_beta
            } else {
                R.string.latest_version_info_production
            }
            val text = App.appContext.resources.getString(whatsNewMsgId)
            // A blank localized message suppresses the dialog, so a build can skip the notice by
            // leaving its string empty.
            if (text.trim().isNotEmpty()) {
                modalEvents.postEvent(
                    CaristaDialogBuilder(whatsNewMsgId).apply {
                        args.putInt("neutralButton", R.string.ok_action)
                        // Tagged so that onDialogButton consumes its button tap.
                        logTag = NEW_VERSION_INFO
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Four feature cards, each built from a title string, a subtitle string and a drawable.
         */
        @JvmField
        val carouselItems: List<CarouselFeatureItemData> = listOf(
            CarouselFeatureItemData(
                R.string.check_live_data,
                R.string.check_live_data_carousel_subtitle,
                R.drawable.check_live_data
            ),
            CarouselFeatureItemData(
                R.string.check_settings,
                R.string.check_settings_carousel_subtitle,
                R.drawable.check_settings
            ),
            CarouselFeatureItemData(
                R.string.check_codes,
                R.string.check_codes_carousel_subtitle,
                R.drawable.check_codes
            ),
            CarouselFeatureItemData(
                R.string.check_tools,
                R.string.check_tools_feature_heading,
                R.drawable.check_tools
            )
        )

        const val CONNECT_EXTRA: String = "connect_to_vehicle"
        const val START_ACTIVITY_EXTRA: String = "start_activity"

        private const val TAG: String = "ConnectViewModel"
        private const val ANALYTICS_FAILED_LOADING: String = "analytics_failed_loading"
        private const val NEW_VERSION_INFO: String = "new_version_info"
        private const val LAST_SEEN_VERSION: String = "last_seen_version"

        /**
         * Request code that onActivityResult answers by starting the vehicle read.
         */
        const val REQUEST_INTENT: Int = 1
    }
}
