/*
 * Dismisses the dialog and picks the next screen from the view model's configuration. Standard
 * goes to the account screen and Alternate goes to the connect screen. The chosen intent is handed
 * to ActivityLauncher with the view model's navigation events.
 */
package com.velveria.carista;

import android.content.Intent;

import app.vehicle.IntentCreator;
import app.modal.ModalDialog;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.ActivityLauncher;

public final class CreateNewPasswordIntentAction extends Lambda implements Function1 {
    public final CreateNewPasswordViewModel viewModel;

    public CreateNewPasswordIntentAction(CreateNewPasswordViewModel createNewPasswordViewModel) {
        super(1);
        viewModel = createNewPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        CreateNewPasswordViewModel createNewPasswordViewModel = viewModel;
        Intent intent = null;
        CreateNewPasswordActivity.Configuration configuration = createNewPasswordViewModel.configuration;
        // A configuration that was never assigned throws UninitializedPropertyAccessException
        // instead of navigating.
        if (configuration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
            throw null;
        }
        // Any configuration type other than these two ends in NoWhenBranchMatchedException. So
        // adding a new Configuration subtype requires a new branch here.
        if (configuration instanceof CreateNewPasswordActivity.Configuration.Standard) {
            intent = createNewPasswordViewModel.intentCreator.accountIntent();
        } else if (configuration instanceof CreateNewPasswordActivity.Configuration.Alternate) {
            intent = IntentCreator.connectIntent(createNewPasswordViewModel.intentCreator, 3);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Unlike the other actions, this one publishes through ActivityLauncher.postNavigation
        // instead of setting the event on the stream itself. The flag argument is true.
        ActivityLauncher.postNavigation(intent, true, viewModel.navigationEvents);
        return Unit.INSTANCE;
    }
}
