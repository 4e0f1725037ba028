/*
 * Chooses between opening the unlock screen and showing the throttling modal by looking up the
 * stored two-factor state asynchronously.
 */
package app.dialog

import auth.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import twofactor.ValidationStatus

/**
 * What the unlock action of a change setting screen leads to: the unlock screen, or, while the
 * two-factor validation is throttled after too many wrong codes, the throttling modal.
 */
enum class DialogSpec {
    AVAILABLE,
    THROTTLED;

    companion object {
        /**
         * Reads the latest two-factor state on the repository's dispatcher and hands the spec to
         * the callback on the main thread.
         */
        @JvmStatic
        fun request(scope: CoroutineScope, repository: AuthRepository, callback: (DialogSpec) -> Any?): Job =
            scope.launch(repository.dispatcher) {
                // Any state other than THROTTLED, null included, yields AVAILABLE.
                val spec = if (repository.getLatest2faState() == ValidationStatus.THROTTLED) THROTTLED else AVAILABLE
                // The lookup runs on the repository's dispatcher, and switching back lets the
                // callback touch views. If the scope is cancelled first, the callback may never
                // run.
                withContext(Dispatchers.Main) {
                    callback(spec)
                }
            }
    }
}
