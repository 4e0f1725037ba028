/*
 * Gives a ViewModelActivity subclass its Hilt component. generatedComponent builds a single
 * ActivityComponentManager for this instance on its first call and returns that manager's
 * component. The default ViewModel factory comes from Hilt's activity factory layered over the
 * superclass one. The constructor hooks a ServiceIndicatorActivityInjector onto the point where
 * the context becomes available.
 */
package com.velveria.carista;

import app.continuations.ServiceIndicatorActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {
        addOnContextAvailableListener(new ServiceIndicatorActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The field is checked once without the lock, then again under componentLock, so
        // concurrent first calls create only one manager. volatile lets other threads see a
        // manager built by one thread.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                } catch (Throwable th2) {
                    throw th2;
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
