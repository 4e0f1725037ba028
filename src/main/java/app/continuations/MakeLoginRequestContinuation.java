/*
 * Holds the paused state of the create-new-password view model's login-request coroutine between
 * suspensions: label marks the resume point and result carries the value it resumes with.
 */
package app.continuations;

import com.velveria.carista.CreateNewPasswordViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.CreateNewPasswordViewModel", f = "CreateNewPasswordViewModel.kt", l = {140, 143, 147, 150}, m = "makeLoginRequest")
public final class MakeLoginRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public CreateNewPasswordViewModel owner;
    public final CreateNewPasswordViewModel model;

    public MakeLoginRequestContinuation(CreateNewPasswordViewModel passwordViewModel, kotlin.coroutines.Continuation<? super MakeLoginRequestContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        model = passwordViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the state machine this continuation is resuming, so it is reused
        // rather than wrapped again.
        this.label |= Integer.MIN_VALUE;
        // Resumes by passing this continuation to submitNewPassword, which uses label and result
        // to continue from the saved point.
        return this.model.submitNewPassword(this);
    }
}
