package app.continuations

import com.velveria.carista.UnlockSettingViewModel
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

private suspend fun UnlockSettingViewModel.ensureSfdStatusCoroutine() {
    CoroutineLauncher.await(Dispatchers.Main) {
        // Dismissing the retry modal finishes with unlocked set to false, so no retry runs.
        showRetryModal {
            it.dismiss()
            finishWithUnlocked(false)
        }
    }
}
