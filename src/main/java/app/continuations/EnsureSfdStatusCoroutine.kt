/*
 * On the main thread, shows a retry modal whose action dismisses it and finishes as not unlocked.
 */
package app.continuations

import com.velveria.carista.UnlockSettingViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun UnlockSettingViewModel.ensureSfdStatusCoroutine() {
    withContext(Dispatchers.Main) {
        showRetryModal {
            it.dismiss()
            finishWithUnlocked(false)
        }
    }
}
