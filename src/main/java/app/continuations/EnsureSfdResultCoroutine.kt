package app.continuations

import com.velveria.carista.UnlockSettingViewModel
import app.callbacks.ViewModelCallback
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

private suspend fun UnlockSettingViewModel.ensureSfdResultCoroutine() {
    CoroutineLauncher.await(Dispatchers.Main) {
        // The callback wraps this view model with code 22 and is shown on the main thread.
        showDialog(ViewModelCallback(this@ensureSfdResultCoroutine, 22))
    }
}
