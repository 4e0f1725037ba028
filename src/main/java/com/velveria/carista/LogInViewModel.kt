/*
 * Holds the log-in form's field values and their check results. The layout binds them under both
 * sets of names. validate runs the e-mail and required-field checks and publishes both results,
 * and the request may only go out when it returns true. emitUiAction passes keyboard requests to
 * the activity through uiActions.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.continuations.UiAction
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.SingleLiveEvent
import app.vehicle.StringValidation
import auth.AuthRepository
import com.velveria.carista.networking.ApiService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

/**
 * E-mail and password log-in. [MakeLoginRequestCoroutine] sends the request once both fields pass
 * their checks; 421 (e-mail not verified) goes on to the e-mail code, see [SendEmailCodeCoroutine].
 */
class LogInViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val authRepository: AuthRepository,
    @JvmField val apiService: ApiService,
    @JvmField val analyticsLogger: AnalyticsLogger,
    @JvmField val validator: StringValidation,
    @JvmField val dispatcher: CoroutineContext
) : BaseViewModel(appSharedPreferences, session, log) {

    @JvmField
    val email = MutableLiveData<String>()
    @JvmField
    val password = MutableLiveData<String>()

    /** The check result of each field; null shows no message. */
    @JvmField
    val emailError = MutableLiveData<FieldState.ConnectionState?>()
    @JvmField
    val passwordError = MutableLiveData<FieldState.ConnectionState?>()

    /** The same fields under the names that the layout binding reads. */
    @JvmField
    val usernameLive = email
    @JvmField
    val passwordLive = password
    @JvmField
    val usernameState = emailError
    @JvmField
    val passwordState = passwordError

    /** Keyboard requests for the screen. */
    @JvmField
    val uiActions = SingleLiveEvent<UiAction>()

    /**
     * Always true; the screen needs nothing from its intent.
     */
    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true

    /**
     * Checks both fields and shows their messages; true when the request may be sent.
     */
    fun validate(): Boolean {
        // The raw values are passed, which may be null while a field has never been edited.
        val emailState = validator.validateEmail(email.value)
        val passwordState = validator.validateRequired(password.value)
        // Both results are set before returning, so both fields show their messages even when the
        // e-mail already failed.
        emailError.value = emailState
        passwordError.value = passwordState
        // Only the ConnectionStateRequest result counts as passing; any other result, or null,
        // blocks the request.
        return emailState is FieldState.ConnectionState.ConnectionStateRequest &&
            passwordState is FieldState.ConnectionState.ConnectionStateRequest
    }

    fun emitUiAction(action: UiAction) {
        // Sent as an event so the activity's observer handles each request once.
        uiActions.postEvent(action)
    }
}
