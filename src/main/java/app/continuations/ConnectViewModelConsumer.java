package app.continuations;

import com.velveria.carista.ConnectViewModel;
import app.modal.ModalDialog;
import app.vehicle.ValueConsumer;
import analytics.core.ViewModelScope;
import launching.CoroutineLauncher;

/**
 * Modal callback: id 0 dismisses the modal and refreshes the terms status in the view model scope;
 * any other id dismisses and proceeds.
 */
public final class ConnectViewModelConsumer implements ValueConsumer {
    public final ConnectViewModel model;
    public final int id;

    public ConnectViewModelConsumer(ConnectViewModel connectViewModel, int id) {
        this.id = id;
        this.model = connectViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                ConnectViewModel connectViewModel = this.model;
                ((ModalDialog) obj).dismiss();
                // The values 0 and 2 are the start argument and a flags mask for the launcher
                // defaults; the refresh runs on the model's dispatcher.
                CoroutineLauncher.launch(ViewModelScope.of(connectViewModel), connectViewModel.dispatcher, 0, new FetchTermsStatusRefresh(connectViewModel, null), 2);
                return;
            default:
                ConnectViewModel connectViewModel2 = this.model;
                ((ModalDialog) obj).dismiss();
                connectViewModel2.proceed();
                return;
        }
    }
}
