package com.velveria.carista;

import app.modal.ModalDialog;

/**
 * Runs when the registration success dialog is acted on: it dismisses the dialog, then navigates
 * to the stored destination.
 */
public final class RegisterSuccessHandler extends mn.l_2 implements ln.l_2 {
    public final RegisterViewModel viewModel;

    public RegisterSuccessHandler(RegisterViewModel registerViewModel) {
        super(1);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        mn.k_2.f(modalDialog, "it");
        modalDialog.dismiss();
        RegisterViewModel registerViewModel = this.viewModel;
        // The false flag is passed with the navigation event.
        registerViewModel.navigationEvents.m(new ControllerViewModel.NavigationEvent(registerViewModel.destination.d(), false));
        return ym.n_2.a;
    }
}
