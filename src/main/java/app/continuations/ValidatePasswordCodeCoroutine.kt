/*
 * Clears busy on the main thread, then shows a Dialogs instance made with code 26.
 */
package app.continuations

import com.velveria.carista.OtpVerificationViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun OtpVerificationViewModel.validatePasswordCodeCoroutine() {
    withContext(Dispatchers.Main) {
        setBusy(false)
        showDialog(Dialogs(26))
    }
}
