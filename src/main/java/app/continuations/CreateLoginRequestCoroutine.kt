package app.continuations

import com.velveria.carista.CreateNewPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the no-internet modal continuation on the main dispatcher for the given view model.
 */
suspend fun createLoginRequestCoroutine(viewModel: CreateNewPasswordViewModel) {
    // The continuation object itself is the block run on the main dispatcher
    withContext(Dispatchers.Main, NoInternetModalContinuation(viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
