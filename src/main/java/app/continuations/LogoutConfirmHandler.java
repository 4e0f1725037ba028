package app.continuations;

import com.velveria.carista.AccountViewModel;
import com.velveria.carista.LogoutCoroutine;

import app.modal.ModalDialog;

/**
 * Callback run with the modal dialog the user confirmed for logout.
 */
public final class LogoutConfirmHandler extends mn.l_2 implements ln.l_2 {

    public final AccountViewModel viewModel;

    public LogoutConfirmHandler(AccountViewModel accountViewModel) {
        super(1);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ModalDialog modalDialog = (ModalDialog) o;
        // Start the logout in the view model's scope unless the modal was already handled
        if (!AccountViewModel.tryHandleModal(this.viewModel, modalDialog)) {
            wn.d0 scope = z5.r0_2.s(this.viewModel);
            AccountViewModel viewModel = this.viewModel;
            hl.x_2.t(scope, viewModel.dispatcher, 0, new LogoutCoroutine(viewModel, modalDialog, null), 2);
        }
        // Returns the unit value the function interface expects.
        return ym.n_2.a;
    }
}
