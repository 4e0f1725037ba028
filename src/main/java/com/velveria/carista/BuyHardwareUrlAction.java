package com.velveria.carista;

import ln.ActionCallback;
import mn.IntentsKt;
import mn.LambdaBase;
import app.vehicle.IntentCreator;
import pk.ActivityLauncher;
import ym.EmptyResult;

/**
 * Zero-argument callback that opens the hardware purchase page through the screen's navigation
 * events, so the view model never starts activities itself.
 */
public final class BuyHardwareUrlAction extends LambdaBase implements ActionCallback {
    public final UnlockSettingViewModel viewModel;

    public BuyHardwareUrlAction(UnlockSettingViewModel unlockSettingViewModel) {
        super(0);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final Object invoke() {
        String url = this.viewModel.resourceManager.getString(R.string.url_buy_hardware);
        UnlockSettingViewModel unlockSettingViewModel = this.viewModel;
        IntentCreator intentCreator = unlockSettingViewModel.intentCreator;
        // The URL comes from a string resource, so this null check should never throw.
        IntentsKt.checkNotNullExpressionValue(url, "url");
        ActivityLauncher.launch(intentCreator.createIntent(url), false, unlockSettingViewModel.navigationEvents);
        return EmptyResult.INSTANCE;
    }
}
