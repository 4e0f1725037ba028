/*
 * Runs one-time dependency injection for a feature details activity when its context becomes
 * available. The host's injected flag guards it, so later context callbacks do nothing.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.FeatureDetailsActivity;

public final class FeatureDetailsInjectionListener implements OnContextAvailableListener {
    public final InjectableFeatureDetailsActivity host;
    public FeatureDetailsInjectionListener(InjectableFeatureDetailsActivity context) {
        this.host = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableFeatureDetailsActivity context2 = this.host;
        if (!context2.injected) {
            // The flag is set before the cast and the injection, so even an injection that throws
            // is not retried on a later callback.
            context2.injected = true;
            // generatedComponent() must return an implementation of FeatureDetailsActivityInjector,
            // and host must be a FeatureDetailsActivity, or a cast throws.
            FeatureDetailsActivityInjector entryPoint = (FeatureDetailsActivityInjector) context2.generatedComponent();
            entryPoint.injectFeatureDetailsActivity((FeatureDetailsActivity) context2);
        }
    }
}
