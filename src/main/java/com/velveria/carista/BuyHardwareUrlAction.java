/*
 * Zero-argument callback bound to an UnlockSettingViewModel. It reads the buy-hardware URL string
 * through the view model's resource manager, has the view model's IntentCreator build an intent
 * for it, and launches that through ActivityLauncher with the view model's navigation events.
 */
package com.velveria.carista;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.vehicle.IntentCreator;
import navigation.ActivityLauncher;
import kotlin.Unit;

public final class BuyHardwareUrlAction extends Lambda<Unit> implements Function0<Unit> {
    public final UnlockSettingViewModel viewModel;

    public BuyHardwareUrlAction(UnlockSettingViewModel unlockSettingViewModel) {
        super(0);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final Unit invoke() {
        String url = this.viewModel.resourceManager.getString(R.string.url_buy_hardware);
        UnlockSettingViewModel unlockSettingViewModel = this.viewModel;
        IntentCreator intentCreator = unlockSettingViewModel.intentCreator;
        // Throws here if the resource lookup gave null, so no intent is built for a missing URL.
        Intrinsics.checkNotNullExpressionValue(url, "url");
        ActivityLauncher.launch(intentCreator.createIntent(url), false, unlockSettingViewModel.navigationEvents);
        return Unit.INSTANCE;
    }
}
