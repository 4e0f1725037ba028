/*
 * Shares one parent job and scope so that all of their child coroutines can be cancelled together.
 */
package app.continuations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object ScopeCanceller {

    val job: Job = Job()

    val scope = CoroutineScope(job)

    /**
     * Cancels and awaits each child in turn. The parent job stays active, so the scope remains
     * usable afterwards.
     */
    suspend fun cancelScope() {
        for (activeJob in job.children) {
            activeJob.cancel()
            activeJob.join()
        }
    }
}
