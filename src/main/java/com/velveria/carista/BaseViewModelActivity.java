/*
 * Base activity that takes part in Hilt injection. It owns a lazily created
 * ActivityComponentManager and returns that manager's component. It also routes default view-model
 * creation through Hilt's activity factory.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.continuations.TpmsInjector;

public abstract class BaseViewModelActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements GeneratedComponentManager<Object> {
    /**
     * Being volatile lets the unlocked null check in generatedComponent see a manager fully built
     * by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseViewModelActivity() {
        // Registers the TpmsInjector listener in the constructor so it is in place before the
        // activity's context becomes available.
        addOnContextAvailableListener(new TpmsInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager lazily with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, which keeps the superclass
        // factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
