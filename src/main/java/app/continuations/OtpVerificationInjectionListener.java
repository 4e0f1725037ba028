/*
 * Injects an OTP verification activity once, when its context becomes available: the listener
 * checks the host's injected flag, sets it, then has the host's generated component inject it.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.OtpVerificationActivity;

public final class OtpVerificationInjectionListener implements OnContextAvailableListener {
    public final InjectableOtpVerificationActivity host;
    public OtpVerificationInjectionListener(InjectableOtpVerificationActivity context) {
        this.host = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableOtpVerificationActivity context2 = this.host;
        if (!context2.injected) {
            // Set before injecting, so another context callback finds it true and skips injection.
            context2.injected = true;
            OtpVerificationActivityInjector entryPoint = (OtpVerificationActivityInjector) context2.generatedComponent();
            // The host must be an OtpVerificationActivity, or the cast throws.
            entryPoint.inject((OtpVerificationActivity) context2);
        }
    }
}
