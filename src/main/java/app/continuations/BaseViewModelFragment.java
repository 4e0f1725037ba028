/*
 * Gives BaseDialogActivity subclasses a lazily created Hilt activity component, a
 * context-available hook for injection and Hilt's view model factory.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;
import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseViewModelFragment<T extends BaseViewModel> extends BaseDialogActivity<T>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    /**
     * generated component lock
     */
    public final Object componentLock = new Object();

    /**
     * Public so that code outside this class can record that injection is done; nothing in this
     * class reads it.
     */
    public boolean injected = false;

    public BaseViewModelFragment() {
        // UnlockSettingInjector is notified once the activity's context becomes available.
        this.addOnContextAvailableListener(new UnlockSettingInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates at most one
        // ActivityComponentManager, even under concurrent calls.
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
        // Hilt's factory handles its own view models and passes the rest to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
