/*
 * Base for a communication activity. The constructor registers a ShowSettingsInjector as the
 * context-available listener. generatedComponent lazily builds one ActivityComponentManager with
 * double-checked locking, and the default view model factory is wrapped by Hilt.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.CommunicationActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base activity that injects itself once its context becomes available.
 */
public abstract class InjectableActivityBase extends CommunicationActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Starts false and is meant to flip to true on first injection, so it runs once.
   */
  public boolean injected = false;

  public InjectableActivityBase() {
    super();
    this.addOnContextAvailableListener(
        new ShowSettingsInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read plus the recheck under componentLock make sure at most one manager is
    // created even with concurrent callers.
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
