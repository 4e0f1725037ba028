/*
 * Kotlin one-argument lambda that dismisses the ModalDialog it receives and returns Unit.
 */
package app.continuations;

import app.modal.ModalDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Dismisses the dialog it is given.
 */
public final class DismissLambda extends Lambda implements Function1 {
  /**
   * The lambda holds no state, so one shared instance can serve all uses.
   */
  public static final DismissLambda INSTANCE = new DismissLambda();

  public DismissLambda() {
    super(1);
  }

  @Override
  public final Object invoke(Object arg0) {
    ModalDialog arg = (ModalDialog)arg0;
    arg.dismiss();
    return Unit.INSTANCE;
  }
}
