package com.velveria.carista

import api.onApiError
import api.onException
import api.onFailure
import api.onResult
import com.velveria.carista.ActivityEvent.NavigationEvent
import common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.modal.ModalDialog
import request.RegisterRequest

/**
 * The form fields must all be non-null before this is called, since each is read with a non-null
 * assertion.
 */
suspend fun RegisterViewModel.makeRegisterRequest() {
    setLoading(true)
    val registerRequest = RegisterRequest(
        firstName.value!!,
        lastName.value!!,
        email.value!!,
        password.value!!,
        confirmPassword.value!!
    )
    apiService.register(registerRequest).onResult {
        // A successful registration clears earlier field errors before moving on to OTP
        // verification with the same email and password.
        credentialsErrors.value = null
        val intent =
            intentCreator.createIntent(OtpVerificationActivity.Configuration.Registration(email.value!!, password.value!!))
        navigationEvents.postValue(Event(NavigationEvent(intent, false)))
        setLoading(false)
    }.onApiError { error ->
        credentialsErrors.value = listOfNotNull(
            error.credentialsError?.emailError,
            error.credentialsError?.passwordError
        ).toTypedArray()
    }.onFailure {
        setLoading(false)
        val modalBuilder = ModalDialog.OpenBuilder()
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
            .addPrimaryButton(R.string.try_again) {}

        // The try-again button has an empty action, so dismissing the modal leaves the form as it
        // is.
        errorModalEvents.postValue(Event(modalBuilder.build()))
    }.onException {
        // The exception branch switches to the main thread before changing UI state, unlike the
        // other branches.
        withContext(Dispatchers.Main) {
            setActivityBlocked(false)
            toastMessage { R.string.error_contact_backend_no_internet }
        }
    }
}
