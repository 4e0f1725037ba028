package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.AdditionalAccountInfoActivity;

/**
 * Injects the screen of a {@link HiltComponentActivityBaseB} once, when its context becomes available: the
 * additional account info screen, the one activity on this base.
 */
public final class HiltActivityBContextListener implements OnContextAvailableListener {
    public final HiltComponentActivityBaseB<?> activity;

    public HiltActivityBContextListener(HiltComponentActivityBaseB<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AdditionalAccountInfoInjector) activity.generatedComponent()).inject((AdditionalAccountInfoActivity) activity);
        }
    }
}
