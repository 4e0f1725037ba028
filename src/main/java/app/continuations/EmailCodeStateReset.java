/*
 * Dismisses whatever modal dialog it is given and returns Unit. It captures no state, so the
 * single INSTANCE is shared by every caller.
 */
package app.continuations;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmailCodeStateReset extends Lambda implements Function1 {

    public static final EmailCodeStateReset INSTANCE = new EmailCodeStateReset();

    public EmailCodeStateReset() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((ModalDialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
