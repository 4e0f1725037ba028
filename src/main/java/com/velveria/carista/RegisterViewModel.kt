/*
 * Keeps the registration form's text and per-field states as LiveData for the layout. submit runs
 * validate, which sets every field's state and passes only when all are valid. Only then does
 * submit launch the request on the injected dispatcher within viewModelScope.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.StringValidation
import com.velveria.carista.networking.ApiService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

/**
 * The registration form. Each field is checked here first; the server's field errors come back
 * in [credentialsErrors]; a registered user goes on to the e-mail code (see makeRegisterRequest).
 */
class RegisterViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val apiService: ApiService,
    @JvmField val analytics: AnalyticsLogger,
    @JvmField val validation: StringValidation,
    @JvmField val dispatcher: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {

    @JvmField
    val firstName = MutableLiveData<String>()
    @JvmField
    val lastName = MutableLiveData<String>()
    @JvmField
    val email = MutableLiveData<String>()
    @JvmField
    val password = MutableLiveData<String>()
    @JvmField
    val confirmPassword = MutableLiveData<String>()

    @JvmField
    val firstNameState = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val lastNameState = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val emailState = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val passwordState = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val passwordConfirmationState = MutableLiveData<FieldState.ConnectionState?>()

    /** The same fields under the names that the layout binding reads. */
    @JvmField
    val firstNameText = firstName
    /**
     * Each alias is the same LiveData object as its source, so text typed through either name is
     * what validate reads.
     */
    @JvmField
    val lastNameText = lastName
    @JvmField
    val emailText = email
    @JvmField
    val passwordText = password
    @JvmField
    val passwordConfirmationText = confirmPassword

    /** The server's messages for the e-mail and the password, or null. */
    @JvmField
    val credentialsErrors = MutableLiveData<Array<String>?>()

    /** The log-in screen, offered by the "already have an account" link. */
    @JvmField
    val linkIntent = MutableLiveData<Intent>(intentCreator.logInIntent())

    /** Where the registration-success dialog leads. */
    @JvmField
    val destination = MutableLiveData<Intent>(intentCreator.connectIntent())

    /**
     * Nothing in the intent is read; the form always opens.
     */
    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true

    /**
     * Checks every field and shows its message; true when all pass and both passwords match.
     */
    fun validate(): Boolean {
        // Every field is checked before the result is computed, so all messages appear at once
        // rather than only the first.
        firstNameState.value = validation.validateRequired(firstName.value)
        lastNameState.value = validation.validateRequired(lastName.value)
        emailState.value = validation.validateEmail(email.value)
        passwordState.value = validation.validatePassword(password.value)
        // A null password never matches, even with a null confirmation; e.g. abc and abc are
        // valid, while abc and abd get the mismatch message.
        passwordConfirmationState.value =
            if (password.value != null && password.value == confirmPassword.value) {
                FieldState.ConnectionState.ConnectionStateRequest.VALID
            } else {
                FieldState.ConnectionState.ValidationError(
                    App.appContext.getString(R.string.passwords_do_not_match)
                )
            }
        // A field passes only when its state is a ConnectionStateRequest, the type VALID belongs
        // to.
        return listOf(firstNameState, lastNameState, emailState, passwordState, passwordConfirmationState)
            .all { it.value is FieldState.ConnectionState.ConnectionStateRequest }
    }

    /** Validates the form, then registers on the IO context. */
    fun submit() {
        // An invalid form sends nothing; the field messages set by validate explain why.
        if (!validate()) {
            return
        }
        // viewModelScope cancels the request when the view model is cleared.
        viewModelScope.launch(dispatcher) { makeRegisterRequest() }
    }

    fun navigateToLogin() {
        navigationEvents.postEvent(ControllerViewModel.NavigationEvent(intentCreator.logInIntent(), false))
    }
}
