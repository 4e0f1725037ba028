/*
 * Holds what the Ford adapter offer shows and opens the adapter's page. initFromIntent stores a
 * tool number in configuration, while textData (also exposed as infoText) and adapterUrl carry the
 * text and the link. upsellAction sends a view intent for the link through navigationEvents once
 * adapterUrl holds a value. Both resource fields point at one instance.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.ResourceManager;
import billing.OperationState;

/**
 * Offers the adapter that Ford vehicles need for a tool. configuration is the tool (0 check codes,
 * 1 live data); infoText and adapterUrl follow the account's pro state (LiveDataObserver kind 7).
 */
public class FordUpsellAdapterViewModel extends BaseViewModel {

    public final OperationState operationState;
    public final IntentCreator intentCreator;
    public final ResourceManager resourceManager;
    public final AnalyticsLogger analyticsLogger;
    public final ResourceManager resourceProvider;
    public int configuration;
    /**
     * infoText below is this same object, so a value set on either one reaches the observers of
     * both.
     */
    public final MutableLiveData<String> textData = new MutableLiveData<>();
    public final MutableLiveData<String> infoText = textData;
    public final MutableLiveData<String> adapterUrl = new MutableLiveData<>();
    /** Opens the adapter's shop page. */
    public final app.vehicle.GuardedCommand upsellAction = new app.vehicle.GuardedCommand(25, () -> adapterUrl.getValue() != null, value -> openAdapterPage());

    /**
     * Parses the current adapterUrl, so a value must be there; upsellAction checks that adapterUrl
     * is non-null before it calls this.
     */
    public final void openAdapterPage() {
        navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(adapterUrl.getValue())), false));
    }

    public FordUpsellAdapterViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator,
            ResourceManager resourceManager,
            AnalyticsLogger analyticsLogger) {
        super(preferences, session, log);
        this.operationState = operationState;
        this.intentCreator = intentCreator;
        this.resourceManager = resourceManager;
        // resourceProvider and resourceManager refer to the same instance.
        this.resourceProvider = resourceManager;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * The stored value is the extra plus one: a missing extra or an extra of 0 gives 1, and an
     * extra of 1 gives 2.
     */
    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // The tool that sent the user here: 0 check codes, 1 live data.
        configuration = intent.getIntExtra("configuration_key", 0) + 1;
        return true;
    }

    /** The state of the attached operation, as the screen shows it. */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public State(Operation.RichState state) {
            this.state = state;
        }
    }
}
