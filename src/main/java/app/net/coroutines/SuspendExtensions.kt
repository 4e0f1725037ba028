package app.net.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Suspends, then resumes with the exception from a dispatched task instead of throwing it directly.
suspend fun suspendAndThrow(exception: Exception): Unit = suspendCoroutine { cont ->
    Dispatchers.Default
        .dispatch(cont.context, Runnable {
            // The exception surfaces at the caller's suspension point, resumed through the
            // dispatcher.
            cont.resumeWithException(exception)
        })
}
