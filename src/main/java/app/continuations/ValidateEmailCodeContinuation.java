package app.continuations;

import com.velveria.carista.OtpVerificationActivity;
import com.velveria.carista.OtpVerificationViewModel;

/**
 * Holds the locals of validateEmailCode across its suspension points, so the function can resume
 * where it stopped.
 */
@fn.e_2(c = "com.velveria.carista.OtpVerificationViewModel", f = "OtpVerificationViewModel.kt", l = {120, 130, 142, 150}, m = "validateEmailCode")
public final class ValidateEmailCodeContinuation extends fn.c_2 {
  public OtpVerificationViewModel viewModel;
  public String email;
  public OtpVerificationActivity.Configuration2.WithHint result;

  public final OtpVerificationViewModel model;

  public Object input;
  public int label;

  public ValidateEmailCodeContinuation(OtpVerificationViewModel viewModel, dn.d_2<? super ValidateEmailCodeContinuation> continuation) {
    super((dn.d_2) continuation);
    model = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    // Marks the continuation as being resumed.
    this.label |= 0x80000000;
    // Resuming calls validateEmailCode again with this object, which carries the saved state.
    return OtpVerificationViewModel.validateEmailCode(this.model, null, this);
  }
}
