/*
 * Dismisses the forgotten-password dialog and opens the one-time-password verification screen. The
 * email address the user entered is passed as the verification target.
 */
package com.velveria.carista;

import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgottenPasswordOtpAction extends Lambda implements Function1 {
    public final ForgottenPasswordViewModel viewModel;

    public ForgottenPasswordOtpAction(ForgottenPasswordViewModel forgottenPasswordViewModel) {
        super(1);
        viewModel = forgottenPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        ForgottenPasswordViewModel forgottenPasswordViewModel = viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = forgottenPasswordViewModel.navigationEvents;
        IntentCreator intentCreator = forgottenPasswordViewModel.intentCreator;
        // The email LiveData must hold a value by now, because Intrinsics.checkNotNull throws when
        // it is null.
        Object emailValue = forgottenPasswordViewModel.email.getValue();
        Intrinsics.checkNotNull(emailValue);
        str = (String) emailValue;
        // Wraps the email in the Email configuration so the verification screen knows which
        // address the code was sent to.
        singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intentCreator.otpVerificationIntent(new OtpVerificationActivity.Configuration.Email(str)), false));
        return Unit.INSTANCE;
    }
}
