/*
 * Base for controller activities that draw their dependencies from a Hilt activity component. The
 * constructor registers a GarageContextListener, which injects the activity once its context
 * exists. That listener and generatedComponent share the lazily built component manager and the
 * injected flag.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseConfigurableActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on the first generatedComponent call under componentLock; volatile lets the unlocked
     * null check see a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * GarageContextListener sets this before injecting, so a second context callback skips
     * injection.
     */
    public boolean injected = false;

    public BaseConfigurableActivity() {
        this.addOnContextAvailableListener(new GarageContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
