/*
 * Serves as an activity base that supplies its own Hilt component. The constructor registers a
 * CollectDebugInfoInjector to run once a context is available. generatedComponent lazily creates a
 * single ActivityComponentManager that all callers share. The default view model factory is
 * wrapped in Hilt's activity factory.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.continuations.CollectDebugInfoInjector;

public abstract class HiltViewModelActivity2<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>>
        extends ViewModelActivity<ViewModelType> implements GeneratedComponentManager<Object> {

    public HiltViewModelActivity2() {
        super();
        addOnContextAvailableListener(new CollectDebugInfoInjector(this));
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists. The
        // second check inside the lock stops two threads from each creating one.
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
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
