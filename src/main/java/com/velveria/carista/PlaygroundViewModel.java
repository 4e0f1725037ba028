/*
 * Runs the debug playground on OperationViewModel: the operation comes from the intent, and every
 * state change replaces the content with a PlaygroundState wrapping the operation's rich state,
 * which the layout reads.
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
 * The debug playground: it shows the state name, progress and output of the operation it runs.
 */
public class PlaygroundViewModel extends OperationViewModel<PlaygroundViewModel.PlaygroundState> {

    public final OperationState operationState;

    public PlaygroundViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // The result is whatever attachOperationFromIntent returns for this intent and saved
        // state.
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // The int state is not used; a new PlaygroundState is set each time, so the content always
        // reflects the latest rich state.
        setContent(new PlaygroundState(richState));
    }

    public static final class PlaygroundState implements OperationViewModel.ViewModelState {
        public final Operation.RichState richState;

        public PlaygroundState(Operation.RichState richState) {
            this.richState = richState;
        }
    }
}
