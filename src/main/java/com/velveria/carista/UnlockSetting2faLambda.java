/*
 * A no-argument callback that chooses the next two-factor step from the view model's last Sfd
 * status. MISSING starts Enable2faActivity with request code 1001, and UNAUTHENTICATED starts
 * Validate2faActivity with 1002, each posted as a start-activity event on activityResults so the
 * result returns under that code. AUTHENTICATED throws, and any other status does nothing.
 */
package com.velveria.carista;

import android.content.Intent;

import app.vehicle.IntentCreator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.api.response.SfdStatusResponse;
import app.api.response.TwoFactorAuthStatus;

public final class UnlockSetting2faLambda extends Lambda implements Function0 {
    public final UnlockSettingViewModel viewModel;

    public UnlockSetting2faLambda(UnlockSettingViewModel model) {
        super(0);
        viewModel = model;
    }

    @Override
    public final Object invoke() {
        // sfdStatus is read on every call and must already be set, since a null here fails before
        // the switch.
        SfdStatusResponse sfdStatus = viewModel.sfdStatus;
        TwoFactorAuthStatus state = sfdStatus.getTwoFactorAuthStatus();
        switch (state) {
            case MISSING: {
                IntentCreator intentCreator = viewModel.intentFactory;
                Intent intent = new Intent(intentCreator.context, Enable2faActivity.class);
                // 1001 and 1002 tell the two results apart when they come back.
                app.vehicle.SingleLiveEventsKt.postEvent(viewModel.activityResults, new ControllerViewModel.StartActivityEvent(1001, intent));
                break;
            }
            case UNAUTHENTICATED: {
                Intent intent = new Intent(App.context, Validate2faActivity.class);
                app.vehicle.SingleLiveEventsKt.postEvent(viewModel.activityResults, new ControllerViewModel.StartActivityEvent(1002, intent));
                break;
            }
            case AUTHENTICATED:
                throw new IllegalStateException("2fa already authenticated");
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
