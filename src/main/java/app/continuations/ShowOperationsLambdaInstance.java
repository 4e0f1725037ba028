/*
 * Shared one-argument function that dismisses the ModalDialog passed to it and returns Unit. A
 * null argument fails the Kotlin null check, and a non-dialog argument fails the cast.
 */
package app.continuations;

import app.modal.ModalDialog;

public final class ShowOperationsLambdaInstance extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ShowOperationsLambdaInstance INSTANCE = new ShowOperationsLambdaInstance();

    public ShowOperationsLambdaInstance() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog dialog = (ModalDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
