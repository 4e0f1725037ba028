package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseActivity;

/**
 * Uses the same once-only injection scheme as the dialog-activity bases, but for activities
 * without a typed view model.
 */
public abstract class HiltComponentBase
  extends BaseActivity implements
  fl.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltComponentBase() {
    this.addOnContextAvailableListener(new HiltComponentBaseContextListener(this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object b() {
    // Volatile plus the second check under the lock ensures only one manager is ever stored.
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
