package app.continuations;

import app.modal.ModalDialog;

/**
 * Shared callback that dismisses the modal dialog it is given and returns Unit.
 */
public final class ShowOperationsLambda extends mn.l_2 implements ln.l_2 {

    public static final ShowOperationsLambda INSTANCE = new ShowOperationsLambda();

    public ShowOperationsLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        mn.k_2.f(modalDialog, "it");
        modalDialog.dismiss();
        return ym.n_2.a;
    }
}
