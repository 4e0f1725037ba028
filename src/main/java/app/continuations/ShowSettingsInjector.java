/*
 * Injects the settings activity the first time its context becomes available, through the
 * component returned by generatedComponent.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.ShowSettingsActivity;

public final class ShowSettingsInjector implements OnContextAvailableListener {
    public final InjectableActivityBase activity;

    public ShowSettingsInjector(InjectableActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Returns early once injected is set, so repeated context events inject only once.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((ShowSettingsActivityInjector) activity.generatedComponent()).inject((ShowSettingsActivity) activity);
    }
}
