/*
 * Declares the hook that injects an AppSettingsActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.AppSettingsActivity;

public interface AppSettingsActivityInjector {
    void inject(AppSettingsActivity appSettingsActivity);
}
