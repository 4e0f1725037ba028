package app.continuations;

import android.content.Context;

/**
 * Runs injection on the host as soon as a context becomes available.
 */
public final class ActivityContextListener implements e.b_2 {

    public final InjectingActivity host;

    public ActivityContextListener(InjectingActivity host) {
        this.host = host;
    }

    @Override
    public final void a(Context context) {
        host.inject();
    }
}
