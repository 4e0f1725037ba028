package app.continuations;

import com.velveria.carista.Enable2faViewModel;

import auth.ApiResult;
import app.api.response.SecurityKeyResponse;
import app.vehicle.ConsumableValue;

/**
 * Runs with a successful API result: it posts the security key as status text and clears the
 * in-progress flag.
 */
@fn.e_2(c = "com.velveria.carista.Enable2faViewModel$request2faSecurityCode$2", f = "Enable2faViewModel.kt", l = {}, m = "invokeSuspend")
public final class Enable2faSecurityCodeCoroutine extends fn.i_2 implements ln.p_2 {
  public Object input;
  public final Enable2faViewModel model;

  public Enable2faSecurityCodeCoroutine(Enable2faViewModel viewModelType, dn.d_2<? super Enable2faSecurityCodeCoroutine> continuation) {
    super(2, (dn.d_2) continuation);
    model = viewModelType;
  }

  @Override
  public final dn.d_2<ym.n_2> create(Object obj, dn.d_2<?> continuation) {
    // Each run gets a fresh instance holding its own input, so runs share no state.
    Enable2faSecurityCodeCoroutine coroutine = new Enable2faSecurityCodeCoroutine(model, (dn.d_2) continuation);
    coroutine.input = obj;
    return (dn.d_2<ym.n_2>) (dn.d_2) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The input is cast to ApiSuccess, so other result kinds must be handled before this point.
    return ((Enable2faSecurityCodeCoroutine) (Object) create((ApiResult.ApiSuccess) obj, (dn.d_2) obj2)).invokeSuspend(ym.n_2.a);
  }


  @Override
  public final Object invokeSuspend(Object data) {

    mn.j_2.K(data);
    ApiResult.ApiSuccess result = (ApiResult.ApiSuccess) input;
    // postValue works from any thread, unlike setValue.
    model.statusText.postValue(new ConsumableValue<>(((SecurityKeyResponse) result.data).getSecurityKey()));
    model.setInProgress(false);
    return ym.n_2.a;
  }
}
