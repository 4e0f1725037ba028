/*
 * Suspend lambda that ignores its scope and suspends until the model's refreshTermsStatus returns.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * OK on the no-internet modal of the terms status (ConnectViewModelConsumer id 0): fetches the terms
 * status again on the view model's dispatcher. Launched as FetchTermsStatusRefresh(viewModel, null);
 * the completion is not used.
 */
class FetchTermsStatusRefresh(
    private val model: ConnectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any exception from the refresh reaches whatever launched this lambda.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.refreshTermsStatus()
}
