/*
 * Injects a RestoreActivity's dependencies once its context becomes available, using the
 * activity's flag so that repeated notifications inject only once.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.BaseHiltActivity;
import com.velveria.carista.RestoreActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class RestoreActivityHelper implements OnContextAvailableListener {

    public final BaseHiltActivity activity;

    public RestoreActivityHelper(BaseHiltActivity activity) { this.activity = activity; }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.activity;
        // The Context argument is not used. The casts require the activity to be a RestoreActivity
        // and its component a RestoreActivityInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((RestoreActivityInjector) activity.generatedComponent()).inject((RestoreActivity) activity);
        }
    }
}
