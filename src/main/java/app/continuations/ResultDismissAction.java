/*
 * Stateless one-argument function that dismisses the ModalDialog it is given and returns Unit,
 * shared through a single INSTANCE built in the static block.
 */
package app.continuations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.modal.ModalDialog;
import kotlin.Unit;

public final class ResultDismissAction extends Lambda implements Function1 {

  public static final ResultDismissAction INSTANCE;

  @Override
  public final Object invoke(Object obj) {
    ModalDialog modalDialog = (ModalDialog) obj;
    // A null dialog fails here with an exception before dismiss is reached.
    Intrinsics.checkNotNullParameter(modalDialog, "it");
    modalDialog.dismiss();
    return Unit.INSTANCE;
  }

  static {
    ResultDismissAction resultDismissAction = new ResultDismissAction();
    INSTANCE = resultDismissAction;
  }

  public ResultDismissAction() {
    // Arity 1 matches the single parameter that Function1 takes.
    super(1);
  }

}
