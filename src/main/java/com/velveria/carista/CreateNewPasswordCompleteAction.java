/*
 * Handles the confirmation dialog shown when a new password has been set. It always dismisses the
 * dialog. It navigates to the account screen only when the view model was set up with the Standard
 * configuration.
 */
package com.velveria.carista;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateNewPasswordCompleteAction extends Lambda implements Function1 {
    public final CreateNewPasswordViewModel viewModel;

    public CreateNewPasswordCompleteAction(CreateNewPasswordViewModel createNewPasswordViewModel) {
        super(1);
        viewModel = createNewPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        CreateNewPasswordViewModel createNewPasswordViewModel = viewModel;
        CreateNewPasswordActivity.Configuration configuration = createNewPasswordViewModel.configuration;
        // The configuration must be assigned before the dialog can be answered. A null value
        // raises UninitializedPropertyAccessException.
        if (configuration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        } else if (!(configuration instanceof CreateNewPasswordActivity.Configuration.Standard)) {
            return Unit.INSTANCE;
        } else {
            // Publishes the account intent with true as the event's second argument.
            createNewPasswordViewModel.navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(createNewPasswordViewModel.intentCreator.accountIntent(), true));
            return Unit.INSTANCE;
        }
    }
}
