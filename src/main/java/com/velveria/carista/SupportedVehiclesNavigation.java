package com.velveria.carista;

import android.content.Intent;

import com.velveria.carista.ControllerViewModel.NavigationEvent;

import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import core.EmptyResult;
import functions.Producer;
import runtime.FunctionBase;
import runtime.IntentsKt;

/**
 * Navigation action that opens the supported-vehicles URL, taken from a string resource, through
 * the shared navigation event stream.
 */
public final class SupportedVehiclesNavigation extends FunctionBase
        implements Producer {

    public final GarageViewModel garageViewModel;

    public SupportedVehiclesNavigation(GarageViewModel garageViewModel) {
        super(0);
        this.garageViewModel = garageViewModel;
    }

    @Override
    public final EmptyResult invoke() {
        Intent createUrlIntent;
        GarageViewModel garageViewModel = this.garageViewModel;
        SingleLiveEvent<NavigationEvent> singleLiveEvent = garageViewModel.navigationEvents;
        IntentCreator intentCreator = garageViewModel.intentCreator;
        // The URL comes from resources, so it can differ by locale or build without a code change.
        String string = garageViewModel.resourceManager.getString(R.string.url_supported_vehicles);
        IntentsKt.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026g.url_supported_vehicles)");
        createUrlIntent = intentCreator.createUrlIntent(string);
        singleLiveEvent.setValue(new NavigationEvent(createUrlIntent, false));
        return EmptyResult.INSTANCE;
    }
}
