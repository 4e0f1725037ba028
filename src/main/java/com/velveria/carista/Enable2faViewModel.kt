/*
 * Drives the screen that turns on two-factor authentication. initFromIntent starts setup only when
 * the stored 2FA status is MISSING, then runs on ioContext: it marks the view model busy, flags a
 * code as requested and hands the setup request's outcome to runEnable2fa's handlers. Status and
 * error text events, the volatile code flag and the busy helpers are what those handlers use. When
 * the activity started with request code 1000 returns RESULT_OK, finishWithResult posts the
 * enabled flag back as an activity result event.
 */
package com.velveria.carista

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import com.velveria.carista.ControllerViewModel.ActivityResultEvent
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import app.continuations.enable2faRequestCodeCoroutine
import app.continuations.Enable2faSecurityCodeCoroutine
import app.continuations.enable2faSendCodeCoroutine
import kotlinx.coroutines.launch
import app.api.response.TwoFactorAuthStatus
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.SingleLiveEvent
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent
import app.modal.ModalDialog
import app.vehicle.Consumer
import auth.ApiResult

class Enable2faViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    val appRepository: AppRepository,
    val ioContext: CoroutineContext,
    val intentCreator: IntentCreator,
    val authRepository: AuthRepository,
    val resourceManager: ResourceManager
) : BaseViewModel(
    appSharedPreferences, session, log
) {

    val statusText = SingleLiveEvent<String>()
    val errorText = SingleLiveEvent<String>()

    /** True while a security code request is open; the retry modal resets it. */
    @Volatile
    var isCodeRequested = false
        private set

    fun setCodeRequested(requested: Boolean) {
        isCodeRequested = requested
    }

    /** Called from the IO thread when the request has finished. */
    fun setInProgress(inProgress: Boolean) = postBusy(inProgress)

    /** Clears busy and shows the no-internet modal; the callback gets the modal on OK. */
    fun showNoInternetModal(callback: Consumer<Any?>) {
        // Clears busy directly with setBusy, unlike setInProgress, which goes through postBusy.
        setBusy(false)
        showDialog { callback.accept(it) }
    }

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        // error() throws IllegalStateException when sfdStatus is null or has no status, so the
        // status must be loaded before this screen opens.
        val twoFactorAuthStatus =
            authRepository.sfdStatus?.twoFactorAuthStatus ?: error("2FA Status is null")
        // Any status other than MISSING also throws, so setup only starts for accounts without
        // 2FA.
        if (twoFactorAuthStatus != TwoFactorAuthStatus.MISSING) {
            error("2FA Status is: $twoFactorAuthStatus")
        }
        // Busy and the code flag are set inside the coroutine before the request, so the handlers
        // in runEnable2fa find them already set.
        viewModelScope.launch(ioContext) {
            postBusy(true)
            setCodeRequested(true)
            runEnable2fa(this@Enable2faViewModel)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 1000) {
            // A missing Intent and a missing "success" extra both count as false.
            val is2faEnabled = data?.getBooleanExtra("success", false) ?: false
            // Other result codes still consume request 1000 but do not finish, so the screen stays
            // open.
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(is2faEnabled)
            }
            return true
        }
        return false
    }

    fun finishWithResult(is2faEnabled: Boolean) {
        // The flag goes back under the key "enabled", not under "success" as it was received.
        val data = Intent()
        data.putExtra("enabled", is2faEnabled)
        blockingEvents.postEvent(ActivityResultEvent.of(data))
    }

    companion object {
        // Requests the 2FA setup and passes the result through the three handlers in turn.
        @JvmStatic
        suspend fun runEnable2fa(viewModel: Enable2faViewModel) {
            // onSuccess gets a handler object cast to a suspend function type, while onError and
            // onFailure each call one top-level coroutine with the view model.
            viewModel.appRepository.requestEnable2fa()
                .onSuccess(Enable2faSecurityCodeCoroutine(viewModel, null) as suspend (ApiResult.ApiSuccess<*, *>) -> Unit)
                .onError { enable2faRequestCodeCoroutine(viewModel) }
                .onFailure { enable2faSendCodeCoroutine(viewModel) }
        }
    }
}
