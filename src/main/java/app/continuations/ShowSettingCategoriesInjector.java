/*
 * Component contract for injecting the members of a ShowSettingCategoriesActivity.
 */
package app.continuations;

import com.velveria.carista.ShowSettingCategoriesActivity;

public interface ShowSettingCategoriesInjector {
    void injectActivity(ShowSettingCategoriesActivity showSettingCategoriesActivity);
}
