/*
 * Wraps a two-argument suspend lambda that clears the busy flag on an unlock-setting view model
 * and finishes without suspending. create builds a fresh instance bound to the same model and
 * completion, invoke builds one and runs it at once, and invokeSuspend does the work.
 */
package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import scope.Scope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
    c = "com.velveria.carista.UnlockSettingViewModel$ensureSfdStatus$3",
    f = "UnlockSettingViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class EnsureSfdStatusContinuation2 extends SuspendLambda implements Function2<Object, Object, Object> {
  public final UnlockSettingViewModel model;

  public EnsureSfdStatusContinuation2(UnlockSettingViewModel model,
      Continuation<? super EnsureSfdStatusContinuation2> $completion) {
    super(2, (Continuation) $completion);
    this.model = model;
  }

  @Override
  public final Continuation<Unit> create(Object value,
      Continuation<?> $completion) {
    EnsureSfdStatusContinuation2 continuation = new EnsureSfdStatusContinuation2(model,
        (Continuation)$completion);
    return (Continuation<Unit>) (Continuation) continuation;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The first argument must cast to Scope but is otherwise unused; the fresh instance runs with
    // Unit as its resume value.
    return ((EnsureSfdStatusContinuation2) (Object) this.create((Scope) value, (Continuation) completion)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume value carries a failure, so busy is cleared only on success.
    ResultKt.throwOnFailure($result);
    model.setBusy(false);
    return Unit.INSTANCE;
  }
}
