/*
 * Delivers an event on the main thread, either by calling setEvent directly or through a handler
 * bound to the main looper.
 */
package app.vehicle

import android.os.Handler
import android.os.Looper

/**
 * Posts an event from any thread: it is set on the main thread (at once when already there).
 * SingleLiveEvent has no postValue(T) of its own, since it would clash with
 * LiveData.postValue(ConsumableValue<T>).
 */
fun <T> SingleLiveEvent<T>.postEvent(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setEvent(value)
    } else {
        // Each background call creates a main-looper handler; the value is set later, in the order
        // the calls were posted.
        Handler(Looper.getMainLooper()).post { setEvent(value) }
    }
}
