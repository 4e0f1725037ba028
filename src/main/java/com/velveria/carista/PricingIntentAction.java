package com.velveria.carista;

import android.content.Context;
import android.content.Intent;

import ln.ActionCallback;
import mn.LambdaBase;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import ym.EmptyResult;

/**
 * Zero-argument callback that opens the pricing screen from the unlock-setting screen.
 */
public final class PricingIntentAction extends LambdaBase implements ActionCallback {
    public final UnlockSettingViewModel viewModel;

    public PricingIntentAction(UnlockSettingViewModel unlockSettingViewModel) {
        super(0);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final Object invoke() {
        UnlockSettingViewModel unlockSettingViewModel = this.viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = unlockSettingViewModel.navigationEvents;
        IntentCreator intentCreator = unlockSettingViewModel.intentCreator;
        Context context = intentCreator.context;
        int none = PricingActivity2.NONE;
        // Uses the IntentCreator's context, so no activity reference is held by the view model.
        Intent intent = new Intent(context, PricingActivity.class);
        singleLiveEvent.post(new ControllerViewModel.NavigationEvent(intent, false));
        return EmptyResult.INSTANCE;
    }
}
