/*
 * A single-step coroutine body used by the email-code validation on the OTP verification view
 * model. It rethrows any failure it was resumed with, and otherwise sends the view model an event
 * built as MultiCallback(25). create builds a fresh copy bound to the same view model, and invoke
 * runs that copy with Unit.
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

@DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel$validateEmailCode$3", f = "OtpVerificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class OtpResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OtpVerificationViewModel model;

    public OtpResetCoroutine(OtpVerificationViewModel otpVerificationViewModel, Continuation<? super OtpResetCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = otpVerificationViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object coroutineScope, Continuation<?> continuation) {
        // Only the view model is carried into the copy; the scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new OtpResetCoroutine(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Every call runs on a new instance, so separate runs never share this object.
        return ((OtpResetCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On failure the method throws here, and no event is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        this.model.handleEvent(new MultiCallback(25));
        return Unit.INSTANCE;
    }
}
