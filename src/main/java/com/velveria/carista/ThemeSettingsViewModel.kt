/*
 * Holds the three theme choices and the selected key. initFromIntent reads the stored key and
 * falls back to dark. select stores the key, publishes it, then sets the AppCompat night mode.
 * selectedThemeMode lets a click pass only a key: its setValue override looks up the theme and
 * calls select, so an unknown key changes nothing stored.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log

/**
 * Light, dark or the system's theme. The choice is stored under "theme_preference" (which App
 * reads at start and AppSettingsViewModel shows) and applied at once.
 */
class ThemeSettingsViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator
) : ControllerViewModel(appSharedPreferences, session, log) {

    /**
     * nightMode is one of AppCompatDelegate's MODE_NIGHT constants and is passed straight to
     * setDefaultNightMode.
     */
    class Theme(val key: String, val labelRes: Int, val nightMode: Int)

    @JvmField
    val themes = listOf(
        Theme(LIGHT, R.string.app_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
        Theme(DARK, R.string.app_theme_dark, AppCompatDelegate.MODE_NIGHT_YES),
        Theme(SYSTEM, R.string.app_theme_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    )

    /** The stored key; an empty or missing one means dark. */
    @JvmField
    val selected = MutableLiveData<String>()

    /**
     * The mode picked on a row by its key (ActionClickListener kind 10): setting it stores and
     * applies that theme like [select].
     */
    @JvmField
    val selectedThemeMode: MutableLiveData<String> = object : MutableLiveData<String>() {
        override fun setValue(value: String?) {
            super.setValue(value)
            // The raw key is published first even when no theme matches it. Only a key found in
            // themes is stored and applied.
            themes.firstOrNull { it.key == value }?.let { select(it) }
        }
    }

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        val stored = App.STORAGE.getString(KEY)
        // A stored string counts only when it is non-empty. Null or "" both give DARK, and any
        // other stored string is published as it is.
        selected.value = if (stored.isNullOrEmpty()) DARK else stored
        return true
    }

    fun select(theme: Theme) {
        // setDefaultNightMode can recreate running AppCompat activities, so the key is stored and
        // published before the mode changes.
        App.STORAGE.put(KEY, theme.key)
        selected.value = theme.key
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
    }

    companion object {
        const val KEY = "theme_preference"
        const val LIGHT = "light"
        const val DARK = "dark"
        const val SYSTEM = "system"
    }
}
