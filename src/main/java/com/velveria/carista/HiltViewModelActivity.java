/*
 * Activity base for view-model screens that acts as its own Hilt component manager. The
 * constructor registers a ChangeMultipleChoiceContextListener to run once the context is
 * available. generatedComponent creates one ActivityComponentManager lazily under double-checked
 * locking, and the volatile field makes the finished instance visible to other threads.
 */
package com.velveria.carista;

import app.continuations.ChangeMultipleChoiceContextListener;

public abstract class HiltViewModelActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ChangeSettingActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltViewModelActivity() {
        addOnContextAvailableListener(new ChangeMultipleChoiceContextListener(this));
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
        // Returns Hilt's activity factory wrapped around the inherited default, so view models
        // come from the graph.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
