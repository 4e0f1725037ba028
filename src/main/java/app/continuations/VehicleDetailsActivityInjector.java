package app.continuations;

import android.content.Context;

import com.velveria.carista.VehicleDetailsActivity;

public final class VehicleDetailsActivityInjector implements e.b_2 {
    public final HiltInjectedVehicleDetailsActivity activity;

    public VehicleDetailsActivityInjector(HiltInjectedVehicleDetailsActivity hiltInjectedVehicleDetailsActivity) {
        this.activity = hiltInjectedVehicleDetailsActivity;
    }

    @Override
    public final void a(Context context) {
        HiltInjectedVehicleDetailsActivity hiltInjectedVehicleDetailsActivity = this.activity;
        // The injected flag stops a second injection when the context callback fires again.
        if (!hiltInjectedVehicleDetailsActivity.injected) {
            hiltInjectedVehicleDetailsActivity.injected = true;
            ((VehicleDetailsInjector) hiltInjectedVehicleDetailsActivity.b()).injectActivity((VehicleDetailsActivity) hiltInjectedVehicleDetailsActivity);
        }
    }
}
