package app.continuations

import com.velveria.carista.UnlockSettingViewModel
import callbacks.ViewModelCallback
import app.modal.ModalDialog
import app.vehicle.Consumer
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun UnlockSettingViewModel.ensureSfdResultCoroutine() {
    withContext(Dispatchers.Main) {
        // The callback wraps this view model with code 22 and is shown on the main thread.
        // Kind 22 closes the modal it is handed.
        @Suppress("UNCHECKED_CAST")
        showDialog(ViewModelCallback(this@ensureSfdResultCoroutine, 22) as Consumer<ModalDialog>)
    }
}
