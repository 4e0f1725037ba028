/*
 * Applies a successful profile save: it publishes a state where the avatar takes the current names
 * and saving is off, logs the change, then resets the baseline and clears busy.
 */
package com.velveria.carista

import android.graphics.Bitmap
import app.vehicle.ConsumableValue

class UpdateProfileStage1Action(private val model: AccountViewModel, private val changedPhoto: Bitmap?) {
	fun run() {
		// The avatar takes the saved names, and saving is off until the next change.
		model.state.setValue(
				ConsumableValue(
						model.currentState.copy(
								photoData = model.currentState.photoData.copy(
										firstName = model.currentState.firstName,
										lastName = model.currentState.lastName
								),
								isSaveEnabled = false
						)
				)
		)
		// This runs before initialState is replaced, so the names are still compared with the old
		// saved ones.
		model.logAccountChanged(
				false,
				null,
				changedPhoto != null,
				model.currentState.firstName != model.initialState.firstName
						|| model.currentState.lastName != model.initialState.lastName
		)
		model.initialState = model.currentState.copy()
		model.setBusy(false)
	}
}
