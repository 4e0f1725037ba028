/*
 * Base for the pricing activity. The constructor registers a PricingInjector that injects on
 * context availability, and generatedComponent lazily builds one ActivityComponentManager under a
 * lock. The default view model factory is wrapped by Hilt.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.PricingActivity2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base activity that injects itself once its context becomes available.
 */
public abstract class HiltActivityBase extends PricingActivity2 implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltActivityBase() {
    super();
    this.addOnContextAvailableListener(
        new PricingInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the second check inside the lock keeps two threads from creating separate
    // managers.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
