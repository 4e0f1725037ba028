/*
 * Implements the raw coroutine function shape by hand. invoke starts the suspending collection on
 * the given continuation and returns either its result or the suspension marker.
 */
package app.vehicle

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that a screen launches in its lifecycle scope: it collects the network
 * status and hands each value to [onChange] until the scope ends.
 */
class SettingsCollector(
    private val source: NetworkStatusManager,
    private val onChange: (NetworkStatusManager.Status) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    /**
     * Starting without interception runs collect at once on the caller's thread until its first
     * suspension.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        (suspend { collect() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun collect() {
        source.statusFlow.collect { onChange(it) }
    }
}
