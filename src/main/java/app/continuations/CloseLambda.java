package app.continuations;

import app.modal.ModalDialog;

public final class CloseLambda extends mn.l_2 implements ln.l_2 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final CloseLambda INSTANCE = new CloseLambda();

    public CloseLambda() { super(1); }

    @Override
    public final Object invoke(Object p0) {
        ModalDialog modalDialog = (ModalDialog) p0;
        mn.k_2.f(modalDialog, "it");
        modalDialog.close();
        return ym.n_2.a;
    }
}
