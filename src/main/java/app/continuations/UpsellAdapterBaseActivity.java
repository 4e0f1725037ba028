/*
 * Base for upsell controller activities that Hilt injects. The constructor registers a
 * context-available listener that injects the activity once. That listener uses
 * generatedComponent, which lazily creates a single ActivityComponentManager and reuses it
 * afterwards. View models are created through Hilt's activity factory, wrapping the superclass's
 * default factory.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class UpsellAdapterBaseActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public UpsellAdapterBaseActivity() {
        addOnContextAvailableListener(new UpsellAdapterActivityInjector2(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock let concurrent first calls
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
