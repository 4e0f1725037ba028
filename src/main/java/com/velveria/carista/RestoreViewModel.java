/*
 * Attaches to the restore operation named by the opening intent and passes its state changes on as
 * screen content. initFromIntent must run before any state arrives, because
 * attachOperationFromIntent links the operation. Each later update reaches onOperationState, which
 * wraps the RichState in a State for setContent.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;

/**
 * Follows the restore operation (RestoreOperation), which writes a saved backup of the settings
 * back to the vehicle after a failed change.
 */
public class RestoreViewModel extends OperationViewModel<RestoreViewModel.State> {

    public final OperationState operationState;

    public RestoreViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        // Holds the same instance that was passed to the base constructor.
        this.operationState = operationState;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // The result of attaching is returned to the caller unchanged.
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // Each update replaces the content, whatever its int state. The int is not stored; the
        // screen reads the state from the RichState.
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
