package app.continuations;

import callbacks.ClickCallback;
import com.velveria.carista.Validate2faViewModel;
import lambdas.IntentsKt;
import lambdas.Lambda;
import app.modal.ModalDialog;
import unit.EmptyResult;

/**
 * On click, dismisses the dialog and then finishes the view model with a true result.
 */
public final class Validate2faResultHandler extends Lambda implements ClickCallback {

  public final Validate2faViewModel viewModel;

  @Override
  public final Object invoke(Object obj) {
    ModalDialog modalDialog = (ModalDialog) obj;
    IntentsKt.checkNotNullParameter(modalDialog, "it");
    modalDialog.dismiss();
    this.viewModel.finishWithResult(true);
    return EmptyResult.INSTANCE;
  }

  public Validate2faResultHandler(Validate2faViewModel validate2faViewModel) {
    super(1);
    this.viewModel = validate2faViewModel;
  }

}
