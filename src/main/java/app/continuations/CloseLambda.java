/*
 * Shared single-argument Kotlin function that dismisses the ModalDialog it receives and returns
 * Unit.
 */
package app.continuations;

import app.modal.ModalDialog;

public final class CloseLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CloseLambda INSTANCE = new CloseLambda();

    public CloseLambda() { super(1); }

    @Override
    public final Object invoke(Object p0) {
        ModalDialog modalDialog = (ModalDialog) p0;
        // A null argument throws here, naming the parameter it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
