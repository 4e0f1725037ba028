/*
 * One-argument callback bound to a ConnectViewModel and run with a ModalDialog. It builds an
 * intent for the latest terms URL from the static AppRepository.acceptance through the view
 * model's IntentCreator. It posts that intent as a NavigationEvent that does not clear the stack.
 * The dialog argument is only cast and null-checked.
 */
package com.velveria.carista;

import android.content.Intent;

import app.api.response.TermsAndConditionsStatusResponse;
import app.modal.ModalDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.vehicle.AppRepository;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;

public final class ConnectIntentAction extends Lambda implements Function1 {
    public final ConnectViewModel viewModel;

    public ConnectIntentAction(ConnectViewModel connectViewModel) {
        super(1);
        this.viewModel = connectViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a ModalDialog fails the cast with ClassCastException before
        // anything is posted.
        Intrinsics.checkNotNullParameter((ModalDialog) obj, "it");
        ConnectViewModel connectViewModel = this.viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = connectViewModel.navigationEvents;
        IntentCreator intentCreator = connectViewModel.intentCreator;
        TermsAndConditionsStatusResponse acceptance = AppRepository.acceptance;
        // AppRepository.acceptance must already be loaded when the dialog button runs; a null here
        // throws NullPointerException and no navigation happens.
        Intrinsics.checkNotNull(acceptance);
        Intent intent = intentCreator.createIntent(acceptance.getLatestUrl());
        singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
        return Unit.INSTANCE;
    }
}
