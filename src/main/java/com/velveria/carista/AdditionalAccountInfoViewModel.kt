package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import app.vehicle.SingleLiveEvent
import app.vehicle.StringValidation
import auth.ApiResult
import auth.AuthRepository
import app.continuations.AdditionalAccountInfoObserver
import app.continuations.EnsurePhoneCodesAvailable
import auth.onSuccess
import com.velveria.carista.service.Session
import com.velveria.carista.ui.AddressTextComponent
import com.velveria.carista.ui.PhoneNumberComponent
import com.velveria.carista.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

class AdditionalAccountInfoViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    internal val intentCreator: IntentCreator,
    private val ioContext: CoroutineContext,
    internal val authRepository: AuthRepository,
    internal val appRepository: AppRepository,
    internal val resourceManager: ResourceManager,
    internal val stringValidation: StringValidation
) : BaseViewModel(appSharedPreferences, session, log) {

    @JvmField
    val firstName = MutableLiveData<String>()
    @JvmField
    val lastName = MutableLiveData<String>()
    val phoneCodes = MutableLiveData<List<String>>()
    val phoneNumber = MutableLiveData<PhoneNumberComponent.Value?>(null)
    val address = MutableLiveData<AddressTextComponent.Address?>(null)
    @JvmField
    val saveEnabled = MutableLiveData<Boolean>()
    val dismissEvent = SingleLiveEvent<Unit>()
    @JvmField
    val needsNames = MutableLiveData<Boolean>()

    /** Logs the cancel and done taps of the binding: the app's logger (App hands it its Analytics); the graph passes none here. */
    @JvmField
    val analytics: AnalyticsLogger = App.instance.analyticsProvider.get()

    /** Posted by the done button: the names and the contact details go to the server. */
    @JvmField
    val doneEvent = MutableLiveData<Unit?>()
    private val doneObserver = Observer<Unit?> {
        setBusy(true)
        viewModelScope.launch(ioContext) { ContactDetailsUpdateJob(this@AdditionalAccountInfoViewModel, true).run() }
    }

    init {
        doneEvent.observeForever(doneObserver)
    }

    private val firstNameObserver = AdditionalAccountInfoObserver(this, 0)
    private val lastNameObserver = AdditionalAccountInfoObserver(this, 1)

    /** The busy flag: reads the last value set, writes through setBusy (main thread only). */
    var isBusy: Boolean
        get() = busyMutable.value?.value == true
        @JvmName("changeBusy") set(value) = setBusy(value)

    /**
     * Returns true at once; loading continues in the background with the screen marked busy.
     */
    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        setBusy(true)

        viewModelScope.launch(ioContext) {
            if (!ensurePhoneCodesLoaded()) {
                return@launch
            }

            // Runs after the phone codes check, so a failed fetch returns early without requiring
            // a current user.
            val currentUser = appRepository.getCurrentUser()
                ?: throw IllegalStateException("No current user")
            val firstNameIsValid = stringValidation.validateRequired(
                currentUser.firstName
            ) is FieldState.ConnectionState.ConnectionStateRequest
            val lastNameIsValid = stringValidation.validateRequired(
                currentUser.lastName
            ) is FieldState.ConnectionState.ConnectionStateRequest
            // Names are requested when either stored name fails validation; a null name is passed
            // to the validator as it stands.
            val userNeedsNames = !(firstNameIsValid && lastNameIsValid)
            if (userNeedsNames) {
                Log.d(
                    TAG, "User has valid firstName=$firstNameIsValid." +
                            " User has valid lastName=$lastNameIsValid."
                )
            }
            // LiveData values are assigned with setValue, which must run on the main thread, so
            // the IO work hands off here.
            withContext(Dispatchers.Main) {
                // ensurePhoneCodesLoaded returned true, so phoneCodes was either already present
                // or just fetched.
                phoneCodes.value = authRepository.phoneCodes!!
                needsNames.value = userNeedsNames
                if (userNeedsNames) {
                    // Names are trimmed and only prefilled when the user has to supply them;
                    // otherwise the fields stay unset.
                    firstName.value = currentUser.firstName?.trim() ?: ""
                    lastName.value = currentUser.lastName?.trim() ?: ""
                }
                // Observers attach only after needsNames is set, because updateSaveEnabled
                // dereferences needsNames.value with !! and would throw before that.
                firstName.observeForever(firstNameObserver)
                lastName.observeForever(lastNameObserver)
                setBusy(false)
            }
        }
        return true
    }

    /**
     * Fetches the phone codes if they are not loaded yet.
     * This must be called from a coroutine
     */
    private suspend fun ensurePhoneCodesLoaded(): Boolean {
        if (authRepository.phoneCodes == null) {
            Log.d(TAG, "Phone codes is null")
            val getPhoneCodesResult = authRepository.fetchPhoneCodes()
            val showResultResult = getPhoneCodesResult.andThen { showResult(it) }
            showResultResult.onSuccess { postBusy(false) }
            // The result reflects only the fetch; busy is cleared above only when showing the
            // result also succeeds.
            return getPhoneCodesResult is ApiResult.ApiSuccess<*, *>   //whether we were able to fetch the phoneCodes
        }
        return true
    }

    /**
     * Shows the outcome of a fetch: any outcome but success clears busy and shows the retry modal,
     * whose dismissal ends the screen with a false result. The result is returned unchanged.
     */
    private suspend fun <T, E> showResult(result: ApiResult<T, E>): ApiResult<T, E> {
        if (result !is ApiResult.ApiSuccess<*, *>) {
            EnsurePhoneCodesAvailable(this).execute()
        }
        return result
    }

    /** Passes this result, whatever its outcome, to block and returns what block makes of it. */
    private suspend fun <T, E, R, F> ApiResult<T, E>.andThen(
        block: suspend (ApiResult<T, E>) -> ApiResult<R, F>
    ): ApiResult<R, F> = block(this)

    /** A name edit (AdditionalAccountInfoObserver) or a phone or address edit of the screen (the activity): saving depends on the form. */
    fun onFieldChanged() = updateSaveEnabled()

    private fun updateSaveEnabled() {
        val phoneNumber = this.phoneNumber.value
        val phoneNumIsValid = phoneNumber != null && phoneNumber.phoneCode.isNotEmpty() && phoneNumber.phone.isNotEmpty()
        // Non-null here only because the observers that call this are registered after needsNames
        // is assigned in initFromIntent.
        val namesAreValid = if (this.needsNames.value!!) {
            val firstNameIsValid =
                stringValidation.validateRequired(firstName.value ?: "") is FieldState.ConnectionState.ConnectionStateRequest
            val lastNameIsValid =
                stringValidation.validateRequired(lastName.value ?: "") is FieldState.ConnectionState.ConnectionStateRequest
            firstNameIsValid && lastNameIsValid
        } else true
        val addressIsValid = address.value is AddressTextComponent.Address.Valid
        // Save needs a non-empty phone code and number, a Valid address, and valid names only when
        // the user lacks them.
        saveEnabled.value = phoneNumIsValid && address.value != null && namesAreValid && addressIsValid
    }

    /**
     * The caller reads the "updated" extra to learn whether the account info changed.
     */
    fun finishWithResult(updated: Boolean) {
        val resultIntent = Intent().apply {
            putExtra("updated", updated)
        }
        Log.d(TAG, "Dismissing Additional Account Info screen. " +
                "Account info updated: $updated")
        blockingEvents.postEvent(
            ControllerViewModel.ActivityResultEvent.of(resultIntent)
        )
    }

    /**
     * The observers were added with observeForever, so they stay attached until removed here.
     */
    override fun onCleared() {
        super.onCleared()
        this.firstName.removeObserver(this.firstNameObserver)
        this.lastName.removeObserver(this.lastNameObserver)
        doneEvent.removeObserver(doneObserver)
    }

    companion object {
        private const val TAG = "AdditionalAccountInfoViewModel"
    }
}
