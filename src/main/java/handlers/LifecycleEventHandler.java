/*
 * Reacts to process lifecycle events by stamping the user profile's latest interaction time. Only
 * kind 3 does anything, and only on ON_START; every other kind and event is ignored.
 */
package handlers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.vehicle.Consumer;
import usersync.UserSync;

/**
 * Receives the app's process lifecycle events (AppLifecycleObserver). Kind 3 is App's: each time
 * the app comes to the foreground, the user profile's latest interaction is stamped (in seconds,
 * as the user document stores it).
 */
public final class LifecycleEventHandler implements Consumer<Lifecycle.Event> {
    public final Context context;
    public final int kind;

    public LifecycleEventHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Lifecycle.Event event) {
        if (kind == 3 && event == Lifecycle.Event.ON_START) {
            // Dividing milliseconds by 1000 truncates to whole seconds, so 1500 ms becomes 1.
            UserSync.profile.latestInteraction = System.currentTimeMillis() / 1000L;
        }
    }
}
