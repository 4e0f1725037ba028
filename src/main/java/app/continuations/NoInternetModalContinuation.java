/*
 * Runs, inside a coroutine, the step that ends a busy state and shows a dialog on the
 * password-creation view model. The Function2 entry points create a fresh instance bound to the
 * same model and run its body with Unit. That body clears the busy flag and then shows a dialog
 * built from DispatchHandler(5).
 */
package app.continuations;

import com.velveria.carista.CreateNewPasswordViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velveria.carista.CreateNewPasswordViewModel$showNoInternetModal$2", f = "CreateNewPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class NoInternetModalContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateNewPasswordViewModel model;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each create call returns a new instance with the same model and the given completion, so
        // separate runs share no per-run state.
        return (Continuation<Unit>) (Continuation) new NoInternetModalContinuation(model, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((NoInternetModalContinuation) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the model is touched.
        ResultKt.throwOnFailure(obj);
        model.setBusy(false);
        model.showDialog(new app.pipeline.DispatchHandler(5));
        return Unit.INSTANCE;
    }

    public NoInternetModalContinuation(CreateNewPasswordViewModel createNewPasswordViewModel, Continuation<? super NoInternetModalContinuation> completion) {
        // The arity 2 matches the two parameters of Function2.
        super(2, (Continuation) completion);
        this.model = createNewPasswordViewModel;
    }
}
