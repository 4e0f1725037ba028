/*
 * Follows a full scan operation and turns each of its states into what the screen shows.
 * onOperationState sets four values: state, with the rich state and whether cancelling is still
 * allowed; scanState, with whether the scan has finished; report, with the operation's report once
 * it has; and status, with the progress percentage. The spinner and cancel commands read this
 * content for their checks. The two Void events signal the activity's two report actions.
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
import core.DiagnosticsRepository;

/**
 * Full scan of every ECU. state carries the scan's rich state and whether it can be cancelled;
 * status the line of text under the spinner.
 */
public class FullScanViewModel extends OperationViewModel<FullScanViewModel.ViewState> {

    public final OperationState operationState;
    public final DiagnosticsRepository diagnosticsRepository;
    /**
     * state and contentLiveData are one object, so setContent is seen through state.
     */
    public final MutableLiveData<ViewState> state = contentLiveData;
    /**
     * Starts not ready and stays that way until a finished state arrives.
     */
    public final MutableLiveData<ScanState> scanState = new MutableLiveData<>(new ScanState(false));
    public final MutableLiveData<Report> report = new MutableLiveData<>();
    /**
     * Void events carry no value, so observers run on each setValue(null).
     */
    public final MutableLiveData<Void> primaryActionEvent = new MutableLiveData<>();
    public final MutableLiveData<Void> secondaryActionEvent = new MutableLiveData<>();
    public final MutableLiveData<app.vehicle.ConsumableValue<String>> status = new MutableLiveData<>();
    /**
     * The check and the action each create their own FullScanCallback of kind 1.
     */
    public final app.vehicle.GuardedCommand onSpinnerClick = new app.vehicle.GuardedCommand(25, () -> new app.continuations.FullScanCallback(this, 1).isFulfilled(), value -> new app.continuations.FullScanCallback(this, 1).accept(value));
    /**
     * Runs tryCancelOperation only while content exists and marks the scan as cancellable, which
     * is the case before a finished state.
     */
    public final app.vehicle.GuardedCommand onCancelButtonClick = new app.vehicle.GuardedCommand(25, () -> contentLiveData.getValue() != null && contentLiveData.getValue().isCancellable, value -> tryCancelOperation());

    @Override
    public boolean isFullScanMode() {
        return true;
    }

    public FullScanViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            DiagnosticsRepository diagnosticsRepository,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.diagnosticsRepository = diagnosticsRepository;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // Cancelling is allowed exactly while the state is not finished.
        setContent(new ViewState(richState, !com.velveria.carista.library.connection.State.isFinished(state)));
        boolean done = com.velveria.carista.library.connection.State.isFinished(state);
        scanState.setValue(new ScanState(done));
        if (done) {
            // The attached operation must be a FullScanOperation here, or the cast throws. Its
            // report is read only once the scan has finished.
            report.setValue(new Report(((com.velveria.carista.library.operation.FullScanOperation) getAttachedOperation()).getReport()));
        }
        // A progress of 42 shows as "42%", and each update is wrapped in a new ConsumableValue.
        status.setValue(new app.vehicle.ConsumableValue<>(richState.general.progress + "%"));
    }

    /** ready: the scan has finished and its report can be shared. */
    public static final class ScanState {
        public final boolean ready;

        public ScanState(boolean ready) {
            this.ready = ready;
        }
    }

    /** The scan's result as text to share. */
    public static final class Report {
        public final String text;

        public Report(String text) {
            this.text = text;
        }
    }

    public static final class ViewState implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;
        public final boolean isCancellable;

        public ViewState(Operation.RichState state, boolean isCancellable) {
            this.state = state;
            this.isCancellable = isCancellable;
        }
    }
}
