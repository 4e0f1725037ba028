/*
 * Carries a value to a RealmPersistence.Callback: run passes it to onResult unchanged, whatever
 * kind holds, on whichever thread runs this Runnable.
 */
package runnables;

import app.persistence.RealmPersistence;

/**
 * Hands a value to a RealmPersistence callback when run (posted to the main thread). The kind is
 * the number of the merged lambda it came from.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final RealmPersistence.Callback callback;
    public final Object value;

    public CallbackRunnable(int kind, RealmPersistence.Callback callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onResult(value);
    }
}
