/*
 * Handles the log-in dialog's action by clearing the form's field errors, dismissing the dialog
 * and navigating to the registration screen.
 */
package com.velveria.carista;

import app.vehicle.SingleLiveEvent;
import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogInAction extends Lambda implements Function1 {
    public final LogInViewModel viewModel;

    public LogInAction(LogInViewModel logInViewModel) {
        super(1);
        viewModel = logInViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        // The email and password error messages are cleared before leaving, so no stale error is
        // displayed on the log-in form if the user comes back to it.
        viewModel.emailError.setValue(null);
        viewModel.passwordError.setValue(null);
        modalDialog.dismiss();
        LogInViewModel logInViewModel = viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = logInViewModel.navigationEvents;
        // Sets the event directly, with false as its second argument.
        singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(logInViewModel.intentCreator.registerIntent(), false));
        return Unit.INSTANCE;
    }
}
