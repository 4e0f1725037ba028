/*
 * A single-step coroutine body for email-code validation on the OTP verification view model. After
 * rethrowing any failure it was resumed with, it passes the shared dialog-dismissing function to
 * the view model's forEachDialog. create makes a fresh copy bound to the same view model, and
 * invoke runs that copy with Unit.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel$validateEmailCode$2", f = "OtpVerificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidateEmailCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OtpVerificationViewModel model;

    public ValidateEmailCodeCoroutine(OtpVerificationViewModel model, Continuation<? super ValidateEmailCodeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object coroutineScope, Continuation<?> continuation) {
        // The copy keeps only the view model and ignores the scope argument.
        return (Continuation<Unit>) (Continuation) new ValidateEmailCodeCoroutine(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call creates its own instance before running, so runs stay independent.
        return ((ValidateEmailCodeCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On failure this throws, and no dialog is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // The shared stateless instance is reused, so no new function object is made on each run.
        this.model.forEachDialog(EmailCodeStateReset.INSTANCE);
        return Unit.INSTANCE;
    }
}
