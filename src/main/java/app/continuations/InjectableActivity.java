/*
 * Controller activity base that obtains its dependency component on first request and routes
 * default view model creation through Hilt. The constructor registers a SuccessfulPurchaseInjector
 * as a context-available listener. generatedComponent() builds one ActivityComponentManager that
 * all later calls share.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

/**
 * Base for controller activities whose view models and fields come from the component returned by
 * generatedComponent().
 */
public abstract class InjectableActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it without taking the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * One-time injection flag, read and written without holding lock.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // becomes available.
        addOnContextAvailableListener(new SuccessfulPurchaseInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
