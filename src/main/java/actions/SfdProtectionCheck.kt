/*
 * Runnable whose run launches a coroutine in the given scope. getSfdStatus runs on the
 * repository's dispatcher, and the result goes to a ViewModelCallback on the main dispatcher.
 * Nothing is delivered once the scope is cancelled.
 */
package actions

import app.continuations.ViewModelCallback
import com.velveria.carista.ChangeSettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the SFD status for a protected setting on the repository's dispatcher; the result goes
 * to ViewModelCallback (the unlock status branch), which takes the scope for a follow-up request.
 */
class SfdProtectionCheck(
    @JvmField val kind: Int,
    @JvmField val viewModel: ChangeSettingViewModel<*>,
    @JvmField val scope: CoroutineScope,
) : Runnable {

    override fun run() {
        val repository = viewModel.settingsRepository
        val callback = ViewModelCallback(viewModel, scope, 1)
        scope.launch(repository.dispatcher) {
            val result = repository.getSfdStatus()
            // Switching to Main before invoke keeps the callback on the main thread.
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }
}
