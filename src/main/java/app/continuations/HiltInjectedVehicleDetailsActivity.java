/*
 * Gives a screen its Hilt activity component and a Hilt view model factory. The constructor
 * registers VehicleDetailsActivityInjector to run when the context becomes available.
 * generatedComponent creates one ActivityComponentManager per activity on first call and reuses it
 * after that. View model requests go through a factory wrapped around the superclass default.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the vehicle details screen: builds its activity component on first request and injects the screen
 * once its context becomes available.
 */
public abstract class HiltInjectedVehicleDetailsActivity<ViewModelType extends ControllerViewModel>
        extends ControllerActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the first null check in generatedComponent, made without the lock, sees a fully
     * built manager even when another thread wrote it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltInjectedVehicleDetailsActivity() {
        // Registered in the constructor, so the listener is in place before the context first
        // becomes available.
        addOnContextAvailableListener(new VehicleDetailsActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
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
