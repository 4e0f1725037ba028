package app.continuations;

import android.content.Context;

import com.velveria.carista.LogInActivity;

/**
 * Runs login activity injection once the context is available.
 */
public final class LogInActivityInjector implements e.b_2 {
    public final LogInBaseActivity activity;

    public LogInActivityInjector(LogInBaseActivity logInBaseActivity) {
        this.activity = logInBaseActivity;
    }

    @Override // e.b_2
    public final void a(Context context) {
        LogInBaseActivity logInBaseActivity = this.activity;
        // The injected flag keeps injection to a single run.
        if (!logInBaseActivity.injected) {
            logInBaseActivity.injected = true;
            ((LogInInjector) logInBaseActivity.b()).inject((LogInActivity) logInBaseActivity);
        }
    }
}
