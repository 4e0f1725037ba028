/*
 * Drives the service indicator screen from one attached operation at a time. initFromIntent starts
 * watching the connection state for proActive and attaches the operation from the intent. Each
 * success of the attached operation publishes its indicators. resetIndicator swaps the attached
 * operation for a reset that reuses its parent. onCleared must undo the observeForever
 * registration made in initFromIntent.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.model.ServiceIndicator;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ServiceIndicatorOperation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;

/**
 * Service indicator reset. proActive tells whether the pro tools are open to the account (or the
 * override is set); the reset itself runs through the attached operation.
 */
public class ServiceIndicatorViewModel extends OperationViewModel<ServiceIndicatorViewModel.State> {

    public final OperationState operationState;
    public final MutableLiveData<Boolean> proActive = new MutableLiveData<>(false);
    /** The indicators of the last read (the screen's rows). */
    public final MutableLiveData<java.util.List<ServiceIndicator>> indicators = new MutableLiveData<>(java.util.Collections.emptyList());
    /** Shows the pro tools as active whatever the account (debug builds). */
    public boolean proOverride;
    /**
     * Recomputed on every connection state change, and a null state counts as not premium. For
     * example, with proOverride false, premium true gives true and a null state gives false.
     */
    public final androidx.lifecycle.Observer<OperationState.ConnectionState> proObserver =
            state -> proActive.setValue(proOverride || (state != null && state.premium));

    public ServiceIndicatorViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // observeForever has no lifecycle owner, so it needs the matching removeObserver in
        // onCleared; without that, the observer stays registered after the view model is gone.
        operationState.getState().observeForever(proObserver);
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onCleared() {
        operationState.getState().removeObserver(proObserver);
        super.onCleared();
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        setContent(new State(richState));
        // Only a success replaces the rows; running and failed states keep the last list on
        // screen. The cast expects the attached operation to be a ServiceIndicatorOperation, which
        // the reset from resetIndicator is.
        if (state == com.velveria.carista.library.connection.State.SUCCESS) {
            indicators.setValue(java.util.Arrays.asList(((ServiceIndicatorOperation) getAttachedOperation()).getServiceIndicators()));
        }
    }

    /** A row's reset button: resets the indicator over the tools check's connection; the read after it shows. */
    public void resetIndicator(ServiceIndicator indicator, Intent screen) {
        // Detached first, so the read's later states no longer reach onOperationState. Its parent
        // is then reused for the reset.
        Operation<?> read = detachOperation();
        ServiceIndicatorOperation reset = new ServiceIndicatorOperation(read.parent, indicator);
        // The notice's intent is a copy of the screen intent with the reset's runtime id stored
        // under "operation"; the screen's own intent is left unchanged.
        session.startOperation(reset, new com.velveria.carista.service.CommunicationService.OperationNotice(
                R.string.service_reset_notification, new Intent(screen).putExtra("operation", reset.getRuntimeId())));
        // Attached only after it has been started, so its states, including the success carrying
        // the new indicators, flow into onOperationState.
        attachOperation(reset);
    }

    /** The state of the attached operation, as the screen shows it. */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public State(Operation.RichState state) {
            this.state = state;
        }
    }
}
