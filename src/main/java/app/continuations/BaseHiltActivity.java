/*
 * Base for activities that get a Hilt activity component, built lazily on first request and then
 * shared by every later caller. The default view-model factory is wrapped by Hilt's activity
 * factory, so view models are created through Hilt.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltActivity<ViewModelType extends ControllerViewModel>
        extends ControllerActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked creation in generatedComponent() does not hand out a
     * part-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseHiltActivity() {
        super();

        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new FordUpsellContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check keeps later calls cheap; the second check under the lock stops two
        // racing threads from each building a manager.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
