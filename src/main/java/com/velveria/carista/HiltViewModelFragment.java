/*
 * Hilt component-manager base over ChangeSettingActivity that registers a
 * ChangeNumericalSettingInjector to run when the context becomes available. The
 * ActivityComponentManager is created only once, on the first generatedComponent call, guarded by
 * double-checked locking on componentLock; the volatile field publishes it safely.
 */
package com.velveria.carista;

import app.continuations.ChangeNumericalSettingInjector;

public abstract class HiltViewModelFragment<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ChangeSettingActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltViewModelFragment() {
        addOnContextAvailableListener(new ChangeNumericalSettingInjector(this));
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
        // View models are created through Hilt's activity factory layered over the inherited
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
