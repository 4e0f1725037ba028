/*
 * Abstract dialog activity base that owns a lazily built Hilt ActivityComponentManager and routes
 * default view-model creation through Hilt's activity factory. Its constructor registers a
 * Validate2faActivityListener for this activity and leaves the injected flag false until that
 * listener acts on it.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltInjectedActivity2<T extends BaseViewModel> extends BaseDialogActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public boolean injected;
    public final Object lock;

    public HiltInjectedActivity2() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new Validate2faActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the private lock make racing threads
        // create only one manager, and later calls skip the lock.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // Each call asks the same manager for its component.
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, so view models that are not Hilt-injected
        // still fall back to the default creation.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
