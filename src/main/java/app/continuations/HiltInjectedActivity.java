/*
 * Base activity that supplies a lazily built Hilt activity component and a Hilt-aware view-model
 * factory. The constructor registers a FreezeFrameInjector as a context-available listener, so it
 * is in place before the activity receives its context.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedActivity<ViewModelType extends ControllerViewModel>
        extends ControllerActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltInjectedActivity() {
        addOnContextAvailableListener(new FreezeFrameInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
        // Wraps the superclass factory so Hilt can build view models, with that factory passed in
        // as the delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
