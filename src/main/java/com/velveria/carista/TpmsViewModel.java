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
import core.DiagnosticsRepository;
import app.vehicle.SingleLiveEvent;
import com.velveria.carista.library.operation.ReadTpmsInfoOperation;

/**
 * Tyre pressure sensors (TPMS): follows ReadTpmsInfoOperation and shows the sensors of each tyre
 * set. Sharing the sensor ids needs a finished read.
 */
public class TpmsViewModel extends OperationViewModel<TpmsViewModel.TpmsState> {

    public final OperationState operationState;
    public final ResourceManager resourceManager;
    public final DiagnosticsRepository diagnosticsRepository;
    public final ResourceManager resources;
    public final MutableLiveData<TpmsState> state = contentLiveData;
    public final MutableLiveData<TpmsState> tpmsState = contentLiveData;
    /** Reads the sensors again. */
    public final androidx.appcompat.widget.k_2 actionCommand = new androidx.appcompat.widget.k_2(25, () -> canStartOperation(), value -> readAgain());
    /** The tyre set that was tapped (its sensors). */
    public final androidx.appcompat.widget.k_2 tireSetClickHandler = new androidx.appcompat.widget.k_2(25, () -> true, value -> log.d("Tyre set tapped: " + value));
    public final MutableLiveData<RichTpmsState> richState = new MutableLiveData<>();
    public final SingleLiveEvent<String> shareText = new SingleLiveEvent<>();
    /** Shares the sensor ids (TpmsEventHandler kind 1). */
    public final androidx.appcompat.widget.k_2 iconCommand = new androidx.appcompat.widget.k_2(25, () -> contentLiveData.getValue() != null && contentLiveData.getValue().shareEnabled, value -> new app.continuations.TpmsEventHandler(this, 1).accept(value));

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    /** A new operation may start once the last one has finished. */
    public final void readAgain() {
        Operation<?> old = detachOperation();
        if (old != null) {
            ReadTpmsInfoOperation operation = new ReadTpmsInfoOperation(old);
            session.startOperation(operation, new com.velveria.carista.service.CommunicationService.OperationNotice(R.string.tpms_notification_read,
                    new Intent(App.appContext, TpmsActivity.class).putExtra("operation", operation.getRuntimeId())));
            attachOperation(operation);
        }
    }

    public final boolean canStartOperation() {
        return getAttachedOperation() == null || contentLiveData.getValue() == null || contentLiveData.getValue().shareEnabled;
    }

    public TpmsViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            ResourceManager resourceManager,
            DiagnosticsRepository diagnosticsRepository,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.resourceManager = resourceManager;
        this.diagnosticsRepository = diagnosticsRepository;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        ReadTpmsInfoOperation.RichState tpms = (ReadTpmsInfoOperation.RichState) richState;
        boolean finished = com.velveria.carista.library.connection.State.isFinished(state);
        setContent(new TpmsState(tpms, finished));
        this.richState.setValue(new RichTpmsState(tpms, finished));
    }

    public static final class TpmsState implements OperationViewModel.ViewModelState {
        public final ReadTpmsInfoOperation.RichState richState;
        public final ReadTpmsInfoOperation.RichState data;
        public final boolean shareEnabled;

        public TpmsState(ReadTpmsInfoOperation.RichState richState, boolean shareEnabled) {
            this.richState = richState;
            this.data = richState;
            this.shareEnabled = shareEnabled;
        }
    }

    /** What the header binding shows: the read's state and whether its buttons are enabled. */
    public static final class RichTpmsState {
        public final ReadTpmsInfoOperation.RichState state;
        public final boolean enabled;

        public RichTpmsState(ReadTpmsInfoOperation.RichState state, boolean enabled) {
            this.state = state;
            this.enabled = enabled;
        }
    }
}
