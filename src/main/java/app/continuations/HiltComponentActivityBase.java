/*
 * Base activity that gives subclasses a lazily built dependency component and a view model factory
 * backed by it. The constructor registers a context listener, so injection happens when the
 * activity first gets a context. The factory wraps the default one so injected view models can be
 * created.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltComponentActivityBase<ViewModelType extends BaseViewModel>
  extends BaseDialogActivity<ViewModelType> implements
  dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by the context listener so injection is not repeated.
   */
  public boolean injected = false;

  public HiltComponentActivityBase() {
    this.addOnContextAvailableListener(new HiltActivityContextListener(this));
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
