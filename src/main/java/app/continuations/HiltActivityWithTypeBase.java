/*
 * Generic base activity over a BaseViewModel type. The constructor registers a
 * ForgottenPasswordInjector, which injects on context availability. generatedComponent lazily
 * builds one ActivityComponentManager, and the default view model factory is wrapped by Hilt.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base activity that injects itself once its context becomes available.
 */
public abstract class HiltActivityWithTypeBase<T extends BaseViewModel>
    extends BaseDialogActivity<T> implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * ForgottenPasswordInjector reads this flag and sets it, so injection runs once per activity.
   */
  public boolean injected = false;

  public HiltActivityWithTypeBase() {
    super();
    this.addOnContextAvailableListener(
        new ForgottenPasswordInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check is cheap once the manager exists; the locked recheck keeps two racing
    // threads from building two managers.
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
    // Wraps the superclass factory so Hilt can supply view models while others still come from the
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
