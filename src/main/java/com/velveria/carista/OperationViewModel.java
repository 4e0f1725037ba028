/*
 * Base view model for screens that follow one long-running vehicle operation owned by the session.
 * An operation is attached directly or by the runtime id found in saved state or the intent. Its
 * rich-state LiveData is then observed forever through operationObserver until it is detached,
 * cancelled or cleared. Results pass through handleOperationResult, which sends them either to the
 * subclass's onOperationState or to handleError, which turns error codes into dialogs on
 * modalEvents. Each screen part keeps a mutable state object that applyStateMode sets and
 * observeState publishes as copies, while requests to the view go out as single-fire events.
 */
package com.velveria.carista;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.CaristaDialogBuilder.DialogButton;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.Device;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.continuations.RetryAction;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import app.continuations.LiveDataObserver;
import app.modal.ModalDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.vehicle.OperationProgress;
import com.velveria.carista.ControllerViewModel.NavigationEvent;
import com.velveria.carista.ControllerViewModel.ScreenState;
import billing.OperationState;

public abstract class OperationViewModel<ContentType extends OperationViewModel.ViewModelState>
        extends BaseViewModel {

    /**
     * When a permission grant for request code 1 arrives while this is true, ViewModelActivity
     * clears it and resumes the operation with onDeviceTypeSelected instead of
     * onConnectionHardwareTurnedOn.
     */
    public boolean pendingDeviceTypeSelection = false;

    /**
     * Mutable state of the connection-hardware part; the copy constructor lets observeState
     * publish a separate object, so later edits to the live one do not reach observers.
     */
    public static final class HardwareState {

        public HardwareState() {
        }

        public HardwareState(HardwareState state) {
            this.enabled = state.enabled;
        }

        public enum ConnectorKind {
            CARISTA,
            RACECHIP,
            KIWI3,
            GENERIC_BT,
            NONE
        }

        public boolean enabled = false;
    }

    public static final class DeviceListState {

        public DeviceListState() {
        }

        /**
         * Copies the flags but shares the device list reference, so the list itself is not
         * duplicated.
         */
        public DeviceListState(DeviceListState state) {
            this.loading = state.loading;
            this.devices = state.devices;
            this.deviceSelected = state.deviceSelected;
        }

        public boolean loading = false;
        @NonNull
        public List<Device> devices = Collections.emptyList();
        public boolean deviceSelected = false;
    }

    public static final class ErrorState {

        public ErrorState() { }

        public ErrorState(ErrorState state) {
            this.visible = state.visible;
        }

        public boolean visible = false;
    }

    public interface ViewModelState {
    }

    /**
     * Pairs an operation with the rich-state LiveData fetched once at attach time, so
     * detachOperation removes the observer from the very LiveData it was added to.
     */
    public static final class OperationAttachment {
        public final Operation<?> operation;
        public final LiveData<Operation.RichState> richState;

        public OperationAttachment(Operation<?> operation) {
            this.operation = operation;
            this.richState = (LiveData<Operation.RichState>) operation.getRichState();
        }
    }

    /**
     * These are edited in place by applyStateMode; views only see them after observeState
     * publishes copies into the matching LiveData below.
     */
    public final HardwareState hardwareState = new HardwareState();
    public final DeviceListState deviceListState = new DeviceListState();
    public final ErrorState errorState = new ErrorState();

    public final MutableLiveData<HardwareState> hardwareLiveData = new MutableLiveData<>();
    public final MutableLiveData<DeviceListState> deviceLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorState> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<ContentType> contentLiveData = new MutableLiveData<>();

    /**
     * Single-fire requests that ViewModelActivity observes and handles; each is delivered once
     * rather than replayed on every new observer.
     */
    public final SingleLiveEvent<Boolean> hardwareRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> permissionRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> connectionRequest = new SingleLiveEvent<>();
    /** Asks the user to switch the ignition off and on again (state IGNITION_CYCLE_NEEDED). */
    public final SingleLiveEvent<Void> promptEvent = new SingleLiveEvent<>();

    /**
     * Mirrors of hardwareState.enabled and deviceListState.loading that applyStateMode keeps in
     * step.
     */
    public boolean deviceMode;
    public boolean connectedMode;

    /**
     * Registered with observeForever on the attached operation's rich state, so it is not tied to
     * any lifecycle and must be removed in detachOperation.
     */
    public final LiveDataObserver operationObserver =
            new LiveDataObserver(this, 5);

    /**
     * Each guarded action is built from OperationViewModelLambdas picked by index: 0 and 1 for
     * primary, 2 and 3 for secondary, and 4 alone through createDefaultGuard.
     */
    public final app.vehicle.GuardedCommand primaryAction =
            createGuard(new OperationViewModelLambdas(this, 0), new OperationViewModelLambdas(this, 1));
    public final app.vehicle.GuardedCommand secondaryAction =
            createGuard(new OperationViewModelLambdas(this, 2), new OperationViewModelLambdas(this, 3));
    public final app.vehicle.GuardedCommand singleAction =
            createDefaultGuard(new OperationViewModelLambdas(this, 4));

    public OperationViewModel(AppSharedPreferences prefs,
                              Session session,
                              Log log,
                              OperationState operationState,
                              IntentCreator intentCreator) {
        super(prefs, session, log);
        this.operationState = operationState;
        this.intentCreator = intentCreator;

        // Starting mode: 4 shows the error part for compact layouts, 3 the waiting state otherwise
        // (see applyStateMode); observeState follows so that views get first values.
        if (hasCompactLayout()) {
            applyStateMode(4);
        } else {
            applyStateMode(3);
        }
        observeState();
    }

    @SuppressWarnings("unchecked")
    public final void attachOperation(Operation<?> operation) {
        // Attaching the same operation again, or any operation while another is attached, fails
        // fast; callers must detachOperation first.
        if (getAttachedOperation() == operation) {
            throw new IllegalStateException("Trying to attach while the same operation is already attached: " + operation);
        } else if (this.attachedOperation != null) {
            throw new IllegalStateException("Trying to attach new operation while another is already attached, attached: " + this.attachedOperation.operation + ", new: " + operation);
        }
        this.attachedOperation = new OperationAttachment(operation);
        // From here until detach, every rich-state change reaches operationObserver.
        this.attachedOperation.richState.observeForever(operationObserver);
    }

    public final boolean attachOperationFromIntent(Intent intent, Bundle savedInstanceState) {
        // Saved state wins over the intent extra, and both use the key "operation" that
        // onSaveState writes; a saved bundle lacking that key gives null without falling back to
        // the intent.
        final String id;
        if (savedInstanceState != null) {
            // most likely a system relaunch
            id = savedInstanceState.getString("operation");
        } else {
            id = intent.getStringExtra("operation");
        }

        // A missing id or an id the session no longer knows makes this return false, leaving the
        // caller to decide what to show.
        final Operation<?> operation = id == null ?
                null : session.getOperation(id);
        if (operation != null) {
            attachOperation(operation);
            return true;
        } else {
            log.d("Trying to attach a non-existing operation");
            return false;
        }
    }

    /**
     * Subclasses return true to start in mode 4 (error part shown) instead of 3.
     */
    public boolean hasCompactLayout() {
        return false;
    }

    public OperationAttachment attachedOperation;

    /**
     * With detach, the observer is removed before cancel(), so the cancellation's state change
     * does not reach this view model; the operation, or null if none, is returned either way.
     */
    public final Operation<?> cancelOperation(boolean detach) {
        Operation<?> operation = getAttachedOperation();
        if (detach) {
            detachOperation();
        }
        if (operation != null) {
            operation.cancel();
        }
        return operation;
    }

    /**
     * Returns true when the screen may close: nothing attached, no rich state published yet, or
     * the operation already finished; otherwise returns whatever cancel() reports.
     */
    public final boolean tryCancelOperation() {
        if (attachedOperation == null) return true;

        Operation.RichState richState = attachedOperation.richState.getValue();
        if (richState != null) {
            if (State.isFinished(attachedOperation.operation.getState())) {
                // state: finished - okay to close
                return true;
            }
            return attachedOperation.operation.cancel();
        }

        return true;
    }

    public final Operation<?> detachOperation() {
        Operation<?> operation = getAttachedOperation();
        // The observer must be removed before the field is cleared, since a forever-observer would
        // otherwise keep calling this view model after detaching.
        if (attachedOperation != null) {
            log.d("Detaching from operation: " + attachedOperation.operation);
            attachedOperation.richState.removeObserver(operationObserver);
            attachedOperation = null;
        }
        return operation;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final <T extends Operation<?>> T getAttachedOperation() {
        return (T) (attachedOperation != null ? attachedOperation.operation : null);
    }

    public abstract void onOperationState(int state, @NonNull Operation.RichState richState);

    public void handleOperationResult(int state, @NonNull Operation.RichState richState) {
        // The split is decided on the code alone, so every non-error code, finished ones included,
        // goes to the subclass.
        if (State.isError(state)) {
            handleOperationError(state, richState);
        } else {
            onOperationState(state, richState);
        }
    }

    /** Screens that show some errors their own way override this and pass the rest on. */
    public void handleOperationError(int code, @NonNull Operation.RichState richState) {
        handleError(code, richState);
    }

    public final void showError(@StringRes int messageId, Operation.RichState.General general) {
        showGeneralError(messageId, general);
    }

    /** Shows the busy spinner (BaseDialogActivity) while a background check runs. */
    public final void setLoading(boolean loading) {
        setBusy(loading);
    }

    /**
     * Maps an operation error code to user feedback. Most codes go to showGeneralError with a
     * message id; a few build an ErrorDialogFragment and post it on modalEvents. Unlisted codes
     * reach default, where OBD2 negative responses use the overridable getNegativeResponseMessage
     * and everything else the processing message.
     */
    public void handleError(int code, @NonNull Operation.RichState richState) {
        switch (code) {
            case State.NO_CONNECTION_HARDWARE: {
                App.deviceCache.clear();
                // The connector supplies its own missing-hardware message; with no connector the
                // generic cannot-connect message is used.
                final Connector missingConnector = session.connector;
                showGeneralError(missingConnector != null ?
                        missingConnector.getMissingHardwareErrorMessage() :
                        R.string.error_cannot_connect, richState.general);
                break;
            }
            case State.OBD2_NOT_SUPPORTED: {
                modalEvents.setEvent(new ErrorDialogFragment(R.string.error_obd2_not_supported, isDismissable()));
                break;
            }
            case State.FEATURE_NOT_SUPPORTED: {
                modalEvents.setEvent(new ErrorDialogFragment(R.string.error_feature_not_supported, isDismissable()));
                break;
            }
            case -19: {
                // This unnamed code picks the updateable message when adapterInfo.isObdLink() is
                // true, the other one otherwise.
                showGeneralError(App.adapterInfo.isObdLink() ?
                        R.string.error_elm_too_old_updateable_obdlink :
                        R.string.error_elm_too_old_android, richState.general);
                break;
            }
            case -7:
            case State.PROCESSING_ERROR:
            case -36:
            case -31:
                showGeneralError(R.string.error_processing, richState.general);
                break;
            case State.VEHICLE_NOT_RESPONDING:
                showGeneralError(R.string.error_vehicle_not_responding, richState.general);
                break;
            case -35:
            case -30:
            case -29:
                showGeneralError(R.string.error_obd2_negative_response_engine_running, richState.general);
                break;
            case -34:
            case -33:
                showGeneralError(R.string.error_obd2_negative_response_intermittent_connection_try_again,
                        richState.general);
                break;
            case -45:
                showGeneralError(R.string.error_obd2_negative_response_engine_not_running, richState.general);
                break;
            case -42:
                showGeneralError(R.string.error_cannot_write_hood_closed, richState.general);
                break;
            case -13:
                showGeneralError(R.string.error_elm, richState.general);
                break;
            case -12:
                showGeneralError(R.string.error_elm_lv_reset, richState.general);
                break;
            case State.ECU_INCONSISTENT: {
                CaristaDialogBuilder dialog;
                // Without a backup id the dialog only informs; with one it offers Restore, and its
                // logTag lets onDialogAction restore from the operation's backup when Restore is
                // pressed.
                if (richState.general.availableBackupId == null) {
                    dialog = new ErrorDialogFragment(R.string.error_ecu_inconsistent_backup_unavail, true, richState.general);
                    dialog.setCancelable(true);
                } else {
                    dialog = new ErrorDialogFragment(R.string.error_ecu_inconsistent_backup_avail, true, richState.general);
                    dialog.setNegativeButton(R.string.cancel_action);
                    dialog.setPositiveButton(R.string.restore);
                    dialog.setCancelable(true);
                    dialog.logTag = "ecu_inconsistent_restore";
                }
                modalEvents.setEvent(dialog);
                break;
            }
            case -14:
                showGeneralError(R.string.error_bus_busy, richState.general);
                break;
            case State.CONNECTION_LOST:
            case State.CANNOT_CONNECT: {
                App.deviceCache.clear();
                final Connector connector = session.connector;
                final int msgId;
                // A null connector is recorded as a non-fatal crash report with the code before
                // falling back to the generic message.
                if (connector != null) {
                    msgId = connector.getCannotConnectErrorMessage();
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("CommunicationViewModel: Connector is null, error code: " + code));
                    msgId = R.string.error_cannot_connect;
                }
                ErrorDialogFragment errorDialog =
                        new ErrorDialogFragment(msgId, isDismissable(), richState.general);
                // This tag makes the dialog's Cancel button open the cannot-connect screen through
                // onDialogAction.
                errorDialog.logTag = "cannot_connect_to_device";
                errorDialog.setNegativeButton(R.string.cancel_action);
                modalEvents.setEvent(errorDialog);
                break;
            }
            case State.NO_DATA:
                showGeneralError(R.string.error_no_data, richState.general);
                break;
            default: {
                if (State.Set.obd2NegativeResponse.contains(code)) {
                    showGeneralError(getNegativeResponseMessage(), richState.general);
                } else {
                    showGeneralError(R.string.error_processing, richState.general);
                }
            }
            // The default case breaks after its block, so control never falls into the CANCELLED
            // case written below it.
            break;
            case State.CANCELLED: {
                // A cancelled operation shows no message; a dismissable screen just closes with no
                // result.
                if (isDismissable()) {
                    finishEvents.setEvent(null /* no result */);
                }
                break;
            }
        }
    }

    public final void setContent(ContentType contentState) {
        // setValue must run on the main thread, so this does too.
        contentLiveData.setValue(contentState);
    }

    public boolean isFullScanMode() {
        // Full-scan screens show the error part instead of the waiting state in mode 3.
        return this instanceof FullScanViewModel;
    }

    @StringRes
    public int getNegativeResponseMessage() {
        return R.string.error_obd2_negative_response;
    }

    @StringRes
    public int getInProgressMessage(@NonNull Operation.RichState richState) {
        return R.string.communicating_obd2_in_progress;
    }

    @StringRes
    public int getEmptyMessage() {
        return R.string.empty;
    }

    /**
     * Sends a log report with the fixed code -23 and no further details, wrapping the navigation
     * in a fresh default guard that is run at once with a null argument.
     */
    public void openLogUploader() {
        Intent intent = UploadLogActivity.createIntent(
                new UploadLogActivity.Arguments.Auto(-23, null, null, null));
        createDefaultGuard(value -> navigationEvents.setEvent(new NavigationEvent(intent, false))
        ).run(null);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public final <T extends Operation.RichState> T getRichState() {
        // Throws a NullPointerException with this message when the attached LiveData has no value
        // yet; the cast to T is unchecked.
        return (T) Objects.requireNonNull(attachedOperation.richState.getValue(),
                "attachedRichState.getValue() is null");
    }

    public final boolean isDialogShown() {
        // Reads the last published snapshot, not the live errorState field.
        ErrorState state = this.errorLiveData.getValue();
        return state.visible;
    }

    public final void observeState() {
        // Publishes copies so views never hold the objects applyStateMode keeps editing; since
        // these setValue calls are the only place the parts are published, it must be called after
        // each state change.
        HardwareState hardwareState = new HardwareState(this.hardwareState);
        hardwareLiveData.setValue(hardwareState);

        DeviceListState deviceListState = new DeviceListState(this.deviceListState);
        deviceLiveData.setValue(deviceListState);

        ScreenState screenState = new ScreenState(uiState);
        uiStateLive.setValue(screenState);

        ErrorState errorState = new ErrorState(this.errorState);
        errorLiveData.setValue(errorState);
    }

    /**
     * Modes are exclusive: 1 enables hardware, 2 loads devices, 3 waits, 4 shows the error part,
     * and any other value clears all four. For example, mode 3 on a FullScanViewModel sets
     * isWaiting false and errorState.visible true. Nothing is published until observeState.
     */
    public final void applyStateMode(int mode) {
        hardwareState.enabled = mode == 1;
        connectedMode = hardwareState.enabled;
        deviceListState.loading = mode == 2;
        deviceMode = deviceListState.loading;

        uiState.isWaiting = mode == 3 && !isFullScanMode();
        errorState.visible = mode == 4 || mode == 3 && isFullScanMode();
    }

    public final void showProgress(Operation.RichState state, @StringRes int titleResId, @StringRes int messageResId) {
        applyStateMode(3);
        uiState.titleRes = titleResId;
        uiState.messageResId = messageResId;
        // The flag passed with the progress is true only when an operation is attached and reports
        // progress.
        uiState.status = new OperationProgress(state.general.progress, attachedOperation != null && attachedOperation.operation.reportsProgress());
    }

    @CallSuper
    public boolean onDialogAction(DialogButton button, String tag) {
        if ("ecu_inconsistent_restore".equals(tag)) {
            if (DialogButton.POSITIVE == button) {
                Operation<?> operation = attachedOperation.operation;
                restoreOperation(operation.getAvailableBackupId(), operation);
            }
            return true;
        } else if ("show_dialog_and_close".equals(tag)) {
            // close this screen once the dialog was clicked
            finishEvents.setEvent(null /* no result */);
            return true;
        } else if ("cannot_connect_to_device".equals(tag) && DialogButton.NEGATIVE == button) {
            navigationEvents.setEvent(new NavigationEvent(intentCreator.createCannotConnectIntent(), false));
            return true;
        }

        // Unknown tags go to super.onDialogButton, not to this class's onDialogButton, which would
        // call straight back into this method.
        return super.onDialogButton(button, tag);
    }

    /**
     * Tries to cancel the attached operation.
     *
     * @return true only if the operation could not be cancelled and a "still running" message
     * was shown instead, false otherwise
     */
    @CallSuper
    public boolean onCancelRequested() {
        if (attachedOperation != null) {
            // While devices are loading, cancel is called regardless of its result and no
            // still-running message is shown.
            if (deviceListState.loading) {
                attachedOperation.operation.cancel();
                isDismissable();
            } else {
                if (!tryCancelOperation()) {
                    ModalDialog.ModalBuilder<ModalDialog.OperationRunningModalBuilder> builder = new ModalDialog.OperationRunningModalBuilder();
                    RetryAction callback = new RetryAction(1);
                    builder.addElement(4, new ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action, callback));
                    ModalDialog runningModal = builder.build();
                    errorModalEvents.setEvent(runningModal);
                    return true;
                }
            }

        } else if (isDismissable()) {
            log.e("User cancelled " + this + ", but we can't cancel the operation");
        }
        return false;
    }

    @CallSuper
    @Override
    public /* interface method */ boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1, the one onHardwareError treats as the Bluetooth-enable request, is
        // handled; any other code returns false so the caller can route it elsewhere.
        if (requestCode != 1) return false;

        if (resultCode == Activity.RESULT_OK) {
            // user allowed us to turn on Bluetooth
            log.d("User agreed to turn on Bluetooth");
            if (attachedOperation != null) {
                //noinspection unchecked
                ((Operation<?>) attachedOperation.operation).onConnectionHardwareTurnedOn();
            }
        } else {
            log.w("User denied our request to turn on Bluetooth. Canceling operation.");
            // acknowledge the error and close the operation
            boolean isDismissable = isDismissable();
            // A non-dismissable screen stays attached while cancelling, so its observer still
            // receives the cancelled state.
            cancelOperation(isDismissable);
            if (isDismissable) {
                finishEvents.setEvent(null /* no result */);
            }
            App.deviceCache.clear();
        }

        return true;
    }

    @Override
    public final void onHardwareError(int requestCode, Exception e) {
        switch (requestCode) {
            // Code 1 gets a cannot-turn-on-Bluetooth dialog; other codes go to the parent handler.
            case 1: {
                ErrorDialogFragment error = new ErrorDialogFragment(R.string.error_cannot_turn_on_bt,
                        -1, null, null, null, isDismissable());
                modalEvents.setEvent(error);
                break;
            }
            default:
                super.onHardwareError(requestCode, e);
                throw null;
        }
    }

    @CallSuper
    @Override
    public void onCleared() {
        // Detaching first removes the forever-observer, so no operation callback reaches a cleared
        // view model.
        cancelOperation(true);
        super.onCleared();
    }

    @CallSuper
    public void onSaveState(Bundle savedState) {
        if (attachedOperation != null) {
            // attachOperationFromIntent reads this runtime id back from savedInstanceState after a
            // relaunch.
            savedState.putString("operation", attachedOperation.operation.getRuntimeId());
        }
    }

    public final boolean onBackPressed() {
        return requestClose(true);
    }

    /**
     * Returns whether a close was requested; when the operation refuses to cancel, the screen
     * stays open and the still-running modal is shown only if showMessage is set.
     */
    public final boolean requestClose(boolean showMessage) {
        if (tryCancelOperation()) {
            finishEvents.setEvent(null /* no result */);
            return true;
        } else {
            if (showMessage) {
                ModalDialog.ModalBuilder<ModalDialog.OperationRunningModalBuilder> builder = new ModalDialog.OperationRunningModalBuilder();
                RetryAction callback = new RetryAction(1);
                builder.addElement(4, new ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action, callback));
                ModalDialog runningModal = builder.build();
                errorModalEvents.setEvent(runningModal);
            }
            return false;
        }
    }

    public final OperationState operationState;
    public final IntentCreator intentCreator;

    /** Whether the screen closes after an error: every screen but the connect screen. */
    public boolean isDismissable() {
        return isNotConnectScreen();
    }

    @Override
    public boolean onDialogButton(DialogButton button, String tag) {
        return onDialogAction(button, tag);
    }

    @Override
    public void saveState(Bundle outState) {
        onSaveState(outState);
    }

    /** Back either closes the screen (finishEvents) or tells the user the operation still runs. */
    @Override
    public boolean isBackHandled() {
        onBackPressed();
        return true;
    }

    /** The purchase state, which the setting screens follow to know whether saving is unlocked. */
    public final MutableLiveData<OperationState.ConnectionState> getStateLiveData() {
        return operationState.getState();
    }

    public final boolean hasFullVersion() {
        OperationState.ConnectionState state = operationState.getState().getValue();
        // False while the purchase state has no value yet.
        return state != null && state.unlocked;
    }

    /** Opens the pricing screen; the source tells which feature asked for the upgrade. */
    public final void showUpgrade(String source) {
        Intent intent = new Intent(App.appContext, PricingActivity.class);
        intent.putExtra("source", source);
        navigationEvents.setEvent(new NavigationEvent(intent, false));
    }
}
