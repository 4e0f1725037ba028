/*
 * Binds the communication service while the screen is started and, on each connection, lets the
 * subclass resume a running operation before it starts a new one. The followed operation reports
 * through one listener. Connection questions such as Bluetooth off, permissions, adapter type and
 * device are answered here. Other states go to the subclass hooks, and errors every operation
 * shares become dialogs or a closed screen. The Bluetooth prompt and permission replies come back
 * through the two request codes and resume or cancel the followed operation. Stopping detaches the
 * listener and unbinds, and a finishing screen also cancels its operation.
 */
package com.velveria.carista;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.Device;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older operation screens: it binds the communication service, starts or resumes the
 * screen's operation there, follows its state and shows its errors. (CommunicationActivity is
 * the newer screen with the same role.)
 */
public abstract class OperationActivity extends AppCompatActivity {

    static final int REQUEST_ENABLE_BLUETOOTH = 1;
    static final int REQUEST_PERMISSIONS = 2;

    /** The bound communication service; null until it is connected. */
    protected CommunicationService service;
    /** The operation this screen follows, if any. */
    protected Operation activeOperation;

    /**
     * True only when bindService succeeded; onStop unbinds only then, since unbinding a connection
     * that was never bound throws.
     */
    private boolean bound;

    private final Operation.OnStateUpdateListener stateListener = new Operation.OnStateUpdateListener() {
        @Override
        public void onStateUpdate(Operation operation) {
            // Updates from an operation other than the followed one, or arriving while the screen
            // closes, are dropped.
            if (operation != activeOperation || isFinishing()) {
                return;
            }
            // Connection questions are answered first and go no further, so the subclass hooks
            // never see them.
            if (handleConnectionState(operation)) {
                return;
            }
            // Older keyed operations go through onOperationStateChanged, which by default forwards
            // to handleOperationState too, so a subclass can treat the two kinds apart.
            if (operation instanceof com.velveria.carista.operation.Operation) {
                onOperationStateChanged((com.velveria.carista.operation.Operation) operation);
            } else {
                handleOperationState(operation);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((CommunicationService.LocalBinder) binder).getService();
            // Resuming comes before starting: a subclass that found a running operation has set
            // activeOperation, and then no second operation is started.
            restoreOperations();
            if (activeOperation == null) {
                startOperation();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With service null, runOperation and tryConnectToOperation do nothing until the
            // service is bound again.
            service = null;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        bound = bindService(new Intent(this, CommunicationService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Leaving the screen (it finishes) ends its operation; a screen only hidden keeps it running.
        if (isFinishing() && activeOperation != null) {
            activeOperation.cancel();
        }
        // The listener is an inner object of this screen; removing it keeps an operation that
        // outlives the screen in the service from calling into it.
        detachOperation();
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        // Cleared here as well, because unbinding does not call onServiceDisconnected.
        service = null;
        super.onStop();
    }

    /**
     * Answers the questions an operation asks while it connects: these screens turn Bluetooth on
     * and ask for its permissions, use a classic Bluetooth adapter unless one was chosen, and take
     * the first adapter found. Returns true when the state was such a question.
     */
    private boolean handleConnectionState(Operation operation) {
        switch (operation.getState()) {
            case State.CONNECTION_HARDWARE_OFF:
                try {
                    // When nothing on the device handles the enable request,
                    // startActivityForResult throws and the user gets an error dialog instead.
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
                } catch (Exception e) {
                    showError(R.string.error_cannot_turn_on_bt, State.CONNECTION_HARDWARE_OFF);
                }
                return true;
            case State.CONNECTION_PERMISSIONS_MISSING:
                if (operation.session != null && operation.session.connector != null) {
                    operation.session.connector.requestPermission(this, REQUEST_PERMISSIONS);
                }
                return true;
            case State.SELECT_DEVICE_TYPE:
                if (operation.session != null) {
                    // The type is set on the session before onDeviceTypeSelected is called, so the
                    // operation continues with it; the call is made even without a session.
                    operation.session.setConnectorType(Connector.Type.BLUETOOTH_2);
                }
                operation.onDeviceTypeSelected();
                return true;
            case State.SEARCHING_FOR_DEVICES:
                return true;
            case State.SELECT_DEVICE:
                // The device list must hold at least one device here; the first one is taken
                // without asking the user.
                operation.onDeviceSelected((Device) operation.getDevices().get(0));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && activeOperation != null) {
            // RESULT_OK resumes the operation; a declined or dismissed prompt cancels it.
            if (resultCode == RESULT_OK) {
                activeOperation.onConnectionHardwareTurnedOn();
            } else {
                activeOperation.cancel();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && activeOperation != null) {
            // Only the first grant is checked; an empty result, as from an interrupted request,
            // counts as refused. A grant resumes the operation through the same call as Bluetooth
            // being turned on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activeOperation.onConnectionHardwareTurnedOn();
            } else {
                activeOperation.cancel();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Called once the service is bound, to resume operations by key. */
    protected void restoreOperations() {
    }

    /** Called once the service is bound and no operation was resumed. */
    protected void startOperation() {
    }

    /** Runs an operation of this screen and follows it. */
    protected void startOperation(com.velveria.carista.operation.Operation operation) {
        runOperation(operation, createDefaultNotification());
    }

    protected void runOperation(Operation operation, CommunicationService.OperationNotice notice) {
        // Before the service is bound the call is dropped and nothing is attached;
        // startOperation() itself is called only from onServiceConnected, when service is set.
        if (service == null) {
            return;
        }
        // Attached before execute, so the listener is in place before the service can report any
        // state.
        attachOperation(operation);
        service.execute(operation, notice);
    }

    /** Follows the newest operation with this id (or key), when there is one. */
    protected boolean tryConnectToOperation(String id) {
        Operation operation = service != null ? service.findOperation(id) : null;
        if (operation == null) {
            return false;
        }
        attachOperation(operation);
        return true;
    }

    /** Follows the operation that another screen started; without one there is nothing to show. */
    protected void connectToOperation(String id) {
        if (!tryConnectToOperation(id)) {
            finish();
        }
    }

    protected void resumeOperation(String key) {
        // Unlike connectToOperation, the screen stays open when nothing is found; activeOperation
        // then stays null and onServiceConnected starts a new operation.
        tryConnectToOperation(key);
    }

    private void attachOperation(Operation operation) {
        detachOperation();
        activeOperation = operation;
        operation.registerStatusListener(stateListener);
    }

    private void detachOperation() {
        if (activeOperation != null) {
            activeOperation.unregisterStatusListener(stateListener);
            activeOperation = null;
        }
    }

    /** The notification of this screen's operations: tapping it opens this screen again. */
    protected NotificationInfo createDefaultNotification() {
        List<Intent> intents = new ArrayList<Intent>();
        // getClass() is the concrete screen, so the notification reopens whichever subclass
        // started the operation.
        intents.add(new Intent(getApplicationContext(), getClass()));
        return new NotificationInfo(intents, 1, getString(R.string.state_communicating_obd2));
    }

    /** The state of an older (keyed) operation changed. */
    protected void onOperationStateChanged(com.velveria.carista.operation.Operation operation) {
        handleOperationState(operation);
    }

    /** The state of the followed operation changed. */
    protected void handleOperationState(Operation operation) {
    }

    /** Whether the screen needs the connection to stay up; it closes when the connection is lost. */
    protected boolean requiresConnection() {
        return true;
    }

    /** Called just before a value is written. */
    protected void onBeforeSave() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected boolean handleOperationError(com.velveria.carista.operation.Operation operation) {
        // The cast selects the overload below, so both kinds of operation share one switch instead
        // of this method calling itself.
        return handleOperationError((Operation) operation);
    }

    /**
     * Shows the errors that every operation can end with; returns false for the ones a screen has
     * to explain itself.
     */
    protected boolean handleOperationError(Operation operation) {
        int state = operation.getState();
        switch (state) {
            case State.CANCELLED:
                // A cancelled operation closes the screen without a dialog, e.g. after the
                // Bluetooth prompt or a permission was refused.
                finish();
                return true;
            case State.NO_CONNECTION_HARDWARE:
                showError(R.string.error_no_bluetooth, state);
                return true;
            case State.NO_DEVICE_FOUND:
                startActivity(new Intent(this, NoDevicesFoundActivity.class));
                finish();
                return true;
            case State.CANNOT_CONNECT:
                showError(R.string.error_cannot_connect, state);
                return true;
            case State.CONNECTION_LOST:
                // A lost connection is handled here only for screens that need it; the others get
                // false and handle it themselves.
                if (requiresConnection()) {
                    showError(R.string.error_cannot_connect, state);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Shows the message with the error code; closing it closes the screen. */
    protected void showError(int messageId, int errorCode) {
        String message = getString(messageId);
        // Error code 0 adds no suffix and leaves the screen open after OK; any other code, e.g. 5,
        // gives "Message (5)" and closes the screen.
        if (errorCode != 0) {
            message = message + " (" + errorCode + ")";
        }
        showDialog(message, errorCode != 0);
    }

    /** Shows the message; closing it closes the screen. */
    protected void showErrorMessage(int messageId) {
        showDialog(getString(messageId), true);
    }

    private void showDialog(String message, final boolean close) {
        // Nothing is shown once the screen is finishing, as the dialog would need a window that is
        // going away.
        if (isFinishing()) {
            return;
        }
        // Not cancelable: back and outside taps don't dismiss it, so OK is the only way out and
        // its finish always runs when close is set.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_action, (dialog, which) -> {
                    if (close) {
                        finish();
                    }
                })
                .show();
    }
}
