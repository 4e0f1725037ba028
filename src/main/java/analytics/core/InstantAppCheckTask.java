/*
 * Sets the tracker's active flag to whether the app runs as an instant app, then asks the tracker
 * to emit its state. Without a context it does nothing. Without the instant apps library the flag
 * keeps its prior value, but the state is still emitted.
 */
package analytics.core;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

public final class InstantAppCheckTask extends Task2 {

    public final SessionTracker tracker;

    public InstantAppCheckTask(SessionTracker activeState) {
        this.tracker = activeState;
    }

    @Override
    public final void execute() {
        final Context context = AppContext.getContext();

        if(context == null) {
            return;
        }

        try {
            // Checking availability
            Class.forName("com.google.android.instantapps.InstantApps");

            // Checking value
            SessionTracker.setActive(tracker, InstantApps.isInstantApp(context));
            String.valueOf(SessionTracker.isActive(tracker));

        } catch (ClassNotFoundException e) {
            // Instant apps library is not available.
        }

        SessionTracker.emitState(tracker);
    }
}
