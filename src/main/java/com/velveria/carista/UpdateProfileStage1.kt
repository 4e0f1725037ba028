package com.velveria.carista

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateProfileStage1(private val model: AccountViewModel, private val changedPhoto: Bitmap?) {
	suspend fun run() {
		// Applies the successful update on the main thread
		withContext(Dispatchers.Main) {
			// The action calls setValue rather than postValue, so the switch to Dispatchers.Main
			// is required.
			UpdateProfileStage1Action(model, changedPhoto).run()
		}
	}
}
