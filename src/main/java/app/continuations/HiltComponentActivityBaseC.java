package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

/**
 * Its listener performs the name-vehicle injection, so every subclass must be a
 * NameVehicleActivity or that cast fails.
 */
public abstract class HiltComponentActivityBaseC<T extends BaseViewModel> extends BaseDialogActivity<T> implements fl.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltComponentActivityBaseC() {
    this.addOnContextAvailableListener(new NameVehicleContextListener(this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object b() {
    // The second check under the lock stops two threads from each storing a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return cl.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
