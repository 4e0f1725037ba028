/*
 * Handles a button on a modal raised by ConnectViewModel. Both branches dismiss the dialog first.
 * Then id 0 starts a refresh of the terms status, and any other id calls proceed on the model.
 */
package app.continuations;

import com.velveria.carista.ConnectViewModel;
import app.modal.ModalDialog;
import app.vehicle.Consumer;

public final class ConnectViewModelConsumer implements Consumer {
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
                // The refresh runs in viewModelScope, which ties it to the model's lifetime:
                // clearing the model cancels the refresh.
                ConnectViewModel connectViewModel = this.model;
                ((ModalDialog) obj).dismiss();
                // Launched with the default start; the refresh runs on the model's
                // dispatcher.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(connectViewModel), connectViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchTermsStatusRefresh(connectViewModel, null));
                return;
            default:
                ConnectViewModel connectViewModel2 = this.model;
                ((ModalDialog) obj).dismiss();
                connectViewModel2.proceed();
                return;
        }
    }
}
