/*
 * Base activity that lazily builds its Hilt activity component manager and supplies the Hilt view
 * model factory. The constructor registers a RegisterContextListener for this activity.
 * generatedComponent returns the component from one manager, created on first use and reused
 * afterwards.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built manager under
     * the double-checked locking below.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Starts false and marks whether injection has already run for this instance.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new RegisterContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (this.lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt view models can be created, with the inherited
        // factory used for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
