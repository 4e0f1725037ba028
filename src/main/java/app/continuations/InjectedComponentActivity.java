/*
 * Base for communication activities. It builds its component manager on first request, registers
 * an injecting listener in its constructor, and wraps the default view-model factory so view
 * models come from the activity's component.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;
import com.velveria.carista.CommunicationActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedComponentActivity extends CommunicationActivity implements
        GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked first check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedComponentActivity() {
        super();

        // Registered before any context exists, so injection happens when the context first
        // becomes available.
        addOnContextAvailableListener(new ShowEcuListContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock, so only one manager is ever created for this activity.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
