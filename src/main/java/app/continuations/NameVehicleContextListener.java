/*
 * Injects the vehicle-naming screen through its component once, when a context first becomes
 * available.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.NameVehicleActivity;

public final class NameVehicleContextListener implements OnContextAvailableListener {
  public final HiltComponentActivityBaseC owner;

  public NameVehicleContextListener(HiltComponentActivityBaseC owner) { this.owner = owner; }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so repeated callbacks do nothing.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((NameVehicleListener) this.owner.generatedComponent()).onNameVehicle((NameVehicleActivity) this.owner);
    }
  }
}
