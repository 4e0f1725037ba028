package app.continuations

import com.velveria.carista.OtpVerificationViewModel
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

private suspend fun OtpVerificationViewModel.validatePasswordCodeCoroutine() {
    // Runs on the main dispatcher because it clears busy and opens a dialog.
    CoroutineLauncher.await(Dispatchers.Main) {
        setBusy(false)
        showDialog(Dialogs(26))
    }
}
