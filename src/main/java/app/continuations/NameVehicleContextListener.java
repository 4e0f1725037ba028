package app.continuations;

import android.content.Context;

import com.velveria.carista.NameVehicleActivity;

public final class NameVehicleContextListener implements e.b_2 {
  public final HiltComponentActivityBaseC owner;

  public NameVehicleContextListener(HiltComponentActivityBaseC owner) { this.owner = owner; }

  @Override
  public final void a(Context context) {
    // The flag makes injection run at most once, even if the context becomes available again.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((NameVehicleListener) this.owner.b()).onNameVehicle((NameVehicleActivity) this.owner);
    }
  }
}
