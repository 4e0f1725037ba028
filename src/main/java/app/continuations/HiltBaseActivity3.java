/*
 * Base activity that registers an injection listener at construction, so injection runs once a
 * context is available. It creates its activity component manager lazily, on first use. Its view
 * model factory is wrapped so view models come from the injected factories.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity3<T extends BaseViewModel> extends BaseDialogActivity<T>
    implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public HiltBaseActivity3() {
    addOnContextAvailableListener(new AuthorizeActivityInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field and the lock makes sure only one manager is
    // created when threads race.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
