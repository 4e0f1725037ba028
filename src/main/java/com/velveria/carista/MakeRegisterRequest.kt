/*
 * Sends the registration form to the API and handles each outcome. On success it clears the field
 * errors and navigates to OTP verification with the entered e-mail and password. An error response
 * posts the field errors and, only when there are none, a failure modal. A failed call shows a
 * no-internet toast on the main thread. Busy is set at the start and cleared in each of these
 * three paths.
 */
package com.velveria.carista

import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.ControllerViewModel.NavigationEvent
import com.velveria.carista.ControllerViewModel.UiMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.modal.ModalDialog
import request.RegisterRequest
import app.vehicle.postEvent

suspend fun RegisterViewModel.makeRegisterRequest() {
    postBusy(true)
    // Every form field must be set before this runs, because each !! throws on null.
    val registerRequest = RegisterRequest(
        firstName.value!!,
        lastName.value!!,
        email.value!!,
        password.value!!,
        confirmPassword.value!!
    )
    apiService.register(registerRequest).onSuccess {
        credentialsErrors.postValue(null)
        val intent =
            intentCreator.createIntent(OtpVerificationActivity.Configuration.WithHint(email.value!!, password.value!!))
        navigationEvents.postEvent(NavigationEvent(intent, false))
        postBusy(false)
    }.onError { error ->
        credentialsErrors.postValue(listOfNotNull(
            error.error?.emailError,
            error.error?.passwordError
        ).toTypedArray())
    }.onError { error ->
        postBusy(false)
        // Field errors are shown on their fields; only an error without them gets the modal.
        if (error.error?.emailError != null || error.error?.passwordError != null) return@onError
        // The modal's detailed link navigates to the login screen.
        val modalBuilder = OpenModalBuilder()
            .addAnimation(R.raw.information)
            .addTitle(R.string.modal_failed_registration_title)
            .addSubtitle(R.string.modal_failed_registration_description)
            .addBullets(
                listOf(
                    R.string.modal_failed_registration_reason_email_taken,
                    R.string.modal_failed_registration_reason_email_domain,
                    R.string.modal_password_change_failure_reason_weak_password
                )
            )
            .addDetailedLink(R.string.already_have_an_account, R.string.log_in) { navigateToLogin() }
            .addPrimaryButton(R.string.try_again) { it.dismiss() }

        // The try-again button closes the modal and leaves the form as it is.
        errorModalEvents.postEvent(modalBuilder.build())
    }.onFailure {
        // This path runs on Main, where busy is set directly instead of posted.
        withContext(Dispatchers.Main) {
            setBusy(false)
            toastEvents.postEvent(UiMessage(R.string.error_contact_backend_no_internet))
        }
    }
}
