/*
 * Holds the suspended state of an email-code validation: the fields keep values across
 * suspensions, and label records where to resume. When resumed, invokeSuspend stores the incoming
 * result and calls validateEmailCode again with this object, which continues from the saved point.
 */
package app.continuations;

import com.velveria.carista.OtpVerificationActivity;
import com.velveria.carista.OtpVerificationViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.OtpVerificationViewModel", f = "OtpVerificationViewModel.kt", l = {120, 130, 142, 150}, m = "validateEmailCode")
public final class ValidateEmailCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public OtpVerificationViewModel viewModel;
  public String email;
  public OtpVerificationActivity.Configuration2.WithHint result;

  public final OtpVerificationViewModel model;

  public Object input;
  public int label;

  public ValidateEmailCodeContinuation(OtpVerificationViewModel viewModel, kotlin.coroutines.Continuation<? super ValidateEmailCodeContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    model = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    // Marks the continuation as being resumed.
    this.label |= 0x80000000;
    return OtpVerificationViewModel.validateEmailCode(this.model, null, this);
  }
}
