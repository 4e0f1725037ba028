/*
 * Makes sure its owning activity gets its dependencies once, as soon as the activity's context
 * becomes available. It asks the owner for its component, casts that to the app-settings injector
 * and injects the owner as the app-settings activity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.velveria.carista.AppSettingsActivity;

public final class AppSettingsInjector implements OnContextAvailableListener {

    public final InjectableBaseActivity owner;

    public AppSettingsInjector(InjectableBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableBaseActivity injectableBaseActivity = this.owner;
        // The flag is set before inject runs, so a later callback does not inject again, even if
        // this attempt threw.
        if (!injectableBaseActivity.injected) {
            injectableBaseActivity.injected = true;
            ((AppSettingsActivityInjector) injectableBaseActivity.generatedComponent()).inject((AppSettingsActivity) injectableBaseActivity);
        }
    }
}
