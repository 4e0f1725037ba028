package app.continuations

import com.velveria.carista.UnlockSettingViewModel
import app.callbacks.ViewModelCallback
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun UnlockSettingViewModel.ensureSfdResultCoroutine() {
    withContext(Dispatchers.Main) {
        // The callback wraps this view model with code 22 and is shown on the main thread.
        showDialog(ViewModelCallback(this@ensureSfdResultCoroutine, 22))
    }
}
