/*
 * On the main dispatcher, ends the busy state and shows a retry modal whose callback dismisses the
 * dialog and passes null to errorLive.m.
 */
package app.continuations

import com.velveria.carista.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun accountEnsureCodesCoroutine(viewModel: AccountViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.setBusy(false)
        viewModel.showRetryModal { dialog ->
            dialog.dismiss()
            viewModel.errorLive.m(null)
        }
    }
}
