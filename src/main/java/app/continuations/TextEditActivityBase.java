/*
 * Base activity for the text-edit screen that builds its Hilt activity component on first use and
 * returns a Hilt-wrapped view-model factory. Its constructor adds a TextEditActivityListener,
 * which uses the injected flag and generatedComponent to inject the activity once its context is
 * available.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TextEditActivityBase<ViewModelType extends ControllerViewModel>
        extends ControllerActivity<ViewModelType>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TextEditActivityBase() {
        addOnContextAvailableListener(new TextEditActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking after setup. The check repeated inside the
        // synchronized block keeps two racing threads from creating separate managers, and
        // volatile makes the published manager visible to both.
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
        // The superclass's factory is passed to Hilt as the delegate for the wrapped activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
