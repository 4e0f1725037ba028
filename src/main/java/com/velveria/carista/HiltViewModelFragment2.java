package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.ViewModelFactories;
import app.continuations.FragmentContextListener;

public abstract class HiltViewModelFragment2<ViewModelType extends BaseViewModel<? extends BaseViewModel.ViewModelState>>
        extends BaseViewModelActivity<ViewModelType> implements GeneratedComponentHolder {

    public HiltViewModelFragment2() {
        super();
        // The listener is registered in the constructor so injection runs once the context is
        // available.
        addOnContextAvailableListener(new FragmentContextListener(this));
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object getGeneratedComponent() {
        // Double-checked locking. The volatile field and the second check inside the lock make
        // concurrent callers share one component manager.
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
