/*
 * Suspend lambda run on a successful API result of the login request: it clears the
 * create-new-password view model's busy state and posts a success modal wrapped in a
 * ConsumableValue. create makes a fresh instance per call carrying the same view model, and invoke
 * runs it at once without suspending.
 */
package app.continuations;

import app.vehicle.ConsumableValue;
import auth.ApiResult;
import com.velveria.carista.CreateNewPasswordViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.CreateNewPasswordViewModel$makeLoginRequest$2", f = "CreateNewPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class MakeLoginRequestSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CreateNewPasswordViewModel viewModel;

    public MakeLoginRequestSuspendLambda(CreateNewPasswordViewModel createNewPasswordViewModel, kotlin.coroutines.Continuation<? super MakeLoginRequestSuspendLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        viewModel = createNewPasswordViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MakeLoginRequestSuspendLambda(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ApiSuccess, or the cast throws ClassCastException; the
        // body never reads its contents.
        return ((MakeLoginRequestSuspendLambda) (Object) create((ApiResult.ApiSuccess) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value it resumes with is rethrown here, before any state changes.
        kotlin.ResultKt.throwOnFailure(obj);
        // Busy is cleared before the success modal is posted.
        this.viewModel.postBusy(false);
        CreateNewPasswordViewModel createNewPasswordViewModel = this.viewModel;
        // The modal is built from the view model itself, then wrapped before it goes to
        // modalEvents.
        createNewPasswordViewModel.modalEvents.i(new ConsumableValue(CreateNewPasswordViewModel.buildSuccessModal(createNewPasswordViewModel)));
        return kotlin.Unit.INSTANCE;
    }
}
