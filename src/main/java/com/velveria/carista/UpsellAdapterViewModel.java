/*
 * stateMapper turns each UpsellState posted to upsellState into a State for the layout. The
 * primary command opens the hardware shop URL as a navigation event, and the secondary command
 * posts a finish event. The mapper observes forever from initFromIntent and is removed in
 * onCleared, so states posted before initFromIntent never reach the screen.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.vehicle.ResourceManager;
import billing.OperationState;
import promo.RemoteConfig;

/**
 * Offers a better adapter for a tool the connected one cannot run. upsellState holds the texts
 * for the tool (configuration) and the account's pro state (LiveDataObserver kind 15).
 */
public class UpsellAdapterViewModel extends BaseViewModel {

    public final OperationState operationState;
    public IntentCreator intentCreator;
    public final ResourceManager resourceManager;
    public final NetworkStatusManager networkMonitor;
    public final RemoteConfig remoteConfig;
    /**
     * This holds the same ResourceManager as resourceManager; the primary command reads the shop
     * URL through it.
     */
    public ResourceManager resourceProvider;
    /**
     * Read from the "configuration_key" extra; it is 0 when the extra is absent.
     */
    public int configuration;
    public final MutableLiveData<UpsellState> upsellState = new MutableLiveData<>();
    /** What the screen shows, made from upsellState (see init). */
    public final MutableLiveData<State> state = new MutableLiveData<>();
    /**
     * The button text is always ok_action and the icon 0; only the text and see-all fields come
     * from UpsellState. UpsellState(a, b, true) gives State(ok_action, 0, a, b, true).
     */
    public final androidx.lifecycle.Observer<UpsellState> stateMapper = upsell -> state.setValue(
            new State(R.string.ok_action, 0, upsell.textRes, upsell.seeAllRes, upsell.seeAllVisible));
    /** The shop link opened by the primary button; the secondary one closes the screen. */
    public final app.vehicle.GuardedCommand onPrimaryButtonClicked = new app.vehicle.GuardedCommand(25, () -> true, value -> navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(this.intentCreator.createIntent((String) this.resourceProvider.getString(R.string.url_buy_hardware)), false)));
    public final app.vehicle.GuardedCommand onSecondaryButtonClicked = new app.vehicle.GuardedCommand(25, () -> true, value -> finishEvents.setEvent(null));

    public UpsellAdapterViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator,
            ResourceManager resourceManager,
            NetworkStatusManager networkMonitor,
            RemoteConfig remoteConfig) {
        super(preferences, session, log);
        this.operationState = operationState;
        this.intentCreator = intentCreator;
        this.resourceManager = resourceManager;
        this.resourceProvider = resourceManager;
        this.networkMonitor = networkMonitor;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        configuration = intent.getIntExtra("configuration_key", 0);
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        upsellState.observeForever(stateMapper);
        return true;
    }

    @Override
    public void onCleared() {
        // This pairs with the observeForever in initFromIntent; otherwise the mapper would keep
        // running after the view model is cleared.
        upsellState.removeObserver(stateMapper);
        super.onCleared();
    }

    /**
     * An immutable holder whose fields the layout reads.
     */
    public static final class State {
        public final int buttonTextRes;
        public final int iconRes;
        public final int textRes;
        public final int secondaryButtonTextRes;
        public final boolean secondaryButtonVisible;

        public State(int buttonTextRes, int iconRes, int textRes, int secondaryButtonTextRes, boolean secondaryButtonVisible) {
            this.buttonTextRes = buttonTextRes;
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.secondaryButtonTextRes = secondaryButtonTextRes;
            this.secondaryButtonVisible = secondaryButtonVisible;
        }
    }

    /**
     * The input to stateMapper; its three fields pass straight into State.
     */
    public static final class UpsellState {
        public final int textRes;
        public final int seeAllRes;
        public final boolean seeAllVisible;

        public UpsellState(int textRes, int seeAllRes, boolean seeAllVisible) {
            this.textRes = textRes;
            this.seeAllRes = seeAllRes;
            this.seeAllVisible = seeAllVisible;
        }
    }
}
