/*
 * Drives the trouble-code screen from a check-codes operation. Each state the operation reports
 * becomes three snapshots: a ContentState for the base class, a ViewState that keeps the user's
 * selection and resetting ECU across updates, and a CodesState. ecuList is rebuilt from the same
 * entries. initFromIntent attaches the operation first and records the attachment in
 * operationBinding; resubmit later swaps it for a new CheckCodesOperation built from the old one
 * and started through the session. hasFullAccess reads the billing connection state, and
 * showUpsell logs an event before sending the user to the pricing screen.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;
import core.DiagnosticsRepository;
import app.vehicle.SingleLiveEvent;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.operation.CheckCodesOperation;

/**
 * Trouble codes: follows CheckCodesOperation, lists each ECU with its codes, and resets the codes
 * of one ECU (CheckCodesActions). Codes of non-OBD2 ECUs need full access; without it the
 * purchase prompt is shown.
 */
public class CheckCodesViewModel extends OperationViewModel<CheckCodesViewModel.ContentState> implements CheckCodesActivity.CodesAdapter.Listener {

    public final OperationState operationState;
    public final DiagnosticsRepository diagnosticsRepository;
    public final AnalyticsLogger analyticsLogger;
    public final app.vehicle.CodesReportFormatter codesReportFormatter;
    /**
     * onOperationState replaces this on every state, copying only selectedIds and resettingEcu
     * from the current value into the new snapshot.
     */
    public final MutableLiveData<ViewState> viewState = new MutableLiveData<>();
    public final MutableLiveData<CodesState> codesState = new MutableLiveData<>();
    public final SingleLiveEvent<String> codeSearchQuery = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> shareText = new SingleLiveEvent<>();
    /** A code whose information the user asked for (a tap on the code). */
    public final SingleLiveEvent<com.velveria.carista.library.model.TroubleCode> codeInfoRequests = new SingleLiveEvent<>();
    /**
     * Cleared and refilled on every operation state in the order of the operation's entries; it
     * stays empty when the state has no entries.
     */
    public final List<Ecu> ecuList = new ArrayList<>();
    public Ecu currentEcu;
    /** The attached operation, once there is one. */
    public OperationViewModel.OperationAttachment operationBinding;
    /** Checks the codes again. */
    public final app.vehicle.GuardedCommand resubmitAction = new app.vehicle.GuardedCommand(25, () -> contentLiveData.getValue() != null && contentLiveData.getValue().resubmitEnabled, value -> resubmit());
    /** Clears the codes of the control unit whose button was tapped (CheckCodesActions kind 1). */
    public final app.vehicle.GuardedCommand ecuClickHandler = new app.vehicle.GuardedCommand(25, () -> true, value -> new app.continuations.CheckCodesActions(this, 1).accept(value));

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    public final Ecu getCurrentEcu() {
        return currentEcu;
    }

    public final Ecu getSelectedEcu() {
        return currentEcu;
    }

    public final Operation<?> getOperation() {
        return getAttachedOperation();
    }

    /**
     * Null before the first ViewState has been posted, as well as when no reset is under way.
     */
    public final Ecu getResettingEcu() {
        ViewState v = viewState.getValue();
        return v != null ? v.resettingEcu : null;
    }

    public final void setViewState(ViewState state) {
        viewState.setValue(state);
    }

    /** True when the billing state reports a paid account. */
    public final boolean hasFullAccess() {
        // A state not yet published by billing counts as no full access.
        OperationState.ConnectionState s = operationState.getState().getValue();
        return s != null && s.premium;
    }

    /** Opens the purchase prompt, naming what the user tried to do. */
    public final void showUpsell(String context) {
        AnalyticsParams params = new AnalyticsParams();
        params.add(new AnalyticsParams.AnalyticsParam("context", context));
        analyticsLogger.logEvent("upsell_shown", params);
        navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(new Intent(App.appContext, PricingActivity.class), false));
    }

    public final void onOperationStateChanged(int state, Operation.RichState richState) {
        handleOperationResult(state, richState);
    }

    public final void resubmit() {
        // The old operation is detached first and handed to the new one's constructor. The
        // in-progress notice carries an intent that reopens this screen on the new operation, and
        // operationBinding is refreshed after attaching so it matches the new attachment.
        Operation<?> old = detachOperation();
        CheckCodesOperation operation = new CheckCodesOperation(old);
        Intent intent = CheckCodesActivity.createIntent(App.appContext, operation);
        session.startOperation(operation, new com.velveria.carista.service.CommunicationService.OperationNotice(R.string.check_codes_in_progress, intent));
        attachOperation(operation);
        operationBinding = attachedOperation;
    }

    public CheckCodesViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            DiagnosticsRepository diagnosticsRepository,
            IntentCreator intentCreator,
            AnalyticsLogger analyticsLogger) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.diagnosticsRepository = diagnosticsRepository;
        this.analyticsLogger = analyticsLogger;
        this.codesReportFormatter = new app.vehicle.CodesReportFormatter(operationState, new app.vehicle.ResourceManager(intentCreator.context));
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // When nothing can be attached, this returns false and leaves operationBinding as it was.
        if (!attachOperationFromIntent(intent, savedState)) {
            return false;
        }
        operationBinding = attachedOperation;
        return true;
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // The cast expects the attached operation to be a CheckCodesOperation; any other rich
        // state throws ClassCastException here.
        CheckCodesOperation.RichState codes = (CheckCodesOperation.RichState) richState;
        // resubmitEnabled is true only once the operation has finished, so resubmitAction's guard
        // turns taps away while it still runs.
        boolean finished = com.velveria.carista.library.connection.State.isFinished(state);
        setContent(new ContentState(codes, finished));
        ecuList.clear();
        if (codes.ecuEntries != null) {
            for (CheckCodesOperation.EcuEntry entry : codes.ecuEntries) {
                ecuList.add(entry.ecu);
            }
        }
        ViewState current = viewState.getValue();
        // With no earlier ViewState, for example on the first state after attaching, the selection
        // starts as a new empty set and no ECU is resetting.
        setViewState(new ViewState(codes, current != null ? current.selectedIds : new java.util.HashSet<>(),
                current != null ? current.resettingEcu : null));
        codesState.setValue(new CodesState(codes));
    }

    /**
     * The content kept by the base class; resubmitEnabled mirrors whether the operation had
     * finished when this state was built.
     */
    public static final class ContentState implements OperationViewModel.ViewModelState {
        public final CheckCodesOperation.RichState richState;
        public final boolean resubmitEnabled;

        public ContentState(CheckCodesOperation.RichState richState, boolean resubmitEnabled) {
            this.richState = richState;
            this.resubmitEnabled = resubmitEnabled;
        }
    }

    /** The list the user works on: selected rows and the ECU whose codes are being reset. */
    public static final class ViewState {
        public final CheckCodesOperation.RichState richState;
        public final java.util.Set<Integer> selectedIds;
        public final Ecu resettingEcu;
        public final boolean ready;

        public ViewState(CheckCodesOperation.RichState richState, java.util.Set<Integer> selectedIds, Ecu resettingEcu) {
            this.richState = richState;
            this.selectedIds = selectedIds;
            this.resettingEcu = resettingEcu;
            // When built by onOperationState, richState is never null, since codes.ecuEntries is
            // read before this point.
            this.ready = richState != null;
        }
    }

    /**
     * A bare wrapper posted to codesState on every operation state, so observers of the codes
     * alone still get each update.
     */
    public static final class CodesState {
        public final CheckCodesOperation.RichState richState;

        public CodesState(CheckCodesOperation.RichState richState) {
            this.richState = richState;
        }
    }
}
