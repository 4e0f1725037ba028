/*
 * Base activity that wires dependency injection into operation screens. The constructor registers
 * a MainActivityInjector2 to run once a context is available. generatedComponent lazily builds a
 * single ActivityComponentManager per instance. The default view-model factory is wrapped through
 * Hilt so view models can be supplied by the injection graph.
 */
package com.velveria.carista;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.continuations.MainActivityInjector2;

public abstract class InjectedViewModelActivity<ViewModelType
        extends OperationViewModel<? extends OperationViewModel.ViewModelState>>
        extends ViewModelActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public InjectedViewModelActivity() {
        super();
        addOnContextAvailableListener(new MainActivityInjector2(this));
    }
    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once it
        // is set, and the second check inside the lock stops two threads from each creating a
        // manager.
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
        // The framework factory is passed in as the fallback that the Hilt factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
