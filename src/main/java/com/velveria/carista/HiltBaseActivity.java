/*
 * Base activity that supplies Hilt dependency injection. It lazily creates one
 * ActivityComponentManager per activity and sends default ViewModel creation through Hilt's
 * activity factory, which wraps the superclass factory. A LiveDataActivityInjector is registered
 * in the constructor as a context-available listener.
 */
package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import app.continuations.LiveDataActivityInjector;

public abstract class HiltBaseActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new LiveDataActivityInjector(this));
    }

    // Lazily creates the component manager using double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
