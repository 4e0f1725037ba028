/*
 * Declares the hook that injects an OtpVerificationActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationActivity;

public interface OtpVerificationActivityInjector {
    void inject(OtpVerificationActivity otpVerificationActivity);
}
