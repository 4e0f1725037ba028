package com.velveria.carista;

import app.continuations.ServiceIndicatorActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import fl.GeneratedComponentHolder;
import androidx.lifecycle.ViewModelProvider;
import cl.ViewModelFactories;

public abstract class BaseHiltFragment<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewContent>> extends ViewModelActivity<ViewModelType> implements GeneratedComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {
        addOnContextAvailableListener(new ServiceIndicatorActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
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
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }
}
