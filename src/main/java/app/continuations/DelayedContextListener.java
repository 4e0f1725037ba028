package app.continuations;

import android.content.Context;

import contextaware.OnContextAvailableListener;

/**
 * Hands injection to the activity once a context is available.
 */
public final class DelayedContextListener
        implements OnContextAvailableListener {
    public final DelayedInjectionActivity activity;

    public DelayedContextListener(DelayedInjectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The activity makes sure injection runs only once.
        activity.injectOnce();
    }
}
