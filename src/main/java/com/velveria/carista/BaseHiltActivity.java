/*
 * Supplies the Hilt component for an activity screen. generatedComponent creates one
 * ActivityComponentManager on first use and returns its component. The default ViewModel factory
 * is Hilt's activity factory wrapped around the superclass factory. The constructor registers a
 * RestoreActivityHelper to run once the activity's context is available.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.continuations.RestoreActivityHelper;

public abstract class BaseHiltActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new RestoreActivityHelper(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The unlocked check skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one. volatile
        // makes the finished manager visible to other threads.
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
