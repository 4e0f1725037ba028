/*
 * A one-argument callback that ignores its argument, builds an Sfd intent from the global
 * session's id through the view model's intent creator, and queues it as a navigation event on
 * that view model.
 */
package com.velveria.carista;

import android.content.Intent;

import common.AppGlobals;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sfd.SfdSession;

public final class ConnectDialogLambda extends Lambda implements Function1 {
    public final ConnectViewModel viewModel;

    public ConnectDialogLambda(ConnectViewModel model) {
        super(1);
        viewModel = model;
    }

    @Override
    public final Object invoke(Object dialog) {
        ConnectViewModel viewModel = this.viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = viewModel.navigationEvents;
        IntentCreator intentCreator = viewModel.intentCreator;
        // The session id is read each time the callback runs, not when it is built, so it comes
        // from whatever session the global holds when the dialog fires.
        SfdSession sfdSession = AppGlobals.sfdSession;
        Intent intent = intentCreator.createSfdIntent(sfdSession.getSessionId());
        navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
        return Unit.INSTANCE;
    }
}
