/*
 * Gives a BaseDialogActivity subclass its Hilt activity component and view model factory. The
 * constructor registers a SelectVehicleInjector, which injects on the first available context
 * through generatedComponent. The component manager is created lazily with double-checked locking.
 * The volatile field makes a published manager visible to all threads, and the lock makes sure
 * only one manager is built.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivityBase2<T extends BaseViewModel> extends BaseDialogActivity<T> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltActivityBase2() {
        addOnContextAvailableListener(new SelectVehicleInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates injected view models and falls back to the inherited factory for
        // all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
