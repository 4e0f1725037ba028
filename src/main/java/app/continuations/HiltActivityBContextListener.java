/*
 * The first onContextAvailable marks the activity injected and passes it to the injector for its
 * concrete type, through the activity's generated component.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.AdditionalAccountInfoActivity;
import com.velveria.carista.connect.ConnectToVehicleActivity;

/** Injects the screen of a {@link HiltComponentActivityBaseB} once its context is available: ConnectToVehicleActivity or AdditionalAccountInfoActivity. */
public final class HiltActivityBContextListener implements OnContextAvailableListener {
    public final HiltComponentActivityBaseB<?> activity;

    public HiltActivityBContextListener(HiltComponentActivityBaseB<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Later callbacks find the flag set and do nothing, so injection happens at most once.
        if (!activity.injected) {
            activity.injected = true;
            // Every activity that is not a ConnectToVehicleActivity is cast as
            // AdditionalAccountInfoActivity, so the activity must be one of these two.
            if (activity instanceof ConnectToVehicleActivity) {
                ((ConnectToVehicleActivityInjector) activity.generatedComponent()).injectConnectToVehicleActivity((ConnectToVehicleActivity) activity);
            } else {
                ((AdditionalAccountInfoInjector) activity.generatedComponent()).inject((AdditionalAccountInfoActivity) activity);
            }
        }
    }
}
