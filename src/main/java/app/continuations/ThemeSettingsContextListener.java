/*
 * Injects a theme settings activity once, when its context becomes available, through the
 * component of the BaseThemedActivity it holds.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.ThemeSettingsActivity;

public final class ThemeSettingsContextListener implements OnContextAvailableListener {
    public final BaseThemedActivity holder;

    public ThemeSettingsContextListener(BaseThemedActivity activity) {
        this.holder = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseThemedActivity activity = this.holder;
        // Setting injected first makes later callbacks no-ops, and the cast requires a
        // ThemeSettingsActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ThemeSettingsActivityInjector)activity.generatedComponent()).injectThemeSettings((ThemeSettingsActivity)activity);
        }

    }
}
