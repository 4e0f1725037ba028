/*
 * A Kotlin one-argument function, shared through a static instance, that dismisses the ModalDialog
 * it is given and returns Unit.
 */
package app.continuations;

import app.modal.ModalDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CloseDialogLambda
        extends Lambda
        implements Function1 {
    public final static CloseDialogLambda instance = new CloseDialogLambda();

    public CloseDialogLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a ModalDialog throws ClassCastException here.
        ModalDialog dialog = (ModalDialog) o;

        dialog.dismiss();
        return Unit.INSTANCE;
    }

}
