/*
 * Abstract dialog activity base for the connect screen that lazily builds one Hilt
 * ActivityComponentManager and serves view models through Hilt's activity factory. The constructor
 * registers ConnectActivityInjector2, which on the first context callback sets injected and
 * injects this instance as a ConnectActivity.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltInjectedComponentActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public boolean injected;
    public final Object lock;

    public HiltInjectedComponentActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ConnectActivityInjector2(this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is checked once without the lock and again inside it, so concurrent first
        // calls still create a single instance.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first reuses the stored manager.
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate, so non-Hilt view models are still
        // created the default way.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
