/*
 * Injects a SelectVehicleActivity when its context is available, using the HiltActivityBase2's
 * generated component. Because injected is set first, only the first callback injects. The
 * activity must be a SelectVehicleActivity and the component a SelectVehicleActivityInjector, or a
 * cast throws.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.SelectVehicleActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SelectVehicleInjector implements OnContextAvailableListener {
    public final HiltActivityBase2 activity;

    public SelectVehicleInjector(HiltActivityBase2 hiltActivityBase2) {
        this.activity = hiltActivityBase2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase2 hiltActivityBase2 = this.activity;
        if (!hiltActivityBase2.injected) {
            hiltActivityBase2.injected = true;
            ((SelectVehicleActivityInjector) hiltActivityBase2.generatedComponent()).inject((SelectVehicleActivity) hiltActivityBase2);
        }
    }
}
