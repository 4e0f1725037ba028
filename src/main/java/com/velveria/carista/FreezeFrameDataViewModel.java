/*
 * Holds one trouble code and its freeze frames for the freeze frame screen, and follows the check
 * codes operation that read that code. initFromIntent puts the code into result and attaches to
 * the operation; every later state of the operation replaces state with a new State. The guarded
 * commands toggle troubleCodesVisible, share the frame through FreezeFrameActionHandler once
 * content exists, and close the screen through finishEvents. getRecordTitle and
 * formatSnapshotTitle produce the same record title.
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

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.ResourceManager;
import billing.OperationState;
import app.vehicle.SingleLiveEvent;

/**
 * Freeze frame data of a trouble code: the values the ECU stored when the code was set.
 */
public class FreezeFrameDataViewModel extends OperationViewModel<FreezeFrameDataViewModel.State> {

    public final OperationState operationState;
    public final ResourceManager resourceManager;
    /**
     * state and contentLiveData are one object, so setContent in onOperationState is seen through
     * state.
     */
    public final MutableLiveData<State> state = contentLiveData;
    /**
     * Starts false; troubleCodeAction flips it, and a null value counts as false, so the first
     * flip sets it to true.
     */
    public final MutableLiveData<Boolean> troubleCodesVisible = new MutableLiveData<>(false);
    /**
     * Starts empty. setSearchQuery stores null as the empty string, so that setter never leaves it
     * null.
     */
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
    /**
     * Being a SingleLiveEvent, each share text is delivered to the observer once.
     */
    public final SingleLiveEvent<String> shareText = new SingleLiveEvent<>();
    /** Shows or hides the trouble code list. */
    public final app.vehicle.GuardedCommand troubleCodeAction = new app.vehicle.GuardedCommand(25, () -> true, value -> troubleCodesVisible.setValue(!Boolean.TRUE.equals(troubleCodesVisible.getValue())));
    /** Shares the frame as text. */
    public final app.vehicle.GuardedCommand iconAction = new app.vehicle.GuardedCommand(25, () -> contentLiveData.getValue() != null, value -> new app.continuations.FreezeFrameActionHandler(this, 2).accept(value));
    /** Closes the screen. */
    public final app.vehicle.GuardedCommand actionButtonAction = new app.vehicle.GuardedCommand(25, () -> true, value -> finishEvents.setEvent(null));

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    /** "Record 2 of 3": records are numbered from 1. */
    public final String getRecordTitle(int total, int index) {
        // The format receives index before total: getRecordTitle(3, 2) passes 2 and then 3, naming
        // record 2 of 3. index is used as given, so callers pass it counted from 1.
        return ResourceManager.getFormattedString(R.string.tools_freeze_frame_record, index, total);
    }

    public final MutableLiveData<Boolean> unlocked = new MutableLiveData<>(false);

    /** The freeze frames on show (FreezeFrameDataMapper: the occurrence text and the record list). */
    public final MutableLiveData<FreezeFrameResult> result = new MutableLiveData<>();

    /** The trouble code on show, with its freeze frame records and its OBD2 flag. */
    public static final class FreezeFrameResult {
        public final com.velveria.carista.library.model.TroubleCode data;

        public FreezeFrameResult(com.velveria.carista.library.model.TroubleCode data) {
            this.data = data;
        }
    }

    /**
     * Takes total first and then index, exactly as getRecordTitle does.
     */
    public final String formatSnapshotTitle(int total, int index) {
        return getRecordTitle(total, index);
    }

    public final void setSearchQuery(String query) {
        searchQuery.setValue(query == null ? "" : query);
    }

    public FreezeFrameDataViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            ResourceManager resourceManager,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.resourceManager = resourceManager;
    }

    /**
     * The attach call gets a new intent holding only the id under "operation", so the id has to
     * arrive as check_codes_operation_id; the attach result is what this method returns.
     */
    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // The trouble code whose freeze frames the screen shows (the check codes screen's "more
        // data" button passes it).
        com.velveria.carista.library.model.TroubleCode troubleCode = (com.velveria.carista.library.model.TroubleCode) intent.getSerializableExtra("trouble_code");
        // Without the extra, result stays empty and the mapped list in the activity receives
        // nothing.
        if (troubleCode != null) {
            result.setValue(new FreezeFrameResult(troubleCode));
        }
        // It follows the check codes operation that read the code (check_codes_operation_id).
        return attachOperationFromIntent(new Intent().putExtra("operation", intent.getStringExtra("check_codes_operation_id")), savedState);
    }

    /**
     * The numeric state is not used; each update wraps the rich state in a new State and sets it
     * as content.
     */
    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        setContent(new State(richState));
    }

    /** The state of the attached operation, as the screen shows it. */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public State(Operation.RichState state) {
            this.state = state;
        }
    }
}
