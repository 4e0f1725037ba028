/*
 * Injects the account activity's members once, on the first context-available callback. It sets
 * the activity's injected flag, then casts the generated Hilt component to AccountActivityCallback
 * and passes it the activity, cast to AccountActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.AccountActivity;

public final class AccountActivityInjector implements OnContextAvailableListener {
    public final HiltInjectedAccountActivity activity;

    public AccountActivityInjector(HiltInjectedAccountActivity hiltInjectedAccountActivity) {
        this.activity = hiltInjectedAccountActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedAccountActivity hiltInjectedAccountActivity = this.activity;
        if (!hiltInjectedAccountActivity.injected) {
            // The flag is set before injecting, so a repeated callback on the same instance does
            // nothing. If the activity is not an AccountActivity, or its component lacks the
            // callback interface, the casts throw ClassCastException.
            hiltInjectedAccountActivity.injected = true;
            ((AccountActivityCallback) hiltInjectedAccountActivity.generatedComponent()).onAccountActivity((AccountActivity) hiltInjectedAccountActivity);
        }
    }
}
