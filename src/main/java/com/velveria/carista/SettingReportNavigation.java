/*
 * Opens the setting-report screen for one setting of the current vehicle when invoked with no
 * arguments. The setting supplies the title and description. The view model supplies the vehicle
 * id, the intent creator's context and the navigation stream on which the resulting intent is
 * published.
 */
package com.velveria.carista;

import android.content.Intent;

import app.vehicle.IntentCreator;
import app.vehicle.SettingScope;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settings.SettingEntry;

public final class SettingReportNavigation extends Lambda implements Function0 {
    public final SettingEntry settingsSource;
    public final VehicleDetailsViewModel viewModel;

    public SettingReportNavigation(VehicleDetailsViewModel viewDetailsViewModel, SettingEntry source) {
        super(0);
        viewModel = viewDetailsViewModel;
        settingsSource = source;
    }

    @Override
    public final Object invoke() {
        VehicleDetailsViewModel viewModel = this.viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = viewModel.navigationEvents;
        IntentCreator intentCreator = viewModel.intentCreator;
        String vehicleUuid = viewModel.vehicleUuid;
        // A null title or description from the setting becomes an empty string, so the report
        // screen always gets text.
        String title = settingsSource.getTitle();
        if (title == null) {
            title = "";
        }
        SettingScope scope = SettingScope.SETTING;
        String description = settingsSource.getDescription();
        if (description == null) {
            description = "";
        }
        // This statement dereferences the intent creator, so a null intentCreator fails here. The
        // vehicle id must also be non-null, or the next check throws.
        intentCreator.getClass();
        Intrinsics.checkNotNullParameter(vehicleUuid, "vehicleUid");
        // The scope is always SETTING for reports started from this action.
        Intent intent = SettingReportActivity.createIntent(intentCreator.context, title, scope, description, vehicleUuid);
        navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
        return Unit.INSTANCE;
    }
}
