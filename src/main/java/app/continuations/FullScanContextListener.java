/*
 * Performs one-time member injection for the full-scan activity when its context becomes
 * available, using the activity's generated component as a FullScanInjector.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.FullScanActivity;
import com.velveria.carista.HiltViewModelActivity3;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FullScanContextListener
        implements OnContextAvailableListener {
    public final HiltViewModelActivity3 activity;

    public FullScanContextListener(HiltViewModelActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltViewModelActivity3 activity = this.activity;
        // Inject only once per activity instance
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback does nothing; an activity
            // that is not a FullScanActivity fails the cast.
            activity.injected = true;
            ((FullScanInjector) activity.generatedComponent())
                    .inject((FullScanActivity) activity);
        }
    }
}
