/*
 * Base activity, not a fragment, that attaches Hilt injection to an operation screen. It registers
 * a PlaygroundInjector to run when the context becomes available. It builds the
 * ActivityComponentManager lazily, at most once, and wraps the default view-model factory so
 * injected view models can be created.
 */
package com.velveria.carista;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.continuations.PlaygroundInjector;

public abstract class InjectedViewModelFragment<ViewModelType
        extends OperationViewModel<? extends OperationViewModel.ViewModelState>>
        extends ViewModelActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public InjectedViewModelFragment() {
        super();
        addOnContextAvailableListener(new PlaygroundInjector(this));
    }
    @NonNull
    @Override
    public final Object generatedComponent() {
        // The outer null check avoids locking after the first call, and the inner one, made under
        // componentLock, keeps a racing thread from replacing a manager that was just created.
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
        // The factory from the superclass stays as the fallback behind the Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
