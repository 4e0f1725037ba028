/*
 * Coroutine continuation for OtpVerificationViewModel.resendEmailCode that keeps the suspend
 * call's state between suspensions: label, the last result and a saved view model. On resumption,
 * invokeSuspend stores the incoming result and marks label. It then calls resendEmailCode again
 * with itself, so execution resumes where the call last suspended.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel", f = "OtpVerificationViewModel.kt", l = {190, 191}, m = "resendEmailCode")
public final class ResendEmailCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final OtpVerificationViewModel viewModel;
    public Object result;
    public OtpVerificationViewModel savedViewModel;

    public ResendEmailCodeContinuation(OtpVerificationViewModel otpVerificationViewModel, kotlin.coroutines.Continuation<? super ResendEmailCodeContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = otpVerificationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit set here tells resendEmailCode this
        // is a resumption of this continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return OtpVerificationViewModel.resendEmailCode(this.viewModel, this);
    }
}
