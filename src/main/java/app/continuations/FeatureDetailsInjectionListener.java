package app.continuations;

import android.content.Context;

import com.velveria.carista.FeatureDetailsActivity;

public final class FeatureDetailsInjectionListener implements e.b_2 {
    public final InjectableFeatureDetailsActivity host;
    public FeatureDetailsInjectionListener(InjectableFeatureDetailsActivity context) {
        this.host = context;
    }

    @Override
    public final void a(Context context) {
        InjectableFeatureDetailsActivity context2 = this.host;
        // The injected flag limits injection to one run, even if the listener fires again.
        if (!context2.injected) {
            context2.injected = true;
            // b() must return an implementation of FeatureDetailsActivityInjector, and host must
            // be a FeatureDetailsActivity, or a cast throws.
            FeatureDetailsActivityInjector entryPoint = (FeatureDetailsActivityInjector) context2.b();
            entryPoint.injectFeatureDetailsActivity((FeatureDetailsActivity) context2);
        }
    }
}
