/*
 * Shared one-argument Kotlin callback that dismisses the ModalDialog it receives and returns Unit.
 * UpsellViewModelConsumer uses it as the OK button action of its dialog.
 */
package app.continuations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.modal.ModalDialog;

public final class ClearActionLambda extends Lambda implements Function1 {

    public static final ClearActionLambda INSTANCE = new ClearActionLambda();

    public ClearActionLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ModalDialog it = (ModalDialog) value;
        it.dismiss();
        return Unit.INSTANCE;
    }
}
