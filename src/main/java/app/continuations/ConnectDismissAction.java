package app.continuations;

import com.velveria.carista.ConnectViewModel;

/**
 * Clears the pending modal by posting null to the modal event stream.
 */
public final class ConnectDismissAction extends mn.l_2 implements ln.l_2 {
    public final ConnectViewModel viewModel;

    public ConnectDismissAction(ConnectViewModel connectViewModel) {
        super(1);
        this.viewModel = connectViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        this.viewModel.modalEvents.m(null);
        return ym.n_2.a;
    }
}
