/*
 * Declares the hook that injects a SelectVehicleActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.SelectVehicleActivity;

public interface SelectVehicleActivityInjector {
    void inject(SelectVehicleActivity selectVehicleActivity);
}
