/*
 * No-argument callback that sends the garage screen to the supported-vehicles web page. It reads
 * the URL from the url_supported_vehicles string, asks the view model's IntentCreator for a URL
 * intent, and emits it as a NavigationEvent. Each run emits a new event.
 */
package com.velveria.carista;

import android.content.Intent;

import com.velveria.carista.ControllerViewModel.NavigationEvent;

import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SupportedVehiclesNavigation extends Lambda<Unit>
        implements Function0<Unit> {

    public final GarageViewModel garageViewModel;

    public SupportedVehiclesNavigation(GarageViewModel garageViewModel) {
        super(0);
        this.garageViewModel = garageViewModel;
    }

    @Override
    public final Unit invoke() {
        Intent createUrlIntent;
        GarageViewModel garageViewModel = this.garageViewModel;
        SingleLiveEvent<NavigationEvent> singleLiveEvent = garageViewModel.navigationEvents;
        IntentCreator intentCreator = garageViewModel.getIntentCreator();
        String string = garageViewModel.getResourceManager().getString(R.string.url_supported_vehicles);
        // A null string from the resource manager throws here, before any intent is made.
        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026g.url_supported_vehicles)");
        createUrlIntent = intentCreator.createUrlIntent(string);
        singleLiveEvent.setEvent(new NavigationEvent(createUrlIntent, false));
        return Unit.INSTANCE;
    }
}
