/*
 * One-argument Kotlin function that dismisses the given modal dialog and returns Unit; it holds no
 * state, so the shared INSTANCE is enough.
 */
package app.continuations;

import app.modal.ModalDialog;

public final class DisposeFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
public static final DisposeFunction INSTANCE = new DisposeFunction();

    public DisposeFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ModalDialog throws ClassCastException.
        ModalDialog dialog = (ModalDialog) obj;
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
