/*
 * The first context callback injects the activity through its component cast to
 * CreateNewPasswordInjector; later callbacks do nothing.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.CreateNewPasswordActivity;

/**
 * Injects the create-new-password screen when its context becomes available; the injected flag
 * makes it run only once.
 */
public final class HiltActivityContextListener implements OnContextAvailableListener {

    public final HiltComponentActivityBase holder;

    public HiltActivityContextListener(HiltComponentActivityBase activity) {
        this.holder = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivityBase activity = this.holder;
        // The activity must be a CreateNewPasswordActivity, or the cast below throws
        // ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((CreateNewPasswordInjector) activity.generatedComponent()).inject((CreateNewPasswordActivity) activity);
        }
    }
}
