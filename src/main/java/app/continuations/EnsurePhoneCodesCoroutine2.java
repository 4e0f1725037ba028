/*
 * Finishes the phone-codes check in a single step, with no suspension points. It copies the codes
 * from the view model's configuration into phoneCodes and then turns off the busy state. create
 * builds a fresh copy bound to the same view model, and invoke runs that copy with Unit as its
 * starting result.
 */
package app.continuations;

import com.velveria.carista.AccountViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velveria.carista.AccountViewModel$ensurePhoneCodesAvailable$2", f = "AccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class EnsurePhoneCodesCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountViewModel model;

    public EnsurePhoneCodesCoroutine2(AccountViewModel accountViewModel, Continuation<? super EnsurePhoneCodesCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.model = accountViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object coroutineScope, Continuation<?> continuation) {
        // The scope argument is not stored; only the view model carries over into the copy.
        return (Continuation<Unit>) (Continuation) new EnsurePhoneCodesCoroutine2(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs a new copy, so separate invocations share no state.
        return ((EnsurePhoneCodesCoroutine2) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption throws here, so neither value below is changed on failure.
        kotlin.ResultKt.throwOnFailure(result);
        AccountViewModel accountViewModel = this.model;
        // The codes are published before busy is cleared, so they are already set when observers
        // see busy turn false.
        accountViewModel.phoneCodes.setValue(accountViewModel.configuration.codes);
        this.model.setBusy(false);
        return Unit.INSTANCE;
    }
}
