/*
 * Base dialog activity for the vehicle-naming screen that provides a lazily created dependency
 * component and a view model factory using it. The constructor's listener injects the screen once
 * a context is available. The default factory is wrapped so injected view models can be created.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltComponentActivityBaseC<T extends BaseViewModel> extends BaseDialogActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards against a second injection when the context callback fires again.
   */
  public boolean injected = false;

  public HiltComponentActivityBaseC() {
    this.addOnContextAvailableListener(new NameVehicleContextListener(this));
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
