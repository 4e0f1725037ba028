/*
 * Base for the application class. It builds its dependency component lazily through a component
 * manager and injects the app into it once. The supplier passes this application as the context
 * module, so the component is tied to this instance.
 */
package app.continuations;

import android.app.Application;

import com.velveria.carista.App;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            return DaggerAppInjector
                    .builder()
                    .applicationContextModule(new ApplicationContextModule(InjectedApplication.this))
                    .build();
        }
    });

    /**
     * Keeps onCreate from injecting a second time.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // The flag is set before inject runs, so a failed attempt is not repeated.
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) this);
        }

        // Injection runs before super.onCreate(), so fields are filled before the rest of startup
        // runs.
        super.onCreate();
    }
}
