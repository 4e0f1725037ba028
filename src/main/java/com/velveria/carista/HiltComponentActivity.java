/*
 * Base activity that creates its Hilt activity component lazily, once per instance, and swaps the
 * default view-model factory for Hilt's activity factory wrapped around the inherited one. The
 * constructor registers a GenericToolInjector to run when the context becomes available.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.continuations.GenericToolInjector;

public abstract class HiltComponentActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltComponentActivity() {
        addOnContextAvailableListener(new GenericToolInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the volatile field makes the newly built manager visible to other threads.
        if (hiltComponentManager == null) {
            synchronized (componentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return hiltComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
