/*
 * Suspend lambda run on a successful API result of password-code validation: it reports the
 * captured code to the OTP view model as validated, then clears busy. create copies it, with the
 * same view model and code, onto a new continuation, and invoke runs that copy at once without
 * suspending.
 */
package app.continuations;

import auth.ApiResult;
import com.velveria.carista.OtpVerificationViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel$validatePasswordCode$2", f = "OtpVerificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidatePasswordCodeSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OtpVerificationViewModel viewModel;
    // Code captured at construction; create copies it into every fresh instance, and the body
    // passes it to onSuccessfulValidation.
    public final String code;

    public ValidatePasswordCodeSuspendLambda(OtpVerificationViewModel model, String str, kotlin.coroutines.Continuation<? super ValidatePasswordCodeSuspendLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = model;
        this.code = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ValidatePasswordCodeSuspendLambda(this.viewModel, this.code, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ApiSuccess, or the cast throws ClassCastException; the
        // body does not read it.
        return ((ValidatePasswordCodeSuspendLambda) (Object) create((ApiResult.ApiSuccess) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value it resumes with is rethrown here, so neither call below runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // onSuccessfulValidation runs before busy is cleared, so busy stays set while it runs.
        this.viewModel.onSuccessfulValidation(this.code);
        this.viewModel.postBusy(false);
        return kotlin.Unit.INSTANCE;
    }
}
