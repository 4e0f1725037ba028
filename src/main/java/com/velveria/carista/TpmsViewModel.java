/*
 * Follows a ReadTpmsInfoOperation and publishes its rich state twice on every update. It goes out
 * as TpmsState content, whose shareEnabled turns true once the read has finished, and as
 * RichTpmsState for the header. The GuardedCommand fields route view clicks to TpmsEventHandler
 * kinds, each behind a guard. A relearn passes the confirm_relearn dialog, whose positive button
 * sets relearnConfirmed and runs the relearn handler again. startRelearn clears the flag, logs the
 * event and reads again. Results from the sensor id editor patch the sensor list in place.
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
import core.DiagnosticsRepository;
import app.vehicle.SingleLiveEvent;
import com.velveria.carista.library.operation.ReadTpmsInfoOperation;

/**
 * Tyre pressure sensors (TPMS): follows ReadTpmsInfoOperation and shows the sensors of each tyre
 * set. Sharing the sensor ids needs a finished read.
 */
public class TpmsViewModel extends OperationViewModel<TpmsViewModel.TpmsState> {

    /**
     * Also passed to the base constructor. getConnectionState reads its state.
     */
    public final OperationState operationState;
    public final ResourceManager resourceManager;
    public final DiagnosticsRepository diagnosticsRepository;
    /**
     * The same object as resourceManager.
     */
    public final ResourceManager resources;
    /**
     * Both names alias the base's contentLiveData, so setContent, state and tpmsState all carry
     * one value.
     */
    public final MutableLiveData<TpmsState> state = contentLiveData;
    public final MutableLiveData<TpmsState> tpmsState = contentLiveData;
    /** Starts the relearn of the sensor ids, asking first (TpmsEventHandler kind 5). */
    public final app.vehicle.GuardedCommand actionCommand = new app.vehicle.GuardedCommand(25, () -> canStartOperation(), value -> new app.continuations.TpmsEventHandler(this, 5).accept(value));
    /** Shows the tyre set information (TpmsEventHandler kind 3). */
    public final app.vehicle.GuardedCommand tireSetClickHandler = new app.vehicle.GuardedCommand(25, () -> true, value -> new app.continuations.TpmsEventHandler(this, 3).accept(value));
    /** Opens the id editor of the tapped sensor (its index), one at a time (TpmsEventHandler's default kind). */
    public final app.vehicle.GuardedCommand sensorClickHandler = new app.vehicle.GuardedCommand(25, () -> new app.continuations.TpmsEventHandler(this, 6).isFulfilled(), value -> new app.continuations.TpmsEventHandler(this, 6).accept(value));
    /**
     * Set alongside the content on every update. onActivityResult sets it to its own value again
     * so that observers redraw after the list was changed in place.
     */
    public final MutableLiveData<RichTpmsState> richState = new MutableLiveData<>();
    /**
     * Observed by TpmsActivity, which passes each posted text to IntentUtils.shareText.
     */
    public final SingleLiveEvent<String> shareText = new SingleLiveEvent<>();
    /** Writes the text that shares the sensor ids. */
    public final util.ShareTextBuilder shareTextBuilder;
    /** Set while the text editor for a sensor id is open; no second editor opens meanwhile. */
    public boolean editingSensor;
    /** Which tyre set was active when the sensor id editor opened. */
    public boolean editedSecondarySetActive;
    /** Set by the confirm_relearn dialog's continue button, for the relearn it confirms. */
    public boolean relearnConfirmed;
    /** Shares the sensor ids (TpmsEventHandler kind 1). */
    public final app.vehicle.GuardedCommand iconCommand = new app.vehicle.GuardedCommand(25, () -> contentLiveData.getValue() != null && contentLiveData.getValue().shareEnabled, value -> new app.continuations.TpmsEventHandler(this, 1).accept(value));

    /**
     * The connection state of the injected operationState, as LiveData the layout can observe.
     */
    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    /** A new operation may start once the last one has finished. */
    public final void readAgain() {
        // detachOperation hands back the current operation. When none is attached, nothing is
        // started and nothing is attached.
        Operation<?> old = detachOperation();
        if (old != null) {
            ReadTpmsInfoOperation operation = new ReadTpmsInfoOperation(old);
            // The notice shows tpms_notification_read and reopens TpmsActivity with the new read's
            // runtime id in the "operation" extra.
            session.startOperation(operation, new com.velveria.carista.service.CommunicationService.OperationNotice(R.string.tpms_notification_read,
                    new Intent(App.appContext, TpmsActivity.class).putExtra("operation", operation.getRuntimeId())));
            attachOperation(operation);
        }
    }

    public final boolean canStartOperation() {
        // True when no operation is attached, when no content has arrived yet, or when the last
        // content came from a finished read. Only a read still running blocks a new start.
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
        this.resources = resourceManager;
        // The share text builder is given the same resources.
        this.shareTextBuilder = new util.ShareTextBuilder(resourceManager);
    }

    /** A relearn asks first (dialog confirm_relearn); the dialog's continue button confirms it. */
    public final boolean needsRelearnConfirmation() {
        // True until the dialog's positive button sets the flag. startRelearn clears it again, so
        // every relearn asks anew.
        return !relearnConfirmed;
    }

