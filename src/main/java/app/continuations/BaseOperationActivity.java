/*
 * Adds lazy, thread-guarded creation of the Hilt activity component and a one-time injection step
 * on top of ReadWriteOperationActivity, and routes view model creation through Hilt's default
 * factory.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;
import com.velveria.carista.library.operation.Operation;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseOperationActivity
    <ReadOpType extends Operation, WriteOpType extends Operation>
        extends ReadWriteOperationActivity<ReadOpType, WriteOpType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    /**
     * generated component lock
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseOperationActivity() {
        // Registered in the constructor so that ServiceInitializer is notified once the activity's
        // context becomes available.
        this.addOnContextAvailableListener(new ServiceInitializer(this));
    }

    public void injectIfNeeded() {
        // The flag is set before inject runs, so later calls do nothing. The casts require this
        // activity to be a RawValuesActivityBase and its component a ViewInjector.
        if (!injected) {
            injected = true;
            ((ViewInjector) generatedComponent()).inject((RawValuesActivityBase) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means that at most one
        // ActivityComponentManager is created, even when threads race here.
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
        // Wraps the superclass factory so that Hilt supplies its own view models and leaves the
        // others to that factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
