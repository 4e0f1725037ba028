/*
 * On the main dispatcher, shows a retry modal whose callback dismisses the dialog, clears the busy
 * flag and marks the code as not requested.
 */
package app.continuations

import com.velveria.carista.Enable2faViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun enable2faRequestCodeCoroutine(viewModel: Enable2faViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.showRetryModal { dialog ->
            dialog.dismiss()
            viewModel.setBusy(false)
            viewModel.setCodeRequested(false)
        }
    }
}
