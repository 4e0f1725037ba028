/*
 * Base for controller activities, typed by their view model. It creates its component manager on
 * first request and injects itself once when the context is available. The default view-model
 * factory is wrapped so view models come from the component.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedViewModelActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType> implements
        GeneratedComponentManager<Object> {

    /**
     * Volatile, so the check outside the lock sees a manager that is fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedViewModelActivity() {
        // The superclass constructor runs first, and then the injecting listener is added.
        addOnContextAvailableListener(new NotificationRationaleInjector2(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The repeat check under the lock stops two callers from each creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
