/*
 * Gives a component one method that fills the fields of the ThemeSettingsActivity passed to it.
 */
package app.continuations;

import com.velveria.carista.ThemeSettingsActivity;

/**
 * Injection entry point that fills the fields of a ThemeSettingsActivity.
 */
public interface ThemeSettingsActivityInjector {
    void injectThemeSettings(ThemeSettingsActivity activity);
}
