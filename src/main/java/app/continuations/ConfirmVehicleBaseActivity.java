/*
 * Base for dialog activities that Hilt injects. The constructor registers a context-available
 * listener that injects the activity once. That listener uses the component from
 * generatedComponent, which builds a single ActivityComponentManager on first use and reuses it
 * afterwards. View models come from Hilt's activity factory, wrapped around the superclass's
 * default factory.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ConfirmVehicleBaseActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ConfirmVehicleBaseActivity() {
        addOnContextAvailableListener(new ConfirmVehicleActivityInjector2(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock let concurrent first calls
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
