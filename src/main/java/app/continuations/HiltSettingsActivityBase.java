/*
 * Provides Hilt wiring for a ControllerActivity subclass used by the language settings screen. The
 * constructor adds a LanguageSettingsInjector, which calls generatedComponent on the first context
 * and injects once. generatedComponent builds its ActivityComponentManager lazily. The unlocked
 * null check keeps later calls cheap, and the synchronized second check stops two threads from
 * each creating one.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSettingsActivityBase<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltSettingsActivityBase() {
        addOnContextAvailableListener(new LanguageSettingsInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, which delegates to the inherited factory for view
        // models it does not inject.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
