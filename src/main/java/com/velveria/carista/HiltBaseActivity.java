package com.velveria.carista;

import androidx.lifecycle.ViewModelProvider;

import app.continuations.LiveDataActivityInjector;

/**
 * Base activity that sets up the Hilt component and injection.
 */
public abstract class HiltBaseActivity<ViewModelType extends BaseViewModel<? extends BaseViewModel.ViewModelState>> extends BaseViewModelActivity<ViewModelType> implements fl.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Injection runs when the context becomes available, before onCreate in subclasses.
     */
    public HiltBaseActivity() {
        addOnContextAvailableListener(new LiveDataActivityInjector(this));
    }

    // Lazily creates the component manager using double-checked locking
    @Override
    public final Object b() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager, and it is created at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
