/*
 * Listens for the activity's context becoming available and responds by calling its host's
 * inject(), ignoring the Context it is given.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectingActivity host;

    public ActivityContextListener(InjectingActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
