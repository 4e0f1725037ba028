/*
 * A Kotlin function object taking one ModalDialog, built for a given AccountViewModel. It either
 * lets AccountViewModel.tryHandleModal consume the dialog or launches a LogoutCoroutine.
 */
package app.continuations;

import com.velveria.carista.AccountViewModel;
import com.velveria.carista.LogoutCoroutine;

import app.modal.ModalDialog;

public final class LogoutConfirmHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final AccountViewModel viewModel;

    public LogoutConfirmHandler(AccountViewModel accountViewModel) {
        // Arity 1 tells Kotlin's Lambda base that this function takes one argument.
        super(1);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ModalDialog modalDialog = (ModalDialog) o;
        // Start the logout in the view model's scope unless the modal was already handled
        if (!AccountViewModel.tryHandleModal(this.viewModel, modalDialog)) {
            // The view model scope cancels the launched logout if the view model is cleared.
            kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel);
            AccountViewModel viewModel = this.viewModel;
            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutCoroutine(viewModel, modalDialog, null));
        }
        // Returns Unit in both branches, and the launched Job is discarded, so a caller cannot
        // await the logout from here.
        return kotlin.Unit.INSTANCE;
    }
}
