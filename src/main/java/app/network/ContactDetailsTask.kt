/*
 * Runs as a coroutine body. It refreshes the user through the repository on whatever dispatcher
 * launched it, then switches to the main dispatcher to deliver the result.
 */
package app.network

import auth.ApiResult
import auth.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fetches the user's account again (with its contact details) after an unlock status said the
 * contact details are not ready, and hands the result to [onResult] on the main thread.
 * [completion] is the caller's continuation slot; it is not used, since the task is started with
 * launch.
 */
class ContactDetailsTask(
    private val repository: AuthRepository,
    private val onResult: (ApiResult<*, *>) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.refreshUser()
        // Delivery always happens on the main dispatcher, and the result is handed over unchanged
        // whether it is a success, an error or a failure.
        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }
}
