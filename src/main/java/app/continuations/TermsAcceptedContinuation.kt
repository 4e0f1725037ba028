/*
 * Sends acceptance of the latest terms version to the API and handles three outcomes. Success
 * clears loading and marks the terms up to date. A 400 error reloads the view model, another error
 * shows a modal, and a failure navigates with a consumer of kind 1. TermsAcceptedContinuation
 * wraps this call as a coroutine block.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel
import com.velveria.carista.util.Log
import dk.TermsRequest
import app.api.response.TermsAndConditionsStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vehicle.AppRepository
import auth.onError
import auth.onFailure
import auth.onSuccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Sends the acceptance of the current terms version and handles each kind of result.
internal suspend fun ConnectViewModel.termsAcceptedContinuation() {
    // AppRepository.acceptance must be set before this runs, since the !! throws a
    // NullPointerException when it is null.
    appRepository.apiService.acceptTermsAndConditions(TermsRequest(AppRepository.acceptance!!.latestVersion))
        .onSuccess {
            withContext(Dispatchers.Main) {
                setLoading(false)
                refreshVersion()
                appRepository.setTermsAndConditionsAccepted(TermsAndConditionsStatusResponse.AcceptanceStatus.UP_TO_DATE)
            }
        }
        .onError { error ->
            when (error.code) {
                // The log ties a 400 to accepting a version that is not the latest. This branch
                // reloads without clearing loading and without switching to Main.
                400 -> {
                    Log.d("ConnectViewModel", "User attempted to accept not latest Terms and Conditions")
                    ConnectViewModel.reload(this)
                }
                else -> withContext(Dispatchers.Main) {
                    setLoading(false)
                    showModal { it.dismiss(); onTermsFailed() }
                }
            }
        }
        .onFailure {
            withContext(Dispatchers.Main) {
                setLoading(false)
                navigate(ConnectViewModelConsumer(this@termsAcceptedContinuation, 1))
            }
        }
}

/**
 * The form ConnectStartAction launches on the view model's scope: TermsAcceptedContinuation(viewModel, null);
 * the completion is not used.
 */
class TermsAcceptedContinuation(
    private val model: ConnectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.termsAcceptedContinuation()
}
