/*
 * Same lazily built, lock-guarded Hilt component holder and Hilt view-model factory as the other
 * base activity. The difference is that the constructor registers a FullScanContextListener, which
 * runs once the context becomes available.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.continuations.FullScanContextListener;

public abstract class HiltViewModelActivity3<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltViewModelActivity3() {
        addOnContextAvailableListener(new FullScanContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids taking componentLock on every call, and the inner test stops
        // two threads that both saw null from each building a manager.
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
