/*
 * Turns each state of the attached emissions operation into a State holding a copy of its results
 * and into a ButtonState that is enabled once the operation has finished. submitAction is guarded
 * by that flag, so a tap before the end does nothing; once allowed, it posts to finishEvents.
 * initFromIntent returns false when no operation can be attached.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.operation.EmissionTestsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;

/**
 * Emission (readiness) tests: the test results of the attached operation, and a submit button that
 * is enabled once the operation has finished.
 */
public class EmissionTestsViewModel extends OperationViewModel<EmissionTestsViewModel.State> {

    public final OperationState operationState;
    /**
     * Starts disabled, so the button is off before the first operation state arrives.
     */
    public final MutableLiveData<ButtonState> buttonState = new MutableLiveData<>(new ButtonState(false));
    /** Runs the tests again. */
    public final app.vehicle.GuardedCommand submitAction = new app.vehicle.GuardedCommand(25, () -> buttonState.getValue() != null && buttonState.getValue().enabled, value -> resubmit());

    public EmissionTestsViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        setContent(new State(richState));
        // Replaced on every state, so the button follows the operation: off while it runs and on
        // once it has finished.
        buttonState.setValue(new ButtonState(com.velveria.carista.library.connection.State.isFinished(state)));
    }

    /** The tests are done: the screen closes. */
    public final void resubmit() {
        finishEvents.setEvent(null);
    }

    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;
        /** One entry per test, in the order the operation reports them. */
        public final List<Object> results = new ArrayList<>();

        public State(Operation.RichState state) {
            this.state = state;
            // Any other rich state, or a null result list, leaves results empty. The entries are
            // copied into a new list, so later changes to the operation's list do not show here.
            if (state instanceof EmissionTestsOperation.RichState && ((EmissionTestsOperation.RichState) state).results != null) {
                results.addAll(((EmissionTestsOperation.RichState) state).results);
            }
        }
    }

    public static final class ButtonState {
        public final boolean enabled;

        public ButtonState(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
