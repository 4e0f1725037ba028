/*
 * Zero-argument callback bound to an UnlockSettingViewModel. It builds an explicit intent for
 * PricingActivity from the context held by the view model's IntentCreator and posts it on the view
 * model's navigation events, where ControllerActivity's observer picks it up.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;

public final class PricingIntentAction extends Lambda<Unit> implements Function0<Unit> {
    public final UnlockSettingViewModel viewModel;

    public PricingIntentAction(UnlockSettingViewModel unlockSettingViewModel) {
        super(0);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final Unit invoke() {
        UnlockSettingViewModel unlockSettingViewModel = this.viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = unlockSettingViewModel.navigationEvents;
        IntentCreator intentCreator = unlockSettingViewModel.intentCreator;
        Context context = intentCreator.context;
        Intent intent = new Intent(context, PricingActivity.class);
        // false keeps the current stack, so going back returns to the unlock screen's activity.
        singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
        return Unit.INSTANCE;
    }
}
