package app.continuations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object ScopeCanceller {

    val job: Job = r5.b_2.c()

    val scope = CoroutineScope(job)

    /**
     * Cancels each child and waits for it before cancelling the next.
     */
    suspend fun cancelChildren() {
        for (activeJob in job.children) {
            activeJob.cancel()
            activeJob.join()
        }
    }
}
