/*
 * A one-method contract that injects into a given ConfirmVehicleActivity.
 */
package app.continuations;

import com.velveria.carista.ConfirmVehicleActivity;

public interface ConfirmVehicleActivityInjector {

    void inject(ConfirmVehicleActivity activity);
}
