/*
 * Injects dependencies into an authorize activity once, when its context becomes available: the
 * listener checks and sets the host's injected flag, then has the host's generated component
 * inject it.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.AuthorizeActivity;

public final class AuthorizeActivityInjectionListener implements OnContextAvailableListener {
    public final HiltBaseActivity3 host;
    public AuthorizeActivityInjectionListener(HiltBaseActivity3 context) {
        this.host = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity3 context2 = this.host;
        if (!context2.injected) {
            // The flag is set before injecting, so a later context callback never injects a second
            // time.
            context2.injected = true;
            AuthorizeActivityInjector entryPoint = (AuthorizeActivityInjector) context2.generatedComponent();
            entryPoint.injectAuthorizeActivity((AuthorizeActivity) context2);
        }
    }
}
