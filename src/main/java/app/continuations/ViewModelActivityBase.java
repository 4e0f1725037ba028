/*
 * Generic base over a ControllerViewModel type. The constructor registers a
 * BetaEligibilityInjector as the context-available listener. generatedComponent lazily builds one
 * ActivityComponentManager with double-checked locking, and the default view model factory is
 * wrapped by Hilt.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base activity that injects itself once its context becomes available.
 */
public abstract class ViewModelActivityBase<ViewModelType extends ControllerViewModel>
    extends ControllerActivity<ViewModelType> implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Starts false before the registered listener runs, so the first context availability finds it
   * unset.
   */
  public boolean injected = false;

  public ViewModelActivityBase() {
    super();
    this.addOnContextAvailableListener(
        new BetaEligibilityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked volatile read skips the lock once the manager exists; the recheck inside the
    // lock stops a second manager being built by a racing thread.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt wrapper lets injected view models be created while others still fall back to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
