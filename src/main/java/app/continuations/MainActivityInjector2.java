/*
 * Injects the main activity once, on the first context-available callback. It sets the injected
 * flag on the InjectedViewModelActivity, casts its generated component to MainActivityInjector and
 * calls inject with the activity cast to MainActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.InjectedViewModelActivity;
import com.velveria.carista.MainActivity;

public final class MainActivityInjector2 implements OnContextAvailableListener {
    public final InjectedViewModelActivity activity;

    public MainActivityInjector2(InjectedViewModelActivity injectedViewModelActivity) {
        this.activity = injectedViewModelActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedViewModelActivity injectedViewModelActivity = this.activity;
        if (!injectedViewModelActivity.injected) {
            // Setting the flag before injecting means repeated callbacks on this instance inject
            // nothing. A non-MainActivity host makes the cast throw.
            injectedViewModelActivity.injected = true;
            ((MainActivityInjector) injectedViewModelActivity.generatedComponent()).inject((MainActivity) injectedViewModelActivity);
        }
    }
}
