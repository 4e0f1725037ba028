package app.net.coroutines

import wn.q0_2
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Suspends, then resumes with the exception from a dispatched task instead of throwing it directly.
suspend fun suspendAndThrow(exception: Exception): Unit = suspendCoroutine { cont ->
    q0_2.a
        .P0(cont.context, Runnable {
            // The exception surfaces at the caller's suspension point, resumed through the
            // dispatcher.
            cont.resumeWithException(exception)
        })
}
