/*
 * Injects the "more" activity once, when its context first becomes available. The injected flag is
 * set before the generated component, cast to MoreInjector, injects the activity cast to
 * MoreActivity, so later callbacks are no-ops.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.MoreActivity;

public final class MoreActivityInjector implements OnContextAvailableListener {
    public final HiltInjectedMoreActivity activity;

    public MoreActivityInjector(HiltInjectedMoreActivity hiltInjectedMoreActivity) {
        this.activity = hiltInjectedMoreActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedMoreActivity hiltInjectedMoreActivity = this.activity;
        if (!hiltInjectedMoreActivity.injected) {
            hiltInjectedMoreActivity.injected = true;
            ((MoreInjector) hiltInjectedMoreActivity.generatedComponent()).inject((MoreActivity) hiltInjectedMoreActivity);
        }
    }
}
