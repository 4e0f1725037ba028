/*
 * Base for activities without a typed view model that creates a dependency component on first use
 * and wraps the default view model factory with it. The listener added in the constructor performs
 * injection when the activity first receives a context.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseActivity;

public abstract class HiltComponentBase
  extends BaseActivity implements
  dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped by the context listener so injection happens only once.
   */
  public boolean injected = false;

  public HiltComponentBase() {
    this.addOnContextAvailableListener(new HiltComponentBaseContextListener(this));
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
