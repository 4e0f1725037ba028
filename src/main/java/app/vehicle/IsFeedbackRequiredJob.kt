/*
 * Queries the repository for pending feedback on the caller's coroutine context, then passes the
 * boolean answer to the consumer on the main dispatcher.
 */
package app.vehicle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsFeedbackRequiredJob(
    private val repository: VehicleInfoRepository,
    private val uid: String,
    private val sourceId: String,
    private val request: SettingScope,
    private val callback: Consumer<Boolean>
) {

    suspend fun run() {
        val result = repository.isFeedbackPending(uid, sourceId, request)
        withContext(Dispatchers.Main) {
            callback.accept(result)
        }
    }
}
