/*
 * Holds the state for setting a new password after a reset: the email and one-time code from the
 * launch intent, and the entered password bound two-way from the layout. submitNewPassword sends
 * the email and the new password to AuthRepository.login and turns the result into a success modal
 * or a failure modal. Both modals are posted on errorModalEvents, and their buttons pass this view
 * model to the continuation actions. initFromIntent must run before submitting, because the email
 * starts out empty.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.modal.ModalDialog
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.ConsumableValue
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.StringValidation
import auth.AuthRepository
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.networking.ApiService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import app.vehicle.postEvent

class CreateNewPasswordViewModel @Inject constructor(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField internal val intentCreator: IntentCreator,
    internal val apiService: ApiService,
    private val stringValidation: StringValidation,
    private val ioContext: CoroutineContext,
    private val authRepository: AuthRepository,
    internal val appRepository: AppRepository
) : BaseViewModel(appSharedPreferences, session, log) {

    /**
     * Set by the activity's onCreate from the intent; reading it earlier throws.
     */
    lateinit var configuration: CreateNewPasswordActivity.Configuration

    internal val newPassword: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as VALID, so no error is shown before the user types.
     */
    val state: MutableLiveData<FieldState.ConnectionState> = MutableLiveData(FieldState.ConnectionState.ConnectionStateRequest.VALID)

    /** The same members under the names the layout binding reads. */
    @JvmField
    val password = newPassword
    @JvmField
    val passwordState = state
    @JvmField
    val passwordValidator = PasswordValidator(stringValidation)
    @JvmField
    val dispatcher: CoroutineContext = ioContext

    fun setLoading(loading: Boolean) = setBusy(loading)

    /** Checks a new password against the password rules. */
    class PasswordValidator(private val validation: StringValidation) {
        fun validate(input: String?) = validation.validatePassword(input)
    }

    internal var otp = ""

    internal var email = ""

    /**
     * Both extras are required: a missing one throws at the !!.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        otp = intent.getStringExtra("otp_for_pass_ress")!!
        email = intent.getStringExtra("email_for_pass_ress")!!

        return true
    }

    suspend fun submitNewPassword() {
        // Requires the field to hold a value; a submit before any input throws.
        val newPassword = newPassword.value!!

        authRepository.login(email, newPassword)
            .onSuccess {
                errorModalEvents.postEvent(buildSuccessModal(this@CreateNewPasswordViewModel))
            }
            .onError {
                showFailureModal(this@CreateNewPasswordViewModel)
            }
            .onFailure {
                showFailureModal(this@CreateNewPasswordViewModel)
                it
            }
    }

    companion object {

        fun buildSuccessModal(model: CreateNewPasswordViewModel): ModalDialog {
            return ModalDialog.create {
                animation(R.raw.modal_success)
                title(R.string.modal_password_change_success_title)
                description(R.string.modal_password_change_success_explanation)
                primaryButton(R.string.ok_action) { CreateNewPasswordIntentAction(model).invoke(it) }
            }
        }

        /**
         * Clears the busy state before posting, so the loading indicator does not stay under the
         * modal.
         */
        fun showFailureModal(model: CreateNewPasswordViewModel) {
            model.postBusy(false)
            model.errorModalEvents.postEvent(ModalDialog.create {
                animation(R.raw.information)
                title(R.string.modal_password_change_failure_title)
                // Lists both the connection and the weak-password reasons, because this modal does
                // not tell the cases apart.
                bullets(
                    listOf(
                        R.string.modal_password_change_failure_reason_internet,
                        R.string.modal_password_change_failure_reason_weak_password
                    )
                )
                primaryButton(R.string.try_again) { CreateNewPasswordCompleteAction(model).invoke(it) }
            })
        }
    }
}
