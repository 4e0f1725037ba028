/*
 * Closes a modal when its single button is pressed; it is a Kotlin function object that Java code
 * passes to the modal.
 */
package app.continuations;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The button of a one-button modal (the server-error "retry" of the setting screens, kind 0; the
 * "operation running" notice, kind 1; the no-internet notice of the tab bar, kind 3): it closes
 * the modal, and the user starts the action again from the screen.
 */
public final class RetryAction implements Function1<ModalDialog, Unit> {
    public final int kind;

    public RetryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(ModalDialog dialog) {
        dialog.dismiss();
        // Function1 is generic in its return type, so Java code must return the Unit singleton
        // rather than nothing.
        return Unit.INSTANCE;
    }
}
