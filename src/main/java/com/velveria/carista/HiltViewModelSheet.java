/*
 * Hilt component-manager base built on ViewModelActivity rather than ChangeSettingActivity; it
 * registers a CheckCodesInjector to run when the context becomes available. generatedComponent
 * lazily creates one ActivityComponentManager, using double-checked locking on componentLock and a
 * volatile field.
 */
package com.velveria.carista;

import app.continuations.CheckCodesInjector;

public abstract class HiltViewModelSheet<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltViewModelSheet() {
        addOnContextAvailableListener(new CheckCodesInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited default, so view models are provided by the
        // graph.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
