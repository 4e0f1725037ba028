/*
 * Implements both push interfaces with fixed results: the message callback does nothing, and
 * registration reports a Registration built from null and PushStatus.ERROR.
 */
package app.push;

import app.subscription.PushStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import registrar.PushRegistrar;

public final class PushHandler implements PushCallback, PushRegistrar {
    @Override
    public Object fireCallback(String message, Continuation<? super Unit> continuation) {
        // Finishes at once with Unit.
        return Unit.INSTANCE;
    }

    @Override
    public Object registerForPush(Continuation<? super PushRegistrar.Registration> continuation) {
        // Returning a value instead of suspending hands the result straight back to the caller.
        return new PushRegistrar.Registration(null, PushStatus.ERROR);
    }
}
