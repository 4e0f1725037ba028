/*
 * Registered as an OnContextAvailableListener, it asks the activity to run injectIfNeeded once its
 * context is available; the context argument is not used.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener
        implements OnContextAvailableListener {
    public final BaseDecimalRawValueActivity activity;

    public ContextAvailableListener(BaseDecimalRawValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
