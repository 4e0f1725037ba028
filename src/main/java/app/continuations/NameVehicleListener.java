/*
 * Single callback that is handed a NameVehicleActivity when invoked.
 */
package app.continuations;

import com.velveria.carista.NameVehicleActivity;

public interface NameVehicleListener {
    void onNameVehicle(NameVehicleActivity nameVehicleActivity);
}
