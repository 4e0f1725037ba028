/*
 * Injects a register activity once, as soon as its context is available, through the activity
 * component of the HiltBaseActivity it holds.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.RegisterActivity;

public final class RegisterContextListener implements OnContextAvailableListener {

    public final HiltBaseActivity holder;


    public RegisterContextListener(HiltBaseActivity activity) {
        this.holder = activity;
    }


    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity activity = this.holder;
        // injected is checked and set before injection, so later callbacks do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((RegisterInjector)activity.generatedComponent()).inject((RegisterActivity)activity);
        }

    }
}
