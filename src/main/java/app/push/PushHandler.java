package app.push;

import app.subscription.PushStatus;

import coroutines.Continuation;

import registrar.PushRegistrar;

import results.EmptyResult;

public final class PushHandler implements PushCallback, PushRegistrar {
    @Override
    public Object fireCallback(String message, Continuation<? super EmptyResult> continuation) {
        // Finishes at once with the shared empty result.
        return EmptyResult.INSTANCE;
    }

    @Override
    public Object registerForPush(Continuation<? super PushRegistrar.Registration> continuation) {
        // Always reports ERROR with no token, whatever the device state.
        return new PushRegistrar.Registration(null, PushStatus.ERROR);
    }
}
