package com.velveria.carista

import android.graphics.Bitmap
import app.vehicle.ConsumableValue

class UpdateProfileStage1Action(private val model: AccountViewModel, private val changedPhoto: Bitmap?) {
	fun run() {
		// Pending names are cleared, the avatar takes the saved names, and edit mode ends.
		model.uiStateEvents.setValue(
				ConsumableValue(
						model.currentState.copy(
								nonApprovedFirstName = null,
								nonApprovedLastName = null,
								avatar = model.currentState.avatar.copy(
										firstName = model.currentState.firstName,
										lastName = model.currentState.lastName
								),
								isEditing = false
						)
				)
		)
		// False marks success. A photo counts as changed whenever one was supplied.
		model.notifyProfileUpdate(
				false,
				null,
				changedPhoto != null,
				model.currentState.firstName != model.initialState.firstName
						|| model.currentState.lastName != model.initialState.lastName
		)
		// This must follow notifyProfileUpdate, because the name flags compare against the old
		// initialState.
		model.initialState = model.currentState.copy()
		model.setBusy(false)
	}
}
