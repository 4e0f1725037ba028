/*
 * Clears busy on the main thread, then shows an AccountActions dialog for this view model with
 * kind 0.
 */
package app.continuations

import com.velveria.carista.AccountViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun AccountViewModel.ensurePhoneCodesCoroutine() {
    withContext(Dispatchers.Main) {
        setBusy(false)
        showDialog(AccountActions(this@ensurePhoneCodesCoroutine, 0))
    }
}
