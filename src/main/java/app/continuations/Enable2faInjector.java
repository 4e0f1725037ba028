/*
 * Injects the owning activity once, through the component the activity supplies, as soon as the
 * context becomes available. The owner is cast to the two-factor setup activity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.velveria.carista.Enable2faActivity;

public final class Enable2faInjector implements OnContextAvailableListener {

    public final InjectedBaseActivity activity;

    public Enable2faInjector(InjectedBaseActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedBaseActivity owner = this.activity;
        // The flag is set first, so later callbacks skip injection.
        if (!owner.injected) {
            owner.injected = true;
            ((Enable2faInjector2) owner.generatedComponent()).inject((Enable2faActivity) owner);
        }
    }
}
