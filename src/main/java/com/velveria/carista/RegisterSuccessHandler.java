/*
 * Callback given a ModalDialog: it closes the dialog, then posts a navigation event carrying the
 * register view model's current destination value and a false flag.
 */
package com.velveria.carista;

import app.modal.ModalDialog;

public final class RegisterSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RegisterViewModel viewModel;

    public RegisterSuccessHandler(RegisterViewModel registerViewModel) {
        super(1);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        RegisterViewModel registerViewModel = this.viewModel;
        // The destination is read when the callback runs, not when the handler is built, so it
        // reflects the value held at that moment.
        registerViewModel.navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(registerViewModel.destination.getValue(), false));
        return kotlin.Unit.INSTANCE;
    }
}
