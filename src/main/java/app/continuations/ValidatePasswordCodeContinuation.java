/*
 * Holds the paused state of the OTP view model's password-code validation coroutine between
 * suspensions: label marks the resume point and result carries the value it resumes with.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel", f = "OtpVerificationViewModel.kt", l = {167, 168, 172, 176}, m = "validatePasswordCode")
public final class ValidatePasswordCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public String passwordCode;
    public int label;
    public OtpVerificationViewModel viewModel;
    public final OtpVerificationViewModel model;

    public ValidatePasswordCodeContinuation(OtpVerificationViewModel otpVerificationViewModel, kotlin.coroutines.Continuation<? super ValidatePasswordCodeContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        model = otpVerificationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so the state machine reuses it
        // instead of creating another.
        this.label |= Integer.MIN_VALUE;
        // Resumes through submitOtp with a null first argument and this continuation, which
        // carries the saved point in label.
        return model.submitOtp(null, this);
    }
}
