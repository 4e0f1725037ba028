package com.velveria.carista

import app.dto.ContactDetailsDto as ContactDetails
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.velveria.carista.ui.AddressTextComponent
import com.velveria.carista.util.Log
import app.vehicle.FieldState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.modal.ModalDialog
import app.vehicle.postEvent

/**
 * Perform the call for updating the user's name and shipping address.
 */
class ContactDetailsUpdateJob(
    private val viewModel: AdditionalAccountInfoViewModel,
    private val withAddress: Boolean,
) {

    /**
     * This starts the update operation.
     * Passes the result on to one of the handlers for
     * 1. update on success
     * 2. update on error
     * 3. rest other failure cases
     */
    suspend fun run() {
        val user = viewModel.appRepository.getCurrentUser()
            ?: throw IllegalStateException("No user logged in.")

        val firstName: String
        val lastName: String
        // The name check runs before the address shortcut, so invalid names throw even when no
        // address update follows.
        if (viewModel.needsNames.value!!) {
            firstName = viewModel.firstName.value ?: ""
            lastName = viewModel.lastName.value ?: ""

            val firstNameState = viewModel.stringValidation.validateRequired(firstName)
            // Both names must validate to ConnectionStateRequest; any other result for either one
            // aborts the update with an exception.
            if (firstNameState !is FieldState.ConnectionState.ConnectionStateRequest
                || viewModel.stringValidation.validateRequired(lastName) !is FieldState.ConnectionState.ConnectionStateRequest) {
                throw IllegalStateException("Trying to update profile without valid names")
            }
        } else {
            // Names are not collected in this branch, so the stored user's names are sent again
            // unchanged; a user without stored names makes this throw.
            firstName = user.firstName!!
            lastName = user.lastName!!
        }

        //if not needed, just post busy(false)
        if (!withAddress || viewModel.address.value == null) {
            viewModel.postBusy(false)
            return
        }

        // The cast assumes any non-null address has already been validated; another Address
        // variant would throw here.
        val addressValue = viewModel.address.value as AddressTextComponent.Address.Valid
        val phoneValue = viewModel.phoneNumber.value!!
        val newAddress = ContactDetails(addressValue.text, addressValue.country, addressValue.placeId,
            phoneValue.phoneCode, phoneValue.phone)

        // The third argument is always null in this job.
        val result = viewModel.appRepository.updateProfile(firstName, lastName, null, newAddress)
        result.onSuccess {
            // Refreshes the user, then completes the update with success on the UI thread.
            viewModel.authRepository.refreshUser()
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                viewModel.finishWithResult(true)
            }
        }.onError { error ->
            /*
             * Handles the update failure on the UI thread.
             *
             * for restricted country:
             * [viewModel]'s error observer receives restricted country error modal
             *
             * for other errors:
             * [viewModel] shows its retry modal
             */
            withContext(Dispatchers.Main) {
                viewModel.setBusy(false)
                // 451: unavailable for legal reasons
                if (error.code == 451) {
                    val errorModal = ModalDialog.RestrictedCountryModalBuilder().apply {
                        addOkButton { modal ->
                            modal.dismiss()
                        }
                        addDefectiveAdapterAction {
                            val url = viewModel.resourceManager.getString(R.string.url_restricted_countires)
                            val browserIntent = viewModel.intentCreator.createBrowserIntent(url)
                            viewModel.navigationEvents.postEvent(ControllerViewModel.NavigationEvent(browserIntent, false))
                        }
                    }.build()
                    Log.info("AdditionalAccountInfoViewModel", "Restricted Country Modal shown")
                    viewModel.errorModalEvents.postEvent(errorModal)
                } else {
                    viewModel.showRetryModal {
                        it.dismiss()
                    }
                }
            }
        }.onFailure {
            // Completes the update operation with error on the UI thread.
            withContext(Dispatchers.Main) {
                // Busy is cleared before the dialog opens, so the form is usable again once the
                // dialog is dismissed.
                viewModel.setBusy(false)
                viewModel.showDialog {
                    it.dismiss()
                }
            }
        }
    }

}
