/*
 * Base for controller activities, used by the web view screen, that builds a dependency component
 * on first use and exposes a view model factory backed by it. The constructor registers a listener
 * that injects the activity when it first gets a context, before view models are requested from
 * the wrapped factory.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

public abstract class HiltComponentViewModelBase<ViewModelType extends ControllerViewModel>
  extends ControllerActivity<ViewModelType>
  implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by the context listener so later callbacks do not inject again.
   */
  public boolean injected = false;

  public HiltComponentViewModelBase() {
    this.addOnContextAvailableListener(new WebViewContextListener(this));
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
