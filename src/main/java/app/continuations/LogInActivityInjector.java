/*
 * Injects a LogInActivity when its context becomes available, as the listener LogInBaseActivity
 * registers in its constructor. The injected flag is set first, so repeat callbacks skip the work.
 * The generated component is then cast to LogInInjector and given the activity cast to
 * LogInActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.LogInActivity;

public final class LogInActivityInjector implements OnContextAvailableListener {
    public final LogInBaseActivity activity;

    public LogInActivityInjector(LogInBaseActivity logInBaseActivity) {
        this.activity = logInBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        LogInBaseActivity logInBaseActivity = this.activity;
        if (!logInBaseActivity.injected) {
            logInBaseActivity.injected = true;
            ((LogInInjector) logInBaseActivity.generatedComponent()).inject((LogInActivity) logInBaseActivity);
        }
    }
}
