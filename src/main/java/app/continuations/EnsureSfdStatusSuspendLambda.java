/*
 * Suspend lambda that marks the unlock-setting view model busy; it never suspends and returns
 * Unit. create copies the captured view model into a fresh instance tied to a new continuation,
 * and invoke builds that instance and runs its body at once, so each call gets its own state.
 */
package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.UnlockSettingViewModel$ensureSfdStatus$2", f = "UnlockSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class EnsureSfdStatusSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The view model whose busy state the body sets; create passes it to every fresh instance.
    public final UnlockSettingViewModel viewModel;

    public EnsureSfdStatusSuspendLambda(UnlockSettingViewModel unlockSettingViewModel, kotlin.coroutines.Continuation<? super EnsureSfdStatusSuspendLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new EnsureSfdStatusSuspendLambda(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException; the
        // body does not read it.
        return ((EnsureSfdStatusSuspendLambda) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value it resumes with is a failure, this rethrows it, so busy is set only after a
        // successful start.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.setBusy(true);
        return kotlin.Unit.INSTANCE;
    }
}
