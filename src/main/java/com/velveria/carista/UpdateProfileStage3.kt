package com.velveria.carista

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * No-connection path of the profile update. The photo is used only to report what changed.
 */
internal class UpdateProfileStage3(private val model: AccountViewModel,
								   private val changedPhoto: Bitmap?) {
	suspend fun run() {
		// Handles the missing connection on the main thread
		withContext(Dispatchers.Main) {
			UpdateProfileNoInternetAction(model, changedPhoto).run()
		}
	}
}
