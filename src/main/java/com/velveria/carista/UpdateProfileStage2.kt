/*
 * Moves handling of a failed profile update onto the main dispatcher, where
 * UpdateProfileStage2Action shows the modal and logs the error; run suspends until that finishes.
 */
package com.velveria.carista

import android.graphics.Bitmap
import auth.ApiResult
import app.api.response.ProfileErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateProfileStage2(
		private val model: AccountViewModel,
		private val changedPhoto: Bitmap?,
		private val result: ApiResult.ApiError<Unit, ProfileErrorResponse>
) {
	suspend fun run() {
		// Handles the failed update on the main thread
		withContext(Dispatchers.Main) {
			UpdateProfileStage2Action(result, model, changedPhoto).run()
		}
	}
}
