/*
 * Wraps a two-argument suspend lambda that posts an incorrect-code dialog and clears busy on an
 * OTP verification view model when given an ApiResult.Failure. create binds a new instance to the
 * same model, invoke builds one and runs it at once with Unit, and invokeSuspend does the work
 * without suspending.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationViewModel;

import app.vehicle.ConsumableValue;
import auth.ApiResult;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
    c = "com.velveria.carista.OtpVerificationViewModel$validatePasswordCode$3",
    f = "OtpVerificationViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class ValidatePasswordCodeContinuation2 extends SuspendLambda implements Function2<Object, Object, Object> {
  public final OtpVerificationViewModel model;

  public ValidatePasswordCodeContinuation2(OtpVerificationViewModel model,
      Continuation<? super ValidatePasswordCodeContinuation2> $completion) {
    super(2, (Continuation) $completion);
    this.model = model;
  }

  @Override
  public final Continuation<Unit> create(Object value,
      Continuation<?> $completion) {
    ValidatePasswordCodeContinuation2 continuation = new ValidatePasswordCodeContinuation2(model,
        (Continuation)$completion);
    return (Continuation<Unit>) (Continuation) continuation;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The argument must be an ApiResult.Failure or the cast throws; it is not used otherwise.
    return ((ValidatePasswordCodeContinuation2) (Object) this.create((ApiResult.Failure) value, (Continuation) completion)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure carried in the resume value is rethrown, and in that case neither update is
    // posted.
    ResultKt.throwOnFailure($result);
    // postValue lets these updates be posted from a background thread; the dialog is posted before
    // busy is cleared.
    model.dialog.postValue(new ConsumableValue<>(OtpVerificationViewModel.createOtpIncorrectDialog()));
    model.postBusy(false);
    return Unit.INSTANCE;
  }
}
