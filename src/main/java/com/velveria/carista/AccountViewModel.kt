/*
 * Backs the account editing screen. initFromIntent loads the user's info and stored avatar on
 * ioContext, builds a State, keeps a copy as initialState, and loads phone codes only when the
 * account has contact details. Edit handlers copy the current State and enable saving when it
 * differs from initialState, and onSaveClick checks both names before saveProfile sends the values
 * through appRepository. Network results switch to Dispatchers.Main before touching state or the
 * busy flag, and each failure shows a modal whose button clears that flag. Companion methods let
 * Java callers check the activities below this screen in the navigation stack.
 */
package com.velveria.carista

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.onError
import auth.onFailure
import auth.onSuccess
import billing.OperationState
import com.velveria.carista.service.Session
import com.velveria.carista.ui.AddressTextComponent
import com.velveria.carista.ui.AvatarView
import com.velveria.carista.ui.PhoneNumberComponent
import com.velveria.carista.util.Log
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.ConsumableValue
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.SingleLiveEvent
import app.vehicle.StringValidation
import app.dto.ContactDetailsDto
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.modal.ModalDialog
import yj.NavigationStack
import app.storage.LocalStorage
import app.vehicle.postEvent

/**
 * Every network and storage call launched here runs on ioContext, and the results come back on
 * Dispatchers.Main.
 */
class AccountViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    internal val ioContext: CoroutineContext,
    internal val appRepository: AppRepository,
    internal val authRepository: AuthRepository,
    @JvmField
    internal val analytics: AnalyticsLogger,
    private val localStorage: LocalStorage,
    @JvmField
    internal val intentCreator: IntentCreator,
    private val stringValidation: StringValidation,
    private val navigation: NavigationStack,
    private val caristaBilling: OperationState,
    internal val resourceManager: ResourceManager
) : BaseViewModel(appSharedPreferences, session, log) {

    /**
     * Starts with whatever authRepository.phoneCodes holds when this is built, which may be null;
     * ensurePhoneCodes fills it after a fetch.
     */
    val phoneCodes = MutableLiveData<List<String>>(authRepository.phoneCodes)
    /**
     * Each change posts a new State wrapped in a ConsumableValue, so observers get a fresh value
     * every time.
     */
    val state: SingleLiveEvent<State> = SingleLiveEvent()

    /**
     * Set when the user info loads; edits are compared with it to decide whether saving is
     * enabled.
     */
    lateinit var initialState: State

    /**
     * Throws NullPointerException until the first State is posted, so any handler that reads it
     * must wait until the user info has loaded.
     */
    internal val currentState get() = state.value!!.value

    /**
     * Skips the network when cached codes exist. Either way the busy flag set in initFromIntent
     * ends up cleared, either at once or when the error modal is closed.
     */
    private suspend fun ensurePhoneCodes() {
        if (authRepository.phoneCodes != null && authRepository.phoneCodes!!.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                setBusy(false)
            }
            return
        }
        authRepository.getPhoneCodes().onSuccess {
            withContext(Dispatchers.Main) {
                phoneCodes.value = authRepository.phoneCodes
                setBusy(false)
            }
        }.onError {
            withContext(Dispatchers.Main) {
                showErrorDialog { dialog ->
                    dialog.dismiss()
                    setBusy(false)
                }
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                showExceptionDialog { setBusy(false) }
            }
        }
    }

    data class ContactDetailsState(
        val address: AddressTextComponent.Address,
        val phoneNumber: PhoneNumberComponent.PhoneNumber
    )

    data class State(
        val firstName: String,
        val firstNameState: FieldState.ConnectionState?,
        val lastName: String,
        val lastNameState: FieldState.ConnectionState?,
        val email: String,
        val contactDetails: ContactDetailsState?,
        val photoData: AvatarView.Data,
        val isSaveEnabled: Boolean
    )

    /**
     * A null errorReason is sent as the text "null". The reason is added only for errors, so a
     * success event carries just the three flags.
     */
    internal fun logAccountChanged(error: Boolean, errorReason: String?, avatarChanged: Boolean, namesChanged: Boolean) {
        val params = AnalyticsParams()
        params.add(AnalyticsParams.BoolParam("error", error))
        params.add(AnalyticsParams.BoolParam("avatar_changed", avatarChanged))
        params.add(AnalyticsParams.BoolParam("names_changed", namesChanged))
        if (error) {
            params.add(AnalyticsParams.AnalyticsParam("error_reason", errorReason ?: "null"))
        }
        appRepository.logUserEvent("account_changed", params)
    }

    /**
     * Returns true at once, before the fetch ends. The screen stays busy until the phone codes
     * load or an error modal is closed.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        setBusy(true)

        viewModelScope.launch(ioContext) {
            appRepository.fetchUserInfo().onSuccess { result ->
                val photo = localStorage.getAvatar(result.data.uuid)
                withContext(Dispatchers.Main) {
                    val contactDetailsState = result.data.contactDetails?.let {
                        ContactDetailsState(AddressTextComponent.Address.Valid(
                            it.placeId, it.countryIsoCode, it.formattedAddress),
                            PhoneNumberComponent.PhoneNumber(it.phoneCode, it.phoneNumber))
                    }
                    val viewState = result.data.run {
                        State(
                            firstName ?: "",
                            null,
                            lastName ?: "",
                            null,
                            email,
                            contactDetailsState,
                            AvatarView.Data(firstName ?: "", lastName ?: "", photo, AvatarView.Mode.EDIT), false)
                    }
                    // The copy becomes the baseline that every later edit is compared with.
                    initialState = viewState.copy()
                    state.value = ConsumableValue(viewState)
                    // Phone codes are only needed when the user has contact details
                    if (result.data.contactDetails != null) {
                        ensurePhoneCodes()
                    } else {
                        withContext(Dispatchers.Main) {
                            setBusy(false)
                        }
                    }
                }
            }.onError {
                withContext(Dispatchers.Main) {
                    showErrorDialog { dialog ->
                        dialog.dismiss()
                        setBusy(false)
                        // After a failed load, the modal's button also posts a null blocking
                        // event, so the screen does not remain with no data.
                        blockingEvents.postEvent(null)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    showExceptionDialog {
                        setBusy(false)
                        blockingEvents.postEvent(null)
                    }
                }
            }
        }

        return true
    }

    /** A typed name: the fields' checks start over and saving depends on a change. */
    fun onNamesChanged(firstName: String, lastName: String) {
        // Field checks are reset to null, which is also their value in initialState. If the user
        // types the original names back and changes nothing else, the two states match and saving
        // is disabled again.
        val edited = currentState.copy(firstName = firstName, lastName = lastName, firstNameState = null, lastNameState = null)
        // isSaveEnabled is forced to false on both sides so that the flag itself cannot make the
        // states differ.
        state.value = ConsumableValue(edited.copy(isSaveEnabled = edited.copy(isSaveEnabled = false) != initialState.copy(isSaveEnabled = false)))
    }

    /** An edited phone code or number of an account with contact details: saving depends on a change. */
    fun onPhoneChanged(phone: PhoneNumberComponent.Value) {
        // Accounts without contact details ignore phone edits. An unchanged code and number post
        // no new state.
        val details = currentState.contactDetails ?: return
        if (phone.phoneCode == details.phoneNumber.code && phone.phone == details.phoneNumber.number) return
        editContactDetails(details.copy(phoneNumber = PhoneNumberComponent.PhoneNumber(phone.phoneCode, phone.phone)))
    }

    /** An address picked in the place search for an account with contact details. */
    fun onAddressPicked(address: AddressTextComponent.AddressSelection.PlaceAddress) {
        val details = currentState.contactDetails ?: return
        editContactDetails(details.copy(address = AddressTextComponent.Address.Valid(address.placeId, address.country, address.text)))
    }

    /**
     * Uses the same comparison as onNamesChanged but leaves the name checks as they are.
     */
    private fun editContactDetails(details: ContactDetailsState) {
        val edited = currentState.copy(contactDetails = details)
        state.value = ConsumableValue(edited.copy(isSaveEnabled = edited.copy(isSaveEnabled = false) != initialState.copy(isSaveEnabled = false)))
    }

    /** A picked avatar (request 1000), already scaled down; it can be saved at once. */
    fun onPhotoPicked(photo: Bitmap) {
        val photoData = currentState.photoData.copy(photo = photo)
        // Saving is enabled without any comparison, even if the chosen picture matches the current
        // one.
        state.value = ConsumableValue(currentState.copy(photoData = photoData, isSaveEnabled = true))
    }

    /** An API error: the retry modal, whose button runs [onClose]. */
    private fun showErrorDialog(onClose: (ModalDialog) -> Unit) {
        // The dialog is handed to onClose, so the caller has to dismiss it, as every caller here
        // does.
        showRetryModal {
            onClose(it)
            Unit
        }
    }

    /** No answer from the server: the no-internet modal, whose button runs [onClose]. */
    private fun showExceptionDialog(onClose: () -> Unit) {
        // Unlike showErrorDialog, this dismisses the dialog itself before running onClose.
        showDialog {
            it.dismiss()
            onClose()
        }
    }

    /**
     * Only an account with contact details whose address is not Valid counts as invalid; an
     * account with no contact details always passes.
     */
    fun isAddressInvalid(): Boolean {
        if (currentState.contactDetails != null) {
            return !(currentState.contactDetails?.address is AddressTextComponent.Address.Valid)
        }
        return false
    }

    fun onSaveClick() {
        // The save click is ignored when nothing has changed.
        if (!currentState.isSaveEnabled) return

        val firstNameState = stringValidation.validateRequired(currentState.firstName)
        val lastNameState = stringValidation.validateRequired(currentState.lastName)
        // Anything other than ConnectionStateRequest counts as a failed check. The results are
        // shown on the fields, and no request is sent and the busy flag is not set.
        if (firstNameState !is FieldState.ConnectionState.ConnectionStateRequest || lastNameState !is FieldState.ConnectionState.ConnectionStateRequest) {
            state.value = ConsumableValue(currentState.copy(firstNameState = firstNameState, lastNameState = lastNameState))
            return
        }

        setBusy(true)
        viewModelScope.launch(ioContext) {
            saveProfile()
        }
    }

    private suspend fun saveProfile() {
        // The photo is only sent when it differs from the one loaded initially
        val photo: Bitmap? = if (initialState.photoData.photo != null) {
            // With an initial photo, a bitmap equal to it by sameAs is sent as null. If the photo
            // was removed, sameAs gives null, which is not true, so null is sent anyway.
            if (currentState.photoData.photo?.sameAs(initialState.photoData.photo) == true) null else currentState.photoData.photo
        } else currentState.photoData.photo

        appRepository.updateProfile(currentState.firstName, currentState.lastName, photo, currentState.contactDetails?.let {
            // The cast requires a Valid address and throws otherwise; isAddressInvalid reports
            // whether this holds.
            val address = it.address as AddressTextComponent.Address.Valid
            ContactDetailsDto(
                address.text, address.country, address.placeId, it.phoneNumber.code, it.phoneNumber.number)
        }).onSuccess {
            // The saved values become the starting ones (names judged against the old ones first).
            UpdateProfileStage1(this, photo).run()
        }.onError { error ->
            // 451 gives the restricted-country modal, any other error the retry modal.
            UpdateProfileStage2(this, photo, error).run()
        }.onFailure {
            withContext(Dispatchers.Main) {
                // A failure with no server answer is logged as an error with the exception text,
                // and namesChanged is false.
                logAccountChanged(true, it.toString(), photo != null, false)
                showExceptionDialog { setBusy(false) }
            }
        }
    }

    /**
     * Walks the stack from the top down and skips the current activity. A ConnectActivity found
     * next gives false. Another activity for which checkBlocked(false) is true is removed, and the
     * walk continues. Any other activity replaces the dialog with an OK-only modal and gives true.
     * For example, with the stack [Connect, Settings, Account], Settings is removed if it reports
     * true and the result is false; otherwise the result is true.
     */
    private fun finishConnectActivities(dialog: ModalDialog): Boolean {
        val iterator = navigation.activities.descendingIterator()
        // The top of the stack is the current activity
        iterator.next()
        while (iterator.hasNext()) {
            val controllerActivity = iterator.next()
            val connect: Boolean
            if (controllerActivity.javaClass == ConnectActivity::class.java) {
                connect = true
            } else {
                if (controllerActivity.checkBlocked(false)) {
                    iterator.remove()
                    continue
                }
                Log.e(NavigationStack::class.java.simpleName, "Could not finish $controllerActivity")
                connect = false
            }
            if (!connect) {
                dialog.dismiss()
                val b = ModalDialog.OperationRunningModalBuilder()
                b.addElement(4, ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action) {})
                errorModalEvents.postEvent(b.build())
            }
            return !connect
        }
        // Reached only when every activity below the top was removed or there was none.
        throw IllegalArgumentException("Activity: ${ConnectActivity::class.java} not found")
    }

    /** The names the Java click handlers read (AccountClickListener, AccountLoginAction, LogoutConfirmHandler). */
    @JvmField
    val dispatcher: CoroutineContext = ioContext
    @JvmField
    val resources: ResourceManager = resourceManager
    @JvmField
    val subscriptionRepository: OperationState = caristaBilling

    /** The account shown on screen (its e-mail starts the password change). */
    fun getAccount(): State = currentState

    /**
     * Lets Java callers set the busy flag through setBusy.
     */
    fun setLoading(loading: Boolean) = setBusy(loading)

    companion object {
        /** True when the dialog was replaced because another screen below could not be finished. */
        @JvmStatic
        fun isActionBlocked(viewModel: AccountViewModel, dialog: ModalDialog): Boolean = viewModel.finishConnectActivities(dialog)

        // Calls finishConnectActivities with the same arguments as isActionBlocked, so the two
        // give the same result.
        @JvmStatic
        fun tryHandleModal(viewModel: AccountViewModel, dialog: ModalDialog): Boolean = viewModel.finishConnectActivities(dialog)
    }

}
