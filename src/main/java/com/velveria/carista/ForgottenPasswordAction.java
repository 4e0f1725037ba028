/*
 * Dismisses the forgotten-password dialog, then sends the user to the registration screen by
 * posting a navigation event from the view model.
 */
package com.velveria.carista;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgottenPasswordAction extends Lambda implements Function1 {
    public final ForgottenPasswordViewModel viewModel;

    public ForgottenPasswordAction(ForgottenPasswordViewModel forgottenPasswordViewModel) {
        super(1);
        viewModel = forgottenPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        ForgottenPasswordViewModel forgottenPasswordViewModel = viewModel;
        // Uses the postEvent helper instead of setEvent, and passes false as the navigation
        // event's second argument.
        app.vehicle.SingleLiveEventsKt.postEvent(forgottenPasswordViewModel.navigationEvents, new ControllerViewModel.NavigationEvent(forgottenPasswordViewModel.intentCreator.registerIntent(), false));
        return Unit.INSTANCE;
    }
}
