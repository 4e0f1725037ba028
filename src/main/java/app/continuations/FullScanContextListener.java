package app.continuations;

import android.content.Context;

import com.velveria.carista.FullScanActivity;
import com.velveria.carista.FullScanActivityBase;

import contextaware.OnContextAvailableListener;

/**
 * Injects the full scan activity the first time a context is available.
 */
public final class FullScanContextListener
        implements OnContextAvailableListener {
    public final FullScanActivityBase activity;

    public FullScanContextListener(FullScanActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FullScanActivityBase activity = this.activity;
        // Inject only once per activity instance
        if (!activity.injected) {
            // Set before injecting, so later context callbacks skip injection even if it fails.
            activity.injected = true;
            ((FullScanActivityInjector) activity.generatedComponent())
                    .injectFullScanActivity((FullScanActivity) activity);
        }
    }
}
