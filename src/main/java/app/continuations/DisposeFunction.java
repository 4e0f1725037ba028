package app.continuations;

import app.modal.ModalDialog;

/**
 * Shared stateless function that disposes the ModalDialog it receives. Any other argument makes
 * the cast throw.
 */
public final class DisposeFunction extends mn.l_2 implements ln.l_2 {
public static final DisposeFunction INSTANCE = new DisposeFunction();

    public DisposeFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog dialog = (ModalDialog) obj;
        dialog.dispose();
        return ym.n_2.a;
    }
}
