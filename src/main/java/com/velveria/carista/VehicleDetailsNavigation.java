/*
 * No-argument callback that opens one vehicle's details screen from the garage. It builds an
 * explicit intent to VehicleDetailsActivity carrying the vehicle's uuid, then emits it on the
 * garage view model's navigation events.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.CarInfoCell.CarState;
import com.velveria.carista.ControllerViewModel.NavigationEvent;

import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsNavigation extends Lambda<Unit>
        implements Function0<Unit> {

    public final GarageViewModel garageViewModel;
    public final CarState carState;

    public VehicleDetailsNavigation(GarageViewModel garageViewModel, CarState carState) {
        super(0);
        this.garageViewModel = garageViewModel;
        this.carState = carState;
    }

    @Override
    public final Unit invoke() {
        GarageViewModel garageViewModel = this.garageViewModel;
        SingleLiveEvent<NavigationEvent> singleLiveEvent = garageViewModel.navigationEvents;
        IntentCreator intentCreator = garageViewModel.getIntentCreator();
        String vehicleUuid = this.carState.getVehicleUuid();
        // getClass() here only forces a NullPointerException if intentCreator is null; the uuid
        // and the context are then null-checked before the intent is built.
        intentCreator.getClass();
        Intrinsics.checkNotNullParameter(vehicleUuid, "vehicleUuid");
        Context context = intentCreator.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, VehicleDetailsActivity.class);
        // The receiving screen has to read the uuid back under this exact key.
        intent.putExtra("GarageHistoryVehicleUuidKey", vehicleUuid);
        singleLiveEvent.setEvent(new NavigationEvent(intent, false));
        return Unit.INSTANCE;
    }
}
