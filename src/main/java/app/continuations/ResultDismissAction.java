package app.continuations;

import callbacks.ClickCallback;
import lambdas.IntentsKt;
import lambdas.Lambda;
import app.modal.ModalDialog;
import unit.EmptyResult;

/**
 * Stateless click handler that dismisses the dialog it is given, shared through INSTANCE.
 */
public final class ResultDismissAction extends Lambda implements ClickCallback {

  public static final ResultDismissAction INSTANCE;

  @Override
  public final Object invoke(Object obj) {
    ModalDialog modalDialog = (ModalDialog) obj;
    // The argument must be a non-null ModalDialog.
    IntentsKt.checkNotNullParameter(modalDialog, "it");
    modalDialog.dismiss();
    return EmptyResult.INSTANCE;
  }

  static {
    ResultDismissAction resultDismissAction = new ResultDismissAction();
    INSTANCE = resultDismissAction;
  }

  public ResultDismissAction() {
    // The 1 is the number of arguments the lambda takes.
    super(1);
  }

}
