/*
 * Sends the reset-password request and reacts to its outcome. On success the Alternate
 * configuration goes on to submitNewPassword, while Standard clears the busy state and posts a
 * success modal. Errors show a failure modal, and a missing connection shows a dialog that
 * dismisses on click. The change_password_finished analytics event is logged only for Standard.
 */
package com.velveria.carista

import auth.onError
import auth.onNoInternet
import auth.onSuccess
import requests.ResetPasswordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

internal suspend fun CreateNewPasswordViewModel.performResetPasswordRequest() {
    // newPassword must hold a value here, since the !! throws otherwise; the same value fills both
    // password fields.
    val request = ResetPasswordRequest(email, otp, newPassword.value!!, newPassword.value!!)
    val result = apiService.resetPassword(request)

    result.onSuccess {
        when(configuration) {
            is CreateNewPasswordActivity.Configuration.Alternate -> submitNewPassword()
            is CreateNewPasswordActivity.Configuration.Standard -> {
                postBusy(false)
                errorModalEvents.postEvent(CreateNewPasswordViewModel.buildSuccessModal(this))

                val params = AnalyticsParams()
                params.add(AnalyticsParams.BoolParam("error", false))
                appRepository.logUserEvent("change_password_finished", params)
            }
        }
    }.onError { e ->
        CreateNewPasswordViewModel.showFailureModal(this)

        if (configuration == CreateNewPasswordActivity.Configuration.Standard) {
            val params = AnalyticsParams()
            params.add(AnalyticsParams.BoolParam("error", true))
            // The reason falls back to unknown when the error body carries no error text.
            params.add(AnalyticsParams.AnalyticsParam("error_reason", e.error?.error ?: "unknown"))
            appRepository.logUserEvent("change_password_finished", params)
        }
    }.onNoInternet {
        if (configuration == CreateNewPasswordActivity.Configuration.Standard) {
            val params = AnalyticsParams()
            params.add(AnalyticsParams.BoolParam("error", true))
            params.add(AnalyticsParams.AnalyticsParam("error_reason", "no_internet"))
            appRepository.logUserEvent("change_password_finished", params)
        }

        // Switches to Dispatchers.Main so the dialog is created on the main thread.
        withContext(Dispatchers.Main) {
            showDialog { it.dismiss() }
        }
    }
}
