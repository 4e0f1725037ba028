package app.continuations;

import app.modal.ModalDialog;

/**
 * Single shared callback that dismisses the given modal dialog and returns Unit.
 */
public final class ShowOperationsLambdaInstance extends mn.l_2 implements ln.l_2 {

    public static final ShowOperationsLambdaInstance INSTANCE = new ShowOperationsLambdaInstance();

    public ShowOperationsLambdaInstance() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog dialog = (ModalDialog) obj;
        mn.k_2.f(dialog, "it");
        dialog.dismiss();
        return ym.n_2.a;
    }
}
