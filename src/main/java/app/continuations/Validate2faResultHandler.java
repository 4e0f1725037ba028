/*
 * One-argument function bound to a Validate2faViewModel: given a ModalDialog, it dismisses the
 * dialog and then has the view model finish with a true result.
 */
package app.continuations;

import kotlin.jvm.functions.Function1;
import com.velveria.carista.Validate2faViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.modal.ModalDialog;
import kotlin.Unit;

public final class Validate2faResultHandler extends Lambda implements Function1 {

  public final Validate2faViewModel viewModel;

  @Override
  public final Object invoke(Object obj) {
    ModalDialog modalDialog = (ModalDialog) obj;
    // A null dialog throws here, before either the dismissal or the finish happens.
    Intrinsics.checkNotNullParameter(modalDialog, "it");
    modalDialog.dismiss();
    this.viewModel.finishWithResult(true);
    return Unit.INSTANCE;
  }

  public Validate2faResultHandler(Validate2faViewModel validate2faViewModel) {
    super(1);
    this.viewModel = validate2faViewModel;
  }

}
