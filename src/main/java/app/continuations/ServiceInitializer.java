/*
 * Passes the context-available callback to the held activity's injectIfNeeded and keeps no flag of
 * its own.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ServiceInitializer implements OnContextAvailableListener {
    public final BaseOperationActivity holder;

    public ServiceInitializer(BaseOperationActivity baseOperationActivity) {
        this.holder = baseOperationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is not passed on; only the call matters.
        this.holder.injectIfNeeded();
    }
}
