/*
 * Modal callback that dismisses the dialog and marks the connect view model busy. It then launches
 * TermsAcceptedContinuation in the view model's scope on its dispatcher. invoke returns Unit at
 * once and does not wait for that work.
 */
package app.continuations;

import com.velveria.carista.ConnectViewModel;

import app.modal.ModalDialog;

public final class ConnectStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        // Busy is set before the launch, so it is already true while the coroutine runs.
        connectViewModel.setBusy(true);
        // Because the job belongs to viewModelScope, it is cancelled when the view model is
        // cleared; CoroutineStart.DEFAULT schedules it at once.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(connectViewModel), connectViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new TermsAcceptedContinuation(connectViewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
