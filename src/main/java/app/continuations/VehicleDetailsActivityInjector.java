/*
 * Injects the vehicle details activity once, on the first context-available callback. It sets the
 * activity's injected flag, then casts the generated component to VehicleDetailsInjector and
 * passes the activity, cast to VehicleDetailsActivity, to injectActivity. Later callbacks on the
 * same instance see the flag and skip.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.VehicleDetailsActivity;

public final class VehicleDetailsActivityInjector implements OnContextAvailableListener {
    public final HiltInjectedVehicleDetailsActivity activity;

    public VehicleDetailsActivityInjector(HiltInjectedVehicleDetailsActivity hiltInjectedVehicleDetailsActivity) {
        this.activity = hiltInjectedVehicleDetailsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedVehicleDetailsActivity hiltInjectedVehicleDetailsActivity = this.activity;
        if (!hiltInjectedVehicleDetailsActivity.injected) {
            hiltInjectedVehicleDetailsActivity.injected = true;
            ((VehicleDetailsInjector) hiltInjectedVehicleDetailsActivity.generatedComponent()).injectActivity((VehicleDetailsActivity) hiltInjectedVehicleDetailsActivity);
        }
    }
}
