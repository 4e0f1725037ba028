package app.push;

import coroutines.Continuation;

import results.EmptyResult;

/**
 * Takes a continuation; PushHandler returns its result directly without using it.
 */
public interface PushCallback {
    Object fireCallback(String message, Continuation<? super EmptyResult> continuation);
}
