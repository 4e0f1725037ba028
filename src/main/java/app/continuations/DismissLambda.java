package app.continuations;

import app.modal.ModalDialog;

import callbacks.ClickCallback;

import lambdas.LambdaBase;

import results.EmptyResult;

/**
 * Dismisses the dialog it is given.
 */
public final class DismissLambda extends LambdaBase implements ClickCallback {
  /**
   * Holds no state, so one shared instance serves every dialog.
   */
  public static final DismissLambda INSTANCE = new DismissLambda();

  public DismissLambda() {
    super(1);
  }

  @Override
  public final Object invoke(Object arg0) {
    // Any argument other than a ModalDialog throws ClassCastException.
    ModalDialog arg = (ModalDialog)arg0;
    arg.dismiss();
    return EmptyResult.INSTANCE;
  }
}
