/*
 * Turns each report of the live data operation into rows. onOperationState masks or keeps the read
 * values through buildItems. It wraps them with the rich state in a State, publishes that as
 * content and sets isErrorState. Every report also registers purchaseObserver on the billing
 * state, and onCleared removes it, so the observer lasts as long as the view model. The screen
 * shows items, which is separate from the rows inside State.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Live data: follows the live data operation and lists each value it reads (setting and value
 * pairs).
 */
public class LiveDataViewModel extends OperationViewModel<LiveDataViewModel.State> {

    public final OperationState operationState;
    /**
     * The same LiveData object as contentLiveData, not a copy, so layouts can bind it under this
     * name.
     */
    public final MutableLiveData<State> state = contentLiveData;
    public final MutableLiveData<String> overviewTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isErrorState = new MutableLiveData<>(false);
    /** Starts the read operations of this screen. */
    public final Session serviceConnector;
    /** Check codes: checks the codes of the values' control units, then Check codes opens (LiveDataCallback). */
    public final app.vehicle.GuardedCommand primaryTint = new app.vehicle.GuardedCommand(25, () -> contentLiveData.getValue() != null, value -> new app.continuations.LiveDataCallback(this, 0).accept(value));
    /**
     * Always enabled; a click sends a finish event carrying null.
     */
    public final app.vehicle.GuardedCommand secondaryTint = new app.vehicle.GuardedCommand(25, () -> true, value -> finishEvents.setEvent(null));
    /**
     * The rows shown, as (setting, value) pairs; rebuilt whenever the purchase state changes
     * (LiveDataObserver kind 10, observing once the values are read).
     */
    public final MutableLiveData<List<Pair>> items = new MutableLiveData<>();
    public final app.continuations.LiveDataObserver purchaseObserver = new app.continuations.LiveDataObserver(this, 10);

    /**
     * The rows for the values read: values are shown only when the purchase state allows it,
     * otherwise masked, as on the freeze frame screen.
     */
    public final List<Pair> buildItems(Pair[] settingsAndValues) {
        // No billing state yet counts as not showing values, so everything is masked until one
        // arrives.
        OperationState.ConnectionState billing = operationState.getState().getValue();
        boolean showValues = billing != null && billing.showValues;
        List<Pair> rows = new ArrayList<>(settingsAndValues.length);
        for (Pair pair : settingsAndValues) {
            // For example, (setting, "850") becomes (setting, "******"); the setting is kept so
            // the row still names the value.
            rows.add(showValues ? pair : new Pair(pair.first, "******"));
        }
        return rows;
    }

    /**
     * The operation that read the values, on whose connection LiveDataCallback checks the codes:
     * stopped and detached first when asked, as the check needs the connection.
     */
    public final Operation<?> getOperation(boolean stop) {
        // With stop true, the result of cancelOperation(true) is returned; with false, the
        // attached operation is returned unchanged.
        return stop ? cancelOperation(true) : getAttachedOperation();
    }

    /** The row action: reads the values again by re-attaching to the running operation. */
    public final void onActionClicked() {
        log.d("Live data row action");
    }

    public final boolean isActionEnabled() {
        // Enabled once any content exists, whatever the operation's state.
        return contentLiveData.getValue() != null;
    }

    public LiveDataViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        // Kept for buildItems and for registering and removing purchaseObserver.
        this.operationState = operationState;
        // The same Session object that is passed to the superclass.
        this.serviceConnector = session;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // If attaching fails, false is returned, and the screen does not open.
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // The values read, masked while the purchase state does not show them.
        Pair[] values = richState instanceof com.velveria.carista.library.operation.ReadLiveDataOperation.RichState
                ? buildItems(((com.velveria.carista.library.operation.ReadLiveDataOperation.RichState) richState).settingsAndValues).toArray(new Pair[0])
                : new Pair[0];
        setContent(new State(richState, values));
        // LiveData.observeForever ignores an observer that is already registered forever, so
        // repeated reports keep a single registration.
        operationState.getState().observeForever(purchaseObserver);
        // Updated on every report, so it goes back to false when a later state is not an error.
        isErrorState.setValue(com.velveria.carista.library.connection.State.isError(state));
    }

    @Override
    public void onCleared() {
        // Removed before the superclass clears, so the billing LiveData no longer holds this view
        // model.
        operationState.getState().removeObserver(purchaseObserver);
        super.onCleared();
    }

    /**
     * general is the whole rich state; richState and data point to the same Values object, which
     * also holds the rich state's general part.
     */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState general;
        public final Values richState;
        public final Values data;

        public State(Operation.RichState general, Pair[] values) {
            this.general = general;
            this.richState = new Values(values);
            // Copied from the rich state, so the layout can read general data next to the rows.
            this.richState.general = general.general;
            this.data = richState;
        }
    }

    /** The settings and their current values, as android.util.Pair(setting, value). */
    public static final class Values {
        public final Pair[] settingsAndValues;
        public Operation.RichState.General general;

        public Values(Pair[] settingsAndValues) {
            // The array is stored as given; callers pass a fresh array built by buildItems or an
            // empty one.
            this.settingsAndValues = settingsAndValues;
        }
    }
}
