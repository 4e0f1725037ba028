package app.continuations;

import android.content.Context;

import com.velveria.carista.OtpVerificationActivity;

public final class OtpVerificationInjectionListener implements e.b_2 {
    public final InjectableOtpVerificationActivity host;
    public OtpVerificationInjectionListener(InjectableOtpVerificationActivity context) {
        this.host = context;
    }

    @Override
    public final void a(Context context) {
        InjectableOtpVerificationActivity context2 = this.host;
        // The injected flag limits injection to one run per activity instance.
        if (!context2.injected) {
            context2.injected = true;
            // The component must implement OtpVerificationActivityInjector, and host must be an
            // OtpVerificationActivity.
            OtpVerificationActivityInjector entryPoint = (OtpVerificationActivityInjector) context2.b();
            entryPoint.inject((OtpVerificationActivity) context2);
        }
    }
}
