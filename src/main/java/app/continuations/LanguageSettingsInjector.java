/*
 * Injects a LanguageSettingsActivity once its context becomes available, through the
 * HiltSettingsActivityBase's component. The injected flag is set before the inject call, so later
 * callbacks skip it. A non-matching activity or component type makes a cast throw
 * ClassCastException.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.LanguageSettingsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class LanguageSettingsInjector implements OnContextAvailableListener {
    public final HiltSettingsActivityBase activity;

    public LanguageSettingsInjector(HiltSettingsActivityBase hiltSettingsActivityBase) {
        this.activity = hiltSettingsActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltSettingsActivityBase hiltSettingsActivityBase = this.activity;
        if (!hiltSettingsActivityBase.injected) {
            hiltSettingsActivityBase.injected = true;
            ((LanguageSettingsInjector2) hiltSettingsActivityBase.generatedComponent()).inject((LanguageSettingsActivity) hiltSettingsActivityBase);
        }
    }
}
