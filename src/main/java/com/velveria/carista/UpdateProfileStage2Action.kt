/*
 * Reacts to an API error from a profile update. Code 451 gets a restricted-country modal whose
 * extra action opens the restricted-countries page in a web view; any other code gets a retry
 * modal. In every case busy is cleared and the failure is logged with the server's error text.
 */
package com.velveria.carista

import android.graphics.Bitmap
import auth.ApiResult
import app.api.response.ProfileErrorResponse
import app.modal.ModalDialog
import com.velveria.carista.util.Log
import app.vehicle.postEvent

class UpdateProfileStage2Action(
		private val result: ApiResult.ApiError<Unit, ProfileErrorResponse>, private val model: AccountViewModel,
		private val changedPhoto: Bitmap?
) {
	object DismissModalHandler : (ModalDialog) -> Unit {
		override fun invoke(modalDialog: ModalDialog) {
			modalDialog.dismiss()
		}
	}

	/**
	 * This is a class, unlike the dismiss handlers, because it needs the view model's navigation
	 * events, intent creator and string resources.
	 */
	class RestrictedCountryModalAction(private val model: AccountViewModel) : (ModalDialog) -> Unit {
		override fun invoke(modalDialog: ModalDialog) {
			model.navigationEvents.postEvent(
					ControllerViewModel.NavigationEvent(
							model.intentCreator.webViewIntent(model.resourceManager.getString(R.string.url_restricted_countires)),
							false
					)
			)
		}
	}

	object DismissModalAction : (ModalDialog) -> Unit {
		override fun invoke(modalDialog: ModalDialog) {
			modalDialog.dismiss()
		}
	}

	fun run() {
		if (result.code == 451) {
			// User in restricted country
			val modalBuilder = ModalDialog.RestrictedCountryModalBuilder()
			modalBuilder.addOkButton(DismissModalHandler)
			modalBuilder.addDefectiveAdapterAction(RestrictedCountryModalAction(model))
			val modal = modalBuilder.build()
			Log.d("AccountViewModel", "Restricted Country Modal shown")
			model.errorModalEvents.postEvent(modal)
		} else {
			model.showRetryModal(DismissModalAction)
		}
		model.setBusy(false)
		// This is null when the response carried no parsed error body, and the log then gets null.
		val error = result.error?.error
		model.logAccountChanged(
				true,
				error,
				changedPhoto != model.initialState.photoData.photo,
				model.currentState.firstName != model.initialState.firstName
						|| model.currentState.lastName != model.initialState.lastName
		)
	}
}
