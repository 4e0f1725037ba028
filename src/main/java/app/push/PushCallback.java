/*
 * Coroutine-style callback that takes a message string and completes with Unit through the given
 * continuation.
 */
package app.push;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface PushCallback {
    Object fireCallback(String message, Continuation<? super Unit> continuation);
}
