/*
 * Lazily yields a view and then every view beneath it, depth-first in child order.
 */
package app.view.coroutines

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

fun AllViewsFlow(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) {
        view.children.forEach {
            yieldAll(AllViewsFlow(it))
        }
    }
}
