package app.continuations;

import com.velveria.carista.VehicleDetailsActivity;

/**
 * Injection entry point for VehicleDetailsActivity.
 */
public interface VehicleDetailsInjector {
    void injectActivity(VehicleDetailsActivity vehicleDetailsActivity);
}
