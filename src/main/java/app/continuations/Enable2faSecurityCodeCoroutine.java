/*
 * Coroutine body run after a successful security-code request: it takes the success result passed
 * as its first argument, posts the returned security key to the view model's status text, and
 * clears the in-progress flag. create copies the argument into a fresh instance, and invoke runs
 * that instance at once; the body has no suspension points.
 */
package app.continuations;

import com.velveria.carista.Enable2faViewModel;

import auth.ApiResult;
import app.api.response.SecurityKeyResponse;
import app.vehicle.ConsumableValue;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.Enable2faViewModel$request2faSecurityCode$2", f = "Enable2faViewModel.kt", l = {}, m = "invokeSuspend")
public final class Enable2faSecurityCodeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public Object input;
  public final Enable2faViewModel model;

  public Enable2faSecurityCodeCoroutine(Enable2faViewModel viewModelType, kotlin.coroutines.Continuation<? super Enable2faSecurityCodeCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    model = viewModelType;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    Enable2faSecurityCodeCoroutine coroutine = new Enable2faSecurityCodeCoroutine(model, (kotlin.coroutines.Continuation) continuation);
    // The argument is kept in input because invokeSuspend reads it from there, not from its own
    // parameter.
    coroutine.input = obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((Enable2faSecurityCodeCoroutine) (Object) create((ApiResult.ApiSuccess) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }


  @Override
  public final Object invokeSuspend(Object data) {

    // Rethrows if the coroutine was resumed with a failure, before the view model is touched.
    kotlin.ResultKt.throwOnFailure(data);
    ApiResult.ApiSuccess result = (ApiResult.ApiSuccess) input;
    // postEvent works from any thread, unlike setValue.
    app.vehicle.SingleLiveEventsKt.postEvent(model.getStatusText(), ((SecurityKeyResponse) result.getData()).getSecurityKey());
    model.setInProgress(false);
    return kotlin.Unit.INSTANCE;
  }
}
