package app.continuations;

import android.content.Context;

import com.velveria.carista.LanguageSettingsActivity;
import contextaware.ContextAvailableListener;

/**
 * Injects LanguageSettingsActivity once, on the first context-available callback.
 */
public final class LanguageSettingsInjector implements ContextAvailableListener {
    public final HiltSettingsActivityBase activity;

    public LanguageSettingsInjector(HiltSettingsActivityBase hiltSettingsActivityBase) {
        this.activity = hiltSettingsActivityBase;
    }

    @Override
    public final void injectActivity(Context context) {
        HiltSettingsActivityBase hiltSettingsActivityBase = this.activity;
        // The flag keeps injection to a single run; the cast requires the concrete activity to be
        // a LanguageSettingsActivity.
        if (!hiltSettingsActivityBase.injected) {
            hiltSettingsActivityBase.injected = true;
            ((LanguageSettingsActivityInjector) hiltSettingsActivityBase.componentManager()).inject((LanguageSettingsActivity) hiltSettingsActivityBase);
        }
    }
}
