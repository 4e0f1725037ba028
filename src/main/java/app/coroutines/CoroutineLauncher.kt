/*
 * Launches a block in a fresh scope on the given context and returns its Job.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts fire-and-forget work on a given context (e.g. the repositories' IO context), outside any
 * screen's lifecycle: the work is not cancelled when the caller goes away.
 */
object CoroutineLauncher {
    /**
     * CoroutineScope adds a new Job when the context holds none. A Job already in the context
     * becomes the parent, and cancelling that Job cancels this work.
     */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(context).launch(block = block)
}
