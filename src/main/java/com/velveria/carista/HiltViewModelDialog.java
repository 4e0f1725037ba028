/*
 * Same Hilt component-manager base as the other ChangeSettingActivity variants, but it registers a
 * ChangeTextSettingInjector when the context becomes available. generatedComponent builds a single
 * ActivityComponentManager on first call, with double-checked locking on componentLock and a
 * volatile field.
 */
package com.velveria.carista;

import app.continuations.ChangeTextSettingInjector;

public abstract class HiltViewModelDialog<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ChangeSettingActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltViewModelDialog() {
        addOnContextAvailableListener(new ChangeTextSettingInjector(this));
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
        // Hilt's activity factory, wrapped around the inherited default, supplies this screen's
        // view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
