/*
 * On the main dispatcher, shows the no-internet modal with a ViewModelCallback built from this
 * view model and 11.
 */
package app.continuations

import callbacks.ViewModelCallback
import com.velveria.carista.Enable2faViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun enable2faSendCodeCoroutine(viewModel: Enable2faViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.showNoInternetModal(ViewModelCallback(viewModel, 11))
    }
}
