/*
 * Changes the account password through the API, then opens OTP verification by email with the same
 * password. The navigation event is built before the request and is posted for both the success
 * and the error results, after the busy state is cleared. A network failure switches to the main
 * dispatcher and shows an account-actions dialog instead.
 */
package com.velveria.carista

import app.requests.ChangePasswordRequest
import app.continuations.AccountActions
import app.vehicle.ConsumableValue
import auth.onError
import auth.onNetworkError
import auth.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

internal class ChangePasswordCoroutine(val password: String, private val viewModel: AccountViewModel) {

    suspend fun run() {
        // The target intent is made up front, so both result branches post the same event's value.
        val nextEvent = ConsumableValue<ControllerViewModel.NavigationEvent?>(
            ControllerViewModel.NavigationEvent(
                viewModel.intentCreator.otpVerificationIntent(
                    OtpVerificationActivity.Configuration.Email(password),
                ),
                false
            )
        )

        val result = viewModel.appRepository.apiService.changePassword(ChangePasswordRequest(password))
        result.onSuccess {
            viewModel.postBusy(false)
            viewModel.navigationEvents.postEvent(nextEvent.value)
        }.onError {
            viewModel.postBusy(false)
            viewModel.navigationEvents.postEvent(nextEvent.value)
        }.onNetworkError {
            // Only this branch changes dispatcher explicitly, because showing a dialog touches the
            // UI.
            withContext(Dispatchers.Main) {
                viewModel.showDialog(AccountActions(viewModel, 1))
            }
        }
    }

}
