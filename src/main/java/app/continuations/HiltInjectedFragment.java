/*
 * Base activity providing a Hilt activity component, created on first request, and a view-model
 * factory wrapped by Hilt. A PurchaseFailedInjector is added as a context-available listener in
 * the constructor, ahead of the activity getting its context.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedFragment<ViewModelType extends ControllerViewModel>
        extends ControllerActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltInjectedFragment() {
        addOnContextAvailableListener(new PurchaseFailedInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read outside the lock avoids locking once the manager exists, and the
        // repeated check under componentLock guarantees only one manager is ever assigned.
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
        // Hilt's activity factory is layered over the factory the superclass would return, which
        // serves as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
