/*
 * Passes each status from the manager's shared flow to the collector; run suspends until its
 * coroutine is cancelled.
 */
package app.vehicle

class CollectStatusJob(
    private val manager: NetworkStatusManager,
    private val collector: (NetworkStatusManager.Status) -> Unit) {

    suspend fun run() {
        manager.statusFlow.collect {
            collector(it)
        }
    }
}
