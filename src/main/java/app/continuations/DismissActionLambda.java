/*
 * Singleton one-argument Kotlin callback that takes a ModalDialog, dismisses it and returns Unit,
 * for use as a dialog button action.
 */
package app.continuations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.modal.ModalDialog;

public final class DismissActionLambda extends Lambda implements Function1 {
    public static final DismissActionLambda INSTANCE = new DismissActionLambda();

    public DismissActionLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ModalDialog it = (ModalDialog) value;
        it.dismiss();
        return Unit.INSTANCE;
    }
}
