/*
 * Runs one authorization attempt and turns its outcome into UI events on the main thread. On
 * success it clears busy, posts a navigation event built from the view model's intent creator and
 * clears blocking events. On failure it refreshes the session in a separate IO coroutine and
 * clears busy only after that refresh.
 */
package com.velveria.carista

import androidx.lifecycle.viewModelScope
import auth.ApiResult
import app.vehicle.IntentCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vehicle.postEvent

internal open class AuthorizeOnCreateCoroutine(
    private val viewModel: AuthorizeViewModel
) {

    @Suppress("NestedBlockDepth")
    suspend operator fun invoke() {
        // Any ApiResult other than ApiSuccess, whatever its type arguments, counts as a failed
        // authorization.
        val authorized = viewModel.authRepository.authorize() is ApiResult.ApiSuccess<*, *>

        withContext(Dispatchers.Main) {
            if (authorized) {
                viewModel.setBusy(false)
                viewModel.navigationEvents.postEvent(ControllerViewModel.NavigationEvent(
                    IntentCreator.connectIntent(viewModel.intentCreator, 2), false
                ))
                viewModel.blockingEvents.postEvent(null)
            } else {
                // The launch is in viewModelScope, so invoke returns without waiting, and the
                // refresh is cancelled along with the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.authRepository.refreshSession()
                    // This block runs on Dispatchers.IO, unlike the success branch's setBusy,
                    // which runs on Main.
                    viewModel.postBusy(false)
                }
            }
        }
    }
}
