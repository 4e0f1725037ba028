/*
 * Injects the owning controller activity once, through its own component, as soon as the context
 * is available. The owner is cast to the notification rationale activity and passed to
 * injectActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.velveria.carista.NotificationRationaleActivity;

public final class NotificationRationaleInjector2 implements OnContextAvailableListener {

    public final InjectedViewModelActivity activity;

    public NotificationRationaleInjector2(InjectedViewModelActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedViewModelActivity owner = this.activity;
        // The flag is set before injection, so later context callbacks do nothing.
        if (!owner.injected) {
            owner.injected = true;
            ((NotificationRationaleInjector) owner.generatedComponent()).injectActivity((NotificationRationaleActivity) owner);
        }
    }
}
