package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.ViewModelFactories;
import app.continuations.CollectDebugInfoInjector;

public abstract class HiltViewModelActivity2<ViewModelType extends BaseViewModel<? extends BaseViewModel.ViewModelState>>
        extends BaseViewModelActivity<ViewModelType> implements GeneratedComponentHolder {

    public HiltViewModelActivity2() {
        super();
        // The listener is registered in the constructor so injection runs once the context is
        // available and before any onCreate code uses injected members.
        addOnContextAvailableListener(new CollectDebugInfoInjector(this));
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object getGeneratedComponent() {
        // Double-checked locking. The volatile field and the second null check inside the lock
        // make concurrent callers share one component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get their dependencies from the activity
        // component.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
