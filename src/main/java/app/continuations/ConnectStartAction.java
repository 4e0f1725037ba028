package app.continuations;

import com.velveria.carista.ConnectViewModel;

import app.modal.ModalDialog;

/**
 * Accepting the terms dismisses the modal and marks the view busy before starting the coroutine,
 * so the busy state shows while it runs.
 */
public final class ConnectStartAction extends mn.l_2 implements ln.l_2 {
    public final ConnectViewModel viewModel;

    public ConnectStartAction(ConnectViewModel connectViewModel) {
        super(1);
        this.viewModel = connectViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        modalDialog.dismiss();
        ConnectViewModel connectViewModel = this.viewModel;
        connectViewModel.setBusy(true);
        hl.x_2.t(z5.r0_2.s(connectViewModel), connectViewModel.dispatcher, 0, new TermsAcceptedContinuation(connectViewModel, null), 2);
        return ym.n_2.a;
    }
}
