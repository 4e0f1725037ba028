/*
 * Base for activities that build their component manager on first request and inject themselves
 * once. The constructor registers the injecting listener, and the default view-model factory is
 * wrapped so view models come from the activity's component.
 */
package app.continuations;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectedBaseActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements
        GeneratedComponentManager<Object> {

    /**
     * Volatile, so a manager created by one thread is fully visible to the others on the unlocked
     * fast path.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedBaseActivity() {
        super();

        // Registered in the constructor, so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new Enable2faInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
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
