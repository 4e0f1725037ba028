package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

/**
 * Uses the same once-only injection scheme as the other dialog-activity bases, driven by its own
 * context listener.
 */
public abstract class HiltComponentActivityBaseB<T extends BaseViewModel>
  extends BaseDialogActivity<T> implements
  fl.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltComponentActivityBaseB() {
    this.addOnContextAvailableListener(new HiltActivityBContextListener(this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object b() {
    // Volatile plus the second check under the lock ensures only one manager is stored.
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
    return cl.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }
}
