package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import results.EmptyResult;
import runtime.Results;
import scope.Scope;
import suspension.DebugMetadata;
import suspension.SuspendBlock;

@DebugMetadata(
    c = "com.velveria.carista.UnlockSettingViewModel$ensureSfdStatus$3",
    f = "UnlockSettingViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class EnsureSfdStatusContinuation2 extends SuspendBlock implements TwoArgFunction {
  public final UnlockSettingViewModel model;

  public EnsureSfdStatusContinuation2(UnlockSettingViewModel model,
      Continuation<? super EnsureSfdStatusContinuation2> $completion) {
    super(2, (Continuation) $completion);
    this.model = model;
  }

  @Override
  public final Continuation<EmptyResult> create(Object value,
      Continuation<?> $completion) {
    // The value is ignored. Each call builds a fresh instance bound to the same model.
    EnsureSfdStatusContinuation2 continuation = new EnsureSfdStatusContinuation2(model,
        (Continuation)$completion);
    return (Continuation<EmptyResult>) (Continuation) continuation;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // A value that is not a Scope throws ClassCastException. The body runs at once with a unit
    // result.
    return ((EnsureSfdStatusContinuation2) (Object) this.create((Scope) value, (Continuation) completion)).invokeSuspend(
        EmptyResult.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
    // Rethrows if resumed with a failure, leaving busy unchanged.
    Results.throwOnFailure($result);
    model.setBusy(false);
    return EmptyResult.INSTANCE;
  }
}
