/*
 * Pairs a device report with whatever a debug-info operation collected. onOperationState copies
 * the operation's debug info into collected when it succeeds. The collect button posts the
 * DebugInfoCollector report, with collected appended, to shareText, which the activity shares. The
 * screen works with or without an attached operation, since initFromIntent ignores whether
 * attaching succeeded.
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
import app.vehicle.ResourceManager;
import billing.OperationState;

/**
 * Collects debug information about the app, the phone and the last connection, and shares it.
 */
public class CollectDebugInfoViewModel extends OperationViewModel<CollectDebugInfoViewModel.State> {

    public final OperationState operationState;
    public final ResourceManager resourceManager;
    public DebugInfoCollector debugInfoCollector;
    public final MutableLiveData<String> shareText = new MutableLiveData<>();
    /** What the debug info operation collected from the vehicle, once it has finished. */
    public String collected = "";
    /**
     * Before a successful operation, or when there is none, collected is empty and the shared text
     * is the device report alone.
     */
    public final app.vehicle.GuardedCommand onCollectClick = new app.vehicle.GuardedCommand(25, () -> true, value -> shareText.setValue(this.debugInfoCollector.collect() + collected));

    public CollectDebugInfoViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            ResourceManager resourceManager,
            DebugInfoCollector debugInfoCollector,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.resourceManager = resourceManager;
        this.debugInfoCollector = debugInfoCollector;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // The result is ignored, so the screen still opens and can share the device report when
        // the intent brings no operation.
        attachOperationFromIntent(intent, savedState);
        return true;
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // Only a SUCCESS state of a CollectDebugInfoOperation fills collected; other states keep
        // the last value, so a later state does not clear it.
        if (state == com.velveria.carista.library.connection.State.SUCCESS && getAttachedOperation() instanceof com.velveria.carista.library.operation.CollectDebugInfoOperation) {
            collected = ((com.velveria.carista.library.operation.CollectDebugInfoOperation) getAttachedOperation()).getDebugInfo();
        }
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
