package app.continuations;

import android.content.Context;

import com.velveria.carista.AccountActivity;

public final class AccountActivityInjector implements e.b_2 {
    public final HiltInjectedAccountActivity activity;

    public AccountActivityInjector(HiltInjectedAccountActivity hiltInjectedAccountActivity) {
        this.activity = hiltInjectedAccountActivity;
    }

    @Override
    public final void a(Context context) {
        HiltInjectedAccountActivity hiltInjectedAccountActivity = this.activity;
        // The injected flag keeps the account activity from being injected twice.
        if (!hiltInjectedAccountActivity.injected) {
            hiltInjectedAccountActivity.injected = true;
            ((AccountActivityComponent) hiltInjectedAccountActivity.b()).inject((AccountActivity) hiltInjectedAccountActivity);
        }
    }
}
