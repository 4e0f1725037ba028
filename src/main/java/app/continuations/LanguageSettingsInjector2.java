/*
 * Declares the method that injects dependencies into the language settings activity.
 */
package app.continuations;

import com.velveria.carista.LanguageSettingsActivity;

public interface LanguageSettingsInjector2 {
    void inject(LanguageSettingsActivity activity);
}
