/*
 * An eagerly created singleton whose static setTheme maps a stored theme string to
 * AppCompatDelegate's default night mode.
 */
package services;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide service singleton; also applies the stored theme ("dark", "light" or "system") as the
 * default night mode.
 */
public final class ThemeSetter {
    private static final ThemeSetter INSTANCE = new ThemeSetter();

    private ThemeSetter() {
    }

    public static ThemeSetter getInstance() {
        return INSTANCE;
    }

    public static void setTheme(String theme) {
        // The match is exact and case-sensitive: "light" turns night mode off, "system" follows
        // the device, and anything else, "dark" or an unknown value such as "Light", turns night
        // mode on; a null theme throws NullPointerException.
        switch (theme) {
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }
}
