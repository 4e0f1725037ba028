/*
 * Handles a profile update that found no connection: it shows an AccountActions dialog and logs
 * the change with the error flag and no_internet, noting changed photo or names.
 */
package com.velveria.carista

import android.graphics.Bitmap
import app.continuations.AccountActions

class UpdateProfileNoInternetAction(private val model: AccountViewModel, private val changedPhoto: Bitmap?) {
	fun run() {
		model.showDialog(AccountActions(model, 3))
		model.logAccountChanged(
				true,
				"no_internet",
				changedPhoto != model.initialState.photoData.photo,
				model.currentState.firstName != model.initialState.firstName
						|| model.currentState.lastName != model.initialState.lastName
		)
	}
}