    /**
     * Starts the relearn of the sensor ids: it is reported under its id (tpms_relearn_ and the
     * protocol) and the sensors are read again, so that the screen shows the ids the vehicle
     * learnt.
     */
    public final void startRelearn(String relearnId) {
        relearnConfirmed = false;
        log.d("Starting TPMS relearn: " + relearnId);
        // The relearn id is both logged and used as the analytics event name, sent with empty
        // parameters.
        App.ANALYTICS.logEvent(relearnId, new Analytics.EventParams());
        // The relearn proceeds as a fresh read built from the current operation. It does nothing
        // when no operation is attached.
        readAgain();
    }

    @Override
    public boolean onDialogAction(CaristaDialogBuilder.DialogButton button, String tag) {
        // Only the confirm_relearn dialog is handled here; every other tag goes to the base class.
        if ("confirm_relearn".equals(tag)) {
            if (button == CaristaDialogBuilder.DialogButton.POSITIVE) {
                relearnConfirmed = true;
                // Runs handler kind 5, the one actionCommand uses, now with the confirmation flag
                // set.
                new app.continuations.TpmsEventHandler(this, 5).accept(null);
            }
            // Other buttons are consumed too, without starting anything.
            return true;
        }
        return super.onDialogAction(button, tag);
    }

    /**
     * Request code 2: the sensor id editor closed, so another sensor may be edited; an edited id takes the place of
     * that sensor's id (on screen and in the shared ids) while the same tyre set is active.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Cleared whatever the result, cancel included, so another sensor can be edited next.
            editingSensor = false;
            log.d("Sensor id editor closed, result " + resultCode);
            // The content must already be set. The list changed below is the one inside that
            // content, shared with the rows on screen.
            com.velveria.carista.library.model.TpmsInfo tpms = state.getValue().data.tpms;
            // The edit is applied only if the tyre set active now is the one recorded when the
            // editor opened. Otherwise the result is ignored.
            if (resultCode == android.app.Activity.RESULT_OK && tpms.secondarySetActive == editedSecondarySetActive) {
                TextEditActivity.Result result = (TextEditActivity.Result) data.getSerializableExtra("result");
                // The record id is the sensor's list index, narrowed to int. A result for record 2
                // replaces the third sensor with one built from the typed text.
                tpms.sensors.set((int) result.getRecordId(), new com.velveria.carista.library.model.TpmsSensorInfo(result.getText()));
                // Setting the same value again still makes LiveData notify its observers, so the
                // rows redraw with the changed list.
                richState.setValue(richState.getValue());
            }
            return true;
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // Initialisation succeeds exactly when attachOperationFromIntent reports it did.
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // The cast requires the attached operation to deliver ReadTpmsInfoOperation's rich state.
        ReadTpmsInfoOperation.RichState tpms = (ReadTpmsInfoOperation.RichState) richState;
        boolean finished = com.velveria.carista.library.connection.State.isFinished(state);
        // finished becomes both shareEnabled and the header's enabled flag. While the read runs,
        // sharing stays off and canStartOperation refuses a relearn.
        setContent(new TpmsState(tpms, finished));
        this.richState.setValue(new RichTpmsState(tpms, finished));
    }

    /**
     * Checks a sensor id typed in the text editor: the ids are hexadecimal, as the vehicle
     * stores them.
     */
    public static final class TpmsStateFormatter implements app.vehicle.FieldState, java.io.Serializable {
        /**
         * validate doesn't use this field; it takes its error text from App.appContext. Being
         * transient, the field is not written when the validator is serialized into an extra.
         */
        public final transient ResourceManager resources;

        public TpmsStateFormatter(ResourceManager resources) {
            this.resources = resources;
        }

        @Override
        public ConnectionState validate(String text) {
            // Accepts one or more hex digits and nothing else, with no length limit: "1A2b"
            // passes, while "" and "12 G" fail.
            if (text != null && text.matches("[0-9A-Fa-f]+")) {
                return ConnectionState.ConnectionStateRequest.VALID;
            }
            // Any other text, null included, gives an error carrying the tpms_sensor_id_invalid
            // message.
            return new ConnectionState.ValidationError(App.appContext.getString(R.string.tpms_sensor_id_invalid));
        }
    }

    public static final class TpmsState implements OperationViewModel.ViewModelState {
        public final ReadTpmsInfoOperation.RichState richState;
        public final ReadTpmsInfoOperation.RichState data;
        public final boolean shareEnabled;

        public TpmsState(ReadTpmsInfoOperation.RichState richState, boolean shareEnabled) {
            this.richState = richState;
            // data and richState are the same object under two names.
            this.data = richState;
            // True once the read has finished, whatever its outcome. iconCommand and
            // canStartOperation both test it.
            this.shareEnabled = shareEnabled;
        }
    }

    /** What the header binding shows: the read's state and whether its buttons are enabled. */
    public static final class RichTpmsState {
        /**
         * The state of the last update; enabled mirrors that update's finished flag.
         */
        public final ReadTpmsInfoOperation.RichState state;
        public final boolean enabled;

        public RichTpmsState(ReadTpmsInfoOperation.RichState state, boolean enabled) {
            this.state = state;
            this.enabled = enabled;
        }
    }
}
