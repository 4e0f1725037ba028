/*
 * Once the activity's context becomes available, this listener calls the activity's injectOnce
 * hook; the supplied context itself is ignored.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DelayedContextListener
        implements OnContextAvailableListener {
    public final BaseHiltActivity2 activity;

    public DelayedContextListener(BaseHiltActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectOnce();
    }
}
