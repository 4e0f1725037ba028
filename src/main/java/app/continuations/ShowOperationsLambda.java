/*
 * Shared one-argument function that dismisses the ModalDialog it receives and returns Unit. A null
 * argument fails the Kotlin null check, and any other type fails the cast.
 */
package app.continuations;

import app.modal.ModalDialog;

public final class ShowOperationsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ShowOperationsLambda INSTANCE = new ShowOperationsLambda();

    public ShowOperationsLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
