/*
 * refresh marks the screen busy and fetches the status on ioContext. ensureSfdStatus then switches
 * to the main thread to store the status and turn it into the list of missing steps. onStep hands
 * each step to its own action object. Activity results for the contact-details and two-factor
 * requests go back through refresh, as does a resume while the Pro step is pending, so the list
 * shrinks as steps complete. When nothing is missing, the screen finishes instead of showing an
 * empty list.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.response.ContactDetailsState
import app.api.response.SfdStatusResponse
import app.api.response.TwoFactorAuthStatus
import app.continuations.UnlockSettingRefresher
import app.continuations.ensureSfdStatusCoroutine
import app.vehicle.AppSharedPreferences
import app.vehicle.DeviceDescriptor
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import auth.AuthRepository
import auth.onError
import auth.onFailure
import auth.onSuccess
import billing.OperationState
import com.velveria.carista.library.connection.DeviceLatestInfo
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

/**
 * Before a protected (SFD) setting can change, the account must have its contact details, an
 * authenticated two-factor set-up and an activated SFD unlock (Carista Pro with a Carista
 * adapter). The screen lists the steps still missing, rechecks the server's status after each,
 * and finishes with the "unlocked" extra.
 */
class UnlockSettingViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val operationState: OperationState,
    @JvmField val deviceLatestInfo: DeviceLatestInfo,
    @JvmField val authRepository: AuthRepository,
    @JvmField val ioContext: CoroutineContext,
    @JvmField val resourceManager: ResourceManager,
    @JvmField val deviceDescriptor: DeviceDescriptor
) : BaseViewModel(appSharedPreferences, session, log) {

    /**
     * The declaration order matches the order in which showSteps adds the steps, which is the
     * order of the buttons.
     */
    enum class Step {
        CONTACT_DETAILS, TWO_FACTOR, PRO, HARDWARE
    }

    /** The same intents, under the name the two-factor step reads. */
    @JvmField
    val intentFactory: IntentCreator = intentCreator

    /** The latest status from the server; set before any step is offered. */
    lateinit var sfdStatus: SfdStatusResponse

    /** The steps still to do, in the order they are shown. */
    @JvmField
    val steps = MutableLiveData<List<Step>>(emptyList())

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        // Always returns true; the status fetch starts at once, whatever the intent holds.
        refresh()
        return true
    }

    fun refresh() {
        setBusy(true)
        // The busy flag stays on until ensureSfdStatus clears it, either on success or through
        // onStatusFailed.
        viewModelScope.launch(ioContext) { ensureSfdStatus() }
    }

    suspend fun ensureSfdStatus() {
        authRepository.getSfdStatus()
            .onSuccess { result ->
                withContext(Dispatchers.Main) {
                    setBusy(false)
                    // sfdStatus is stored before showSteps runs, so onActivityResumed's
                    // isInitialized check passes whenever a step list exists.
                    sfdStatus = result.body
                    showSteps(result.body)
                }
            }
            .onError { onStatusFailed() }
            .onFailure { onStatusFailed() }
    }

    /**
     * The error branch and the failure branch both end here: busy is cleared on the main thread,
     * then ensureSfdStatusCoroutine takes over.
     */
    private suspend fun onStatusFailed() {
        withContext(Dispatchers.Main) { setBusy(false) }
        ensureSfdStatusCoroutine()
    }

    private fun showSteps(status: SfdStatusResponse) {
        val missing = ArrayList<Step>()
        if (status.contactDetailsReady != ContactDetailsState.OK) {
            missing.add(Step.CONTACT_DETAILS)
        }
        if (status.twoFactorAuthStatus != TwoFactorAuthStatus.AUTHENTICATED) {
            missing.add(Step.TWO_FACTOR)
        }
        // Without activation, both Pro and hardware are offered. Contact details OK, two-factor
        // authenticated and not activated gives [PRO, HARDWARE].
        if (!status.isActivated) {
            missing.add(Step.PRO)
            missing.add(Step.HARDWARE)
        }
        // Every check passed, so the screen finishes with unlocked=true and steps keeps its
        // previous value.
        if (missing.isEmpty()) {
            finishWithUnlocked(true)
            return
        }
        steps.value = missing
    }

    fun onStep(step: Step) {
        when (step) {
            // Each tap builds a fresh action object and passes it this view model.
            Step.CONTACT_DETAILS -> UnlockSettingRefresher(this).invoke()
            Step.TWO_FACTOR -> UnlockSetting2faLambda(this).invoke()
            Step.PRO -> PricingIntentAction(this).invoke()
            Step.HARDWARE -> BuyHardwareUrlAction(this).invoke()
        }
    }

    fun openAdditionalAccountInfo() {
        val intent = intentCreator.create(AdditionalAccountInfoActivity::class.java)
        // The result comes back through onActivityResult with REQUEST_CONTACT_DETAILS, which
        // triggers refresh.
        activityResults.postEvent(ControllerViewModel.StartActivityEvent(REQUEST_CONTACT_DETAILS, intent))
    }

    /** Every step the screen started ends with a new look at the status. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when (requestCode) {
            // All three request codes lead to the same recheck; any other code returns false and
            // is left unhandled here.
            REQUEST_ENABLE_2FA, REQUEST_VALIDATE_2FA, REQUEST_CONTACT_DETAILS -> {
                refresh()
                true
            }
            else -> false
        }
    }

    fun finishWithUnlocked(unlocked: Boolean) {
        val data = Intent().putExtra("unlocked", unlocked)
        // The extra is true only when showSteps found nothing missing.
        blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(data))
    }

    override fun onActivityResumed() {
        super.onActivityResumed()
        // Coming back from the pricing screen or the shop may have changed the status.
        if (::sfdStatus.isInitialized && steps.value.orEmpty().any { it == Step.PRO }) {
            refresh()
        }
    }

    companion object {
        /**
         * These codes are matched in onActivityResult; openAdditionalAccountInfo sends
         * REQUEST_CONTACT_DETAILS.
         */
        const val REQUEST_ENABLE_2FA = 1001
        const val REQUEST_VALIDATE_2FA = 1002
        const val REQUEST_CONTACT_DETAILS = 1003
    }
}
