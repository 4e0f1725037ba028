/*
 * Base dialog activity that supplies a lazily created dependency component and a view model
 * factory built on it. The listener registered in the constructor injects the activity once a
 * context exists. The factory wraps the default one so view models with injected dependencies can
 * be created.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltComponentActivityBaseB<T extends BaseViewModel>
  extends BaseDialogActivity<T> implements
  dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * volatile so threads taking the unlocked path in generatedComponent see a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltComponentActivityBaseB() {
    this.addOnContextAvailableListener(new HiltActivityBContextListener(this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
