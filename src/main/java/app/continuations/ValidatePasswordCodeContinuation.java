package app.continuations;

import com.velveria.carista.OtpVerificationViewModel;

/**
 * Holds the state of one suspended validatePasswordCode call, including the code being checked.
 */
@fn.e_2(c = "com.velveria.carista.OtpVerificationViewModel", f = "OtpVerificationViewModel.kt", l = {167, 168, 172, 176}, m = "validatePasswordCode")
public final class ValidatePasswordCodeContinuation extends fn.c_2 {
    public Object result;
    public String passwordCode;
    public int label;
    public OtpVerificationViewModel viewModel;
    public final OtpVerificationViewModel model;

    public ValidatePasswordCodeContinuation(OtpVerificationViewModel otpVerificationViewModel, dn.d_2<? super ValidatePasswordCodeContinuation> continuation) {
        super((dn.d_2) continuation);
        model = otpVerificationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering with this object and the stored result.
        this.label |= Integer.MIN_VALUE;
        return OtpVerificationViewModel.submitOtp(model,null, this);
    }
}
