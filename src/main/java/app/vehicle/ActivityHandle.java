/*
 * Pairs an activity with a completion callback; the activity is held only through a WeakReference,
 * so this handle does not keep it alive.
 */
package app.vehicle;

import java.lang.ref.WeakReference;

import app.continuations.LocalizedActivity;

public final class ActivityHandle {

    public final WeakReference<LocalizedActivity> activityRef;
    public final Consumer<Void> onDone;

    public ActivityHandle(LocalizedActivity activity, Consumer<Void> onDone) {
        this.activityRef = new WeakReference<>(activity);
        this.onDone = onDone;
    }
}
