/*
 * Declares the hook that injects a ShowSettingsActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.ShowSettingsActivity;

public interface ShowSettingsActivityInjector {
    void inject(ShowSettingsActivity showSettingsActivity);
}
