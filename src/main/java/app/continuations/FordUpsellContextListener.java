/*
 * Injects the activity once, the first time a context becomes available, through the upsell
 * adapter injector taken from its generated component.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.FordUpsellAdapterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FordUpsellContextListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public FordUpsellContextListener(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override public final void onContextAvailable(Context context) {
        // The injected flag lives on the activity, so later context callbacks do not inject again.
        if (!activity.injected) {
            activity.injected = true;
            ((FordUpsellAdapterActivityInjector) activity.generatedComponent()).injectFordUpsellAdapterActivity((FordUpsellAdapterActivity) activity);
        }
    }
}
