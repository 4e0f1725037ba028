package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

/**
 * Wired to the web view listener, so every subclass must be a WebViewActivity or the injection
 * cast fails.
 */
public abstract class HiltComponentViewModelBase<ViewModelType extends ControllerViewModel>
  extends ControllerActivity<ViewModelType>
  implements fl.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltComponentViewModelBase() {
    this.addOnContextAvailableListener(new WebViewContextListener(this));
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
    return cl.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
