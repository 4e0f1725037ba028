/*
 * HiltActivityBContextListener casts the generated component to this type and calls it once per
 * activity.
 */
package app.continuations;

import com.velveria.carista.connect.ConnectToVehicleActivity;

/**
 * Injection entry point that fills the fields of a ConnectToVehicleActivity.
 */
public interface ConnectToVehicleActivityInjector {
    void injectConnectToVehicleActivity(ConnectToVehicleActivity activity);
}
