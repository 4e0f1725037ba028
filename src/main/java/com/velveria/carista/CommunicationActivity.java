/*
 * Runs a long vehicle-communication Operation inside an activity and turns each of its state
 * changes into one of four panels: device-type picker, device list, progress spinner or the
 * subclass's own content. The activity attaches to an operation by runtime id, taken from saved
 * state or the launch intent, and registers stateListener on it. Updates are muted while paused or
 * saving state, and the current state is replayed after resume. What the spinner shows is cached
 * in SpinnerState, so repeated updates only touch views whose values changed. Error states become
 * tagged dialogs, and their buttons come back through onDialogButton, which dispatches by tag.
 */
package com.velveria.carista;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.RestoreOperation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;
import com.velveria.carista.ui.DeviceDefectiveView;
import com.velveria.carista.util.Log;

import app.clicks.ActionClickListener;
import app.continuations.DeviceSelectionCallback;
import app.continuations.RetryAction;
import app.modal.ModalDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import support.VersionChecker.VersionInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Subclasses must implement onOperationUpdate and may override shouldCloseOnError,
 * shouldDetachOnFinish, getProgressMessageId and getDefaultDetailsId to tune closing, detaching
 * and spinner texts.
 */
public abstract class CommunicationActivity extends ControllerActivity<DummyViewModel> {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Holds what the spinner views currently show, so updateProgress can skip unchanged values.
     * All fields start at 0 or false, and 0 equals View.VISIBLE. So a first update with progress 0
     * skips the whole progress block, and the progress views keep the visibility the layout gave
     * them.
     */
    public static final class SpinnerState {

        public int progress;
        public int progressVisibility;
        public int messageId;
        public int detailsId;
        public boolean spinnerShown;
    }
    /**
     * Created at the end of onCreate and read by showView and updateProgress, so neither may run
     * before onCreate finishes.
     */
    public SpinnerState spinnerState;

    public Session session3;
    /**
     * The attached operation, or null. It is replaced by attachOperation and cleared by
     * detachOperation.
     */
    public Operation operation;
    /**
     * While true, stateListener drops every callback. It is set by onPause, onSaveInstanceState
     * and detachOperation, and cleared by attachOperation and unmuteUpdates.
     */
    public boolean updatesMuted = false;
    public SelectDeviceTypeView selectDeviceTypeView;
    public SelectDeviceView selectDeviceView;
    public ViewGroup contentContainer;

    public View spinnerContainer;
    public TextView statusText;
    public TextView detailsText;
    public TextView progressText;
    public TextView completedText;
    public View progressBarView;
    public View currentProgressView;
    public LottieAnimationView spinnerAnimation;


    /**
     * Maps each operation state to a panel or dialog. Cases that return (hardware off, permissions
     * missing, device search or selection) skip both onOperationUpdate and the detach check. Cases
     * that break go on to both.
     */
    public Operation.OnStateUpdateListener stateListener = new Operation.OnStateUpdateListener() {
        @Override
        public final void onStateUpdate(Operation operation) {
            // A dropped update is not lost for good: onPostResume calls unmuteUpdates(true), which
            // replays the operation's current state.
            if (updatesMuted) {
                return;
            }

            int state = operation.getState();
            Log.d(this + ".onStateUpdate(" + operation + ", " + state + ")");

            switch (state) {
                case State.VEHICLE_NOT_RESPONDING:
                case State.CANNOT_CONNECT:
                    showView(spinnerContainer);
                    break;
                case State.CONNECTION_HARDWARE_OFF:
                    // Request code 1 matches the case in onActivityResult that resumes or cancels
                    // the operation. If the enable intent cannot be started, an error dialog is
                    // shown instead.
                    try {
                        Log.d("Bluetooth was off, attempting to turn it on");
                        //noinspection deprecation
                        startActivityForResultWithTab(1, new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } catch (Exception e) {
                        showErrorDialog(R.string.error_cannot_turn_on_bt, state);
                    }
                    return;
                case State.CONNECTION_PERMISSIONS_MISSING:
                    Log.d("Connection-hardware-related permissions are not granted, ask for them");
                    // When a rationale is due, the dialog's button later reaches onDialogButton
                    // with this tag, which asks for the permission. Otherwise the permission is
                    // asked for at once. Both paths use request code 2, which
                    // onRequestPermissionsResult handles.
                    if (session.connector.shouldShowRequestPermissionRationale(CommunicationActivity.this)) {
                        final String tag = "ble_permission_rationale";
                        Bundle args = new Bundle();
                        args.putInt("msgId", R.string.bluetooth_permission_rationale);
                        args.putInt("positiveButton", R.string.ok_action);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The tag lookup keeps a repeated state from stacking a second copy of the
                        // same dialog.
                        if (!(fragmentManager.findFragmentByTag(tag) != null)) {
                            args.putString("tag", tag);
                            CaristaDialogBuilder.CaristaDialogFragment dialog = new CaristaDialogBuilder.CaristaDialogFragment();
                            dialog.setArguments(args);
                            dialog.buttonClickListener = null;
                            dialog.show(fragmentManager, tag);
                        }
                    } else {
                        session.connector.requestPermission(CommunicationActivity.this, 2);
                    }
                    return;
                case State.CONNECTION_LOST:
                    showView(spinnerContainer);
                    break;
                case State.WAITING_FOR_PREVIOUS_OPERATION:
                    updateProgress(CommunicationActivity.this, operation, R.string.state_waiting_for_prev_op, R.string.empty);
                    break;
                case State.SELECT_DEVICE_TYPE:
                    // A connector type already stored in App.selection skips the picker: the
                    // session takes the type and the operation is told to go on.
                    Connector.Type connectorType = App.selection.getConnectorType();
                    if (connectorType == null) {
                        showView(selectDeviceTypeView);
                        break;
                    } else {
                        session.setConnectorType(connectorType);
                        operation.onDeviceTypeSelected();
                    }
                    break;
                case State.SEARCHING_FOR_DEVICES:
                case State.SELECT_DEVICE: {
                    // The stored selection is cleared each time device search or selection is
                    // entered.
                    App.selection.clear();
                    showView(selectDeviceView);
                    // The state is read again here, so the branches follow the operation's current
                    // state rather than the one that fired the callback. For SEARCHING_FOR_DEVICES
                    // the scan indicator is shown along with the devices found so far. For
                    // SELECT_DEVICE the list is set and the indicator is hidden.
                    int scanState = operation.getState();
                    if (scanState != State.SUCCESS && scanState != State.SELECT_DEVICE) {
                        selectDeviceView.showScanProgress();
                    }
                    if (scanState == State.SEARCHING_FOR_DEVICES) {
                        selectDeviceView.setDevices(operation.getDevices());
                    } else if (scanState == State.SELECT_DEVICE) {
                        selectDeviceView.setDevices(operation.getDevices());
                        selectDeviceView.hideScanProgress();
                    }
                    return;
                }
                case State.CONNECTING:
                    // The connector supplies its own string id for the connecting message.
                    updateProgress(CommunicationActivity.this, operation, session.connector.getConnectingMessage(), R.string.empty);
                    break;
                case State.COMMUNICATING:
                    // Subclasses choose these texts by overriding the two id getters.
                    updateProgress(CommunicationActivity.this, operation, getProgressMessageId(operation), getDefaultDetailsId());
                    break;
                // The positive button reaches onDialogButton, which calls onIgnitionCycled. Any
                // other button cancels the operation.
                case State.IGNITION_CYCLE_NEEDED: {
                    final String tag = "request_ignition_cycle";
                    Bundle args = new Bundle();
                    args.putInt("msgId", R.string.must_cycle_ignition);
                    args.putInt("positiveButton", R.string.done);
                    args.putInt("negativeButton", R.string.cancel_action);
                    args.putBoolean("cancelable", true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        args.putString("tag", tag);
                        CaristaDialogBuilder.CaristaDialogFragment dialog = new CaristaDialogBuilder.CaristaDialogFragment();
                        dialog.setArguments(args);
                        dialog.buttonClickListener = null;
                        dialog.show(fragmentManager, tag);
                    }
                    break;
                }
                // Every other state, finished and error states among them, shows the subclass
                // content. onOperationUpdate decides what to do with it.
                default:
                    showView(contentContainer);
                    break;
            }

            onOperationUpdate(operation);

            // The default shouldDetachOnFinish returns false, so a finished operation stays
            // attached unless a subclass opts in.
            if (State.isFinished(state) && shouldDetachOnFinish(operation)) {
                detachOperation();
            }
        }
    };

    public boolean shouldDetachOnFinish(Operation operation) {
        return false;
    }

    /**
     * Exactly one of the four panels is made visible and the other three are set to GONE. Any
     * other view throws. The looping animation (repeat count -1) is started only if it is not
     * already running, so repeated calls do not restart it. spinnerShown records the result for
     * updateProgress.
     */
    public final void showView(View view) {
        if (view != selectDeviceTypeView && view != selectDeviceView && view != spinnerContainer && view != contentContainer) {
            throw new IllegalArgumentException("Unrecognized view: " + view);
        }
        boolean context = view == selectDeviceTypeView;
        selectDeviceTypeView.setVisibility(context ? View.VISIBLE : View.GONE);
        boolean selectDevice = view == selectDeviceView;
        selectDeviceView.setVisibility(selectDevice ? View.VISIBLE : View.GONE);
        boolean spinner = view == spinnerContainer;
        spinnerContainer.setVisibility(spinner ? View.VISIBLE : View.GONE);
        boolean contentV = view == contentContainer;
        contentContainer.setVisibility(contentV ? View.VISIBLE : View.GONE);
        if(spinner) {
            LottieAnimationView animation = spinnerAnimation;
            boolean running = animation.isAnimating();
            if (!running) {
                spinnerAnimation.setRepeatCount(-1);
                spinnerAnimation.playAnimation();
            }
        }
        spinnerState.spinnerShown = spinner;
    }

    /**
     * Progress views are refreshed only when the progress value changes, and the message and
     * details texts only when their ids change.
     */
    public static void updateProgress(CommunicationActivity activity, Operation operation, int messageId, int detailsId) {
        // Brings the spinner to the front when another panel is showing; showView also starts the
        // animation.
        if (!activity.spinnerState.spinnerShown) {
            activity.showView(activity.spinnerContainer);
        }

        int progress = operation.getProgress();
        if (progress != activity.spinnerState.progress) {
            activity.spinnerState.progress = progress;

            boolean hasProgress = operation.reportsProgress();
            if (hasProgress) {
                activity.progressText.setText(progress + "%");
                // The bar is scaled by the percentage as a fraction. For example, progress 40
                // gives scaleX 0.4f.
                activity.currentProgressView.setScaleX(progress / 100.0f);
            }
            // Visibility is only checked when the progress value changes, and only written when it
            // differs from the cached value.
            int progressVisibility = hasProgress ? View.VISIBLE : View.GONE;
            if (progressVisibility != activity.spinnerState.progressVisibility) {
                activity.progressText.setVisibility(progressVisibility);
                activity.progressBarView.setVisibility(progressVisibility);
                activity.completedText.setVisibility(progressVisibility);
                activity.spinnerState.progressVisibility = progressVisibility;
            }
        }

        // Ids are compared, not texts, so a string resource whose content changes under the same
        // id is not set again.
        if (messageId != activity.spinnerState.messageId) {
            activity.statusText.setText(messageId);
            activity.spinnerState.messageId = messageId;
        }

        if (detailsId != activity.spinnerState.detailsId) {
            activity.detailsText.setText(detailsId);
            activity.spinnerState.detailsId = detailsId;
        }
    }

    /**
     * Default true. Decides whether cancellation, a refused Bluetooth or permission request, or
     * back from device selection finishes the activity. It is also passed to error dialogs as
     * closeActivity.
     */
    public boolean shouldCloseOnError() {
        return true;
    }

    public int getProgressMessageId(Operation operation) {
        return R.string.communicating_obd2_in_progress;
    }

    public int getDefaultDetailsId() {
        return R.string.empty;
    }

    /**
     * Called after each update that reaches the end of stateListener, while the panel for that
     * state is already in place.
     */
    public abstract void onOperationUpdate(Operation operation);

    /**
     * Muting first means no late callback reaches this activity. With no operation attached, a
     * call only mutes.
     */
    public final void detachOperation() {
        muteUpdates();

        if (operation != null) {
            Log.d("Detaching from operation: " + operation);
            operation.unregisterStatusListener(stateListener);
            operation = null;
        }
    }

    /**
     * Looks the operation up in the session by runtime id and moves the listener from any earlier
     * operation to the new one. Updates are unmuted before registering, so the first callback is
     * not dropped, but the current state is not replayed here. If the id is not found, updates are
     * still unmuted and false is returned.
     */
    public final boolean attachOperation(String runtimeId) {
        Operation operation = session.findOperation(runtimeId);
        if (operation != null) {
            if (this.operation != null) {
                Log.w("Attaching to an op when there's already an attached op");
                this.operation.unregisterStatusListener(stateListener);
            }

            this.operation = operation;

            unmuteUpdates(false);

            this.operation.registerStatusListener(stateListener);
            return true;
        }

        unmuteUpdates(false);
        return false;
    }

    public final void muteUpdates() {
        Log.d(this + ".muteUpdates");
        updatesMuted = true;
    }

    /**
     * With update true and an operation attached, the current state is posted to stateListener on
     * the main thread. onPostResume uses this to catch up on updates dropped while muted.
     */
    public final void unmuteUpdates(boolean update) {
        Log.d(this + ".unmuteUpdates");
        updatesMuted = false;

        if (update && operation != null) {
            stateListener.callOnStateUpdateOnMainThread(operation);
        }
    }

    /**
     * True means nothing is left running: no operation is attached, or it is already finished.
     * Otherwise the result of operation.cancel() is returned.
     */
    public final boolean cancelOperation() {
        if(operation == null) {
            Log.w("Attempting to cancel operation when not attached to one");
            return true;
        }
        if(State.isFinished(operation.getState())) return true;
        return operation.cancel();
    }

    /**
     * The activity cannot work without its operation, so an unknown id finishes it.
     */
    public final boolean attachOperationById(String runtimeId) {
        boolean success = attachOperation(runtimeId);

        if (!success) {
            Log.w(this.getClass().getSimpleName() + " started, but there's no corresponding operation; closing.");
            finish();
        }

        return success;
    }

    /**
     * The id in saved state takes precedence over the launch intent extra. Both use the key
     * "operation", which onSaveInstanceState writes. With no id anywhere, the case is only logged
     * and the activity stays open.
     */
    public final void restoreOperation(Bundle savedInstanceState) {
        String runtimeId;
        if(savedInstanceState != null) {
            runtimeId = savedInstanceState.getString("operation");
        }
        else {
            runtimeId = getIntent().getStringExtra("operation");
        }

        if (runtimeId == null) {
            Log.w(this.getClass().getSimpleName() + " started, but there's no corresponding operation extra");
        } else {
            attachOperationById(runtimeId);
        }
    }

    /**
     * When the operation can be cancelled (or none is running), the activity finishes and reports
     * true. Otherwise it stays, optionally shows the running dialog, and reports false.
     */
    @Override
    public final boolean checkBlocked(boolean showDialog) {
        if (cancelOperation()) {
            finish();
            return true;
        }
        else {
            if (showDialog) {
                showOperationRunningDialog();
            }
            return false;
        }
    }

    @Override
    public final Class<DummyViewModel> getViewModelClass() {
        return DummyViewModel.class;
    }

    @Override
    public final void onFirstResult(String result) {}

    @Override
    public final void onSecondResult(String result) {}

    @Override
    public final boolean isBlockedByViewModel() {
        return checkBlocked(true);
    }

    /**
     * The session is bound here and unbound in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(this + ".onCreate");

        session.bind();

        // 840099 is the build number of this app version
        final VersionInfo v = App.latestVersionInfo;
        // The dialog is shown outside debug mode when this build is older than
        // forceUpdateWhenOlderThan, or in beta mode when either published version is newer. For
        // example, forceUpdateWhenOlderThan 840100 gives 840099 < 840100, so the dialog is shown.
        // It cannot be dismissed, and its button is handled under the "forced_update" tag in
        // onDialogButton.
        if (v != null && !App.debugMode
                && (840099 < v.forceUpdateWhenOlderThan || App.betaMode && (v.betaVersion > 840099 || v.prodVersion > 840099))) {
            final String tag = "forced_update";
            Bundle args = new Bundle();
            args.putInt("msgId",
                    App.betaMode ? R.string.forced_update_beta_msg : R.string.forced_update_msg);
            args.putInt("positiveButton", R.string.update_action);
            args.putBoolean("cancelable", false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                args.putString("tag", tag);
                CaristaDialogBuilder.CaristaDialogFragment dialog = new CaristaDialogBuilder.CaristaDialogFragment();
                dialog.setArguments(args);
                dialog.buttonClickListener = null;
                dialog.show(fragmentManager, tag);
            }
        }

        // Calls the superclass version because this class's own setContentView inflates into
        // contentContainer, which is still null at this point.
        super.setContentView(R.layout.communication_activity);
        contentContainer = findViewById(R.id.communication_content);
        // The content panel starts empty and hidden until a state update or a subclass fills it.
        contentContainer.removeAllViews();
        contentContainer.setVisibility(View.GONE);

        selectDeviceTypeView = findViewById(R.id.select_device_type_view);
        selectDeviceTypeView.setOnDeviceTypeSelectedListener(new DeviceSelectionCallback(this, 0));
        selectDeviceView = findViewById(R.id.select_device_view);
        selectDeviceView.setOnDeviceSelectedListener(new DeviceSelectionCallback(this, 1));


        spinnerContainer = findViewById(R.id.spinner_container);
        spinnerAnimation = findViewById(R.id.custom_spinner);
        // The spinner starts visible while spinnerState.spinnerShown is still false. So the first
        // updateProgress still calls showView, which hides the other panels and starts the
        // animation.
        spinnerContainer.setVisibility(View.VISIBLE);

        statusText = spinnerContainer.findViewById(R.id.spinner_status);
        detailsText = spinnerContainer.findViewById(R.id.spinner_details);
        progressText = spinnerContainer.findViewById(R.id.progress_indicator);
        progressBarView = spinnerContainer.findViewById(R.id.progress_bar_view);
        currentProgressView = spinnerContainer.findViewById(R.id.current_progress_status);
        completedText = spinnerContainer.findViewById(R.id.completed_text);

        spinnerState = new SpinnerState();

    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    public final void onPostResume() {
        Log.d(this + ".onPostResume");
        super.onPostResume();

        // Replays the current state to catch up on anything dropped while paused.
        unmuteUpdates(true);
    }


    @Override
    public final void onPause() {
        Log.d(this + ".onPause");
        super.onPause();

        muteUpdates();
    }

    @Override
    public void onDestroy() {
        Log.d(this + ".onDestroy");

        // Detaching first unregisters the listener while the session is still bound.
        detachOperation();

        session.unbind();
        super.onDestroy();
    }

    /**
     * Subclass layouts are inflated into contentContainer, replacing its previous children. The
     * picker and spinner panels stay in place, so showView can keep switching between them.
     */
    @Override
    public final void setContentView(int layoutResID) {
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentContainer);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, params);
    }

    public final void showOperationRunningDialog() {
        ModalDialog.OpenBuilder builder = new ModalDialog.OpenBuilder();
        builder.addAnimation(R.raw.information);
        builder.addTitle(R.string.operation_running_title);
        builder.addSubtitle(R.string.operation_running_description);
        builder.addPrimaryButton(R.string.ok_action, new RetryAction(1));
        builder.build().show(this);
    }


    /**
     * Turns an operation's error state into user feedback. CANCELLED finishes the activity when
     * shouldCloseOnError allows it. Connection failures clear the stored selection and use the
     * connector's own message. Two states post an ErrorDialogFragment through the view model
     * instead of showing a dialog directly. DEVICE_DEFECTIVE replaces the content with a view that
     * offers a log upload. Any state not listed gets the negative-response message if it is in
     * State.Set.obd2NegativeResponse, and the processing message otherwise.
     */
    public void handleError(Operation operation) {
        int state = operation.getState();
        switch (state) {
            case State.CANCELLED:
                if (shouldCloseOnError()) {
                    finish();
                }
                break;
            case State.CONNECTION_LOST:
            case State.CANNOT_CONNECT: {
                App.selection.clear();
                Connector connector = session.connector;
                int cannotConnectErrorMessage;
                // Without a connector the generic message is used and the case is reported to
                // Crashlytics with the state code.
                if (connector != null) {
                    cannotConnectErrorMessage = connector.getCannotConnectErrorMessage();
                } else {
                    cannotConnectErrorMessage = R.string.error_cannot_connect;
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("CommunicationActivity: Connector is null, error code: " + state));
                }
                showErrorDialog(cannotConnectErrorMessage, state);
                break;
            }
            case State.NO_CONNECTION_HARDWARE:
                App.selection.clear();
                showErrorDialog(session.connector != null ? session.connector.getMissingHardwareErrorMessage()
                        : R.string.error_cannot_connect, state);
                break;
            case State.VEHICLE_NOT_RESPONDING:
                showErrorDialog(R.string.error_vehicle_not_responding, state);
                break;
            case -34:
            case -33:
                showErrorDialog(R.string.error_obd2_negative_response_intermittent_connection_try_again, state);
                break;
            case -19:
                showElmTooOldError(R.string.error_elm_too_old_android, state);
                break;
            case -45:
                showErrorDialog(R.string.error_obd2_negative_response_engine_not_running, state);
                break;
            case -35:
            case -30:
            case -29:
                showErrorDialog(R.string.error_obd2_negative_response_engine_running, state);
                break;
            case -12:
                showErrorDialog(R.string.error_elm_lv_reset, state);
                break;
            case -13:
                showErrorDialog(R.string.error_elm, state);
                break;
            case -14:
                showErrorDialog(R.string.error_bus_busy, state);
                break;
            case State.OBD2_NOT_SUPPORTED:
                viewModel.errorDialog.postValue(new ErrorDialogFragment(R.string.error_obd2_not_supported, shouldCloseOnError()));
                break;
            case State.NO_DATA:
                showErrorDialog(R.string.error_no_data, state);
                break;
            case -36:
            case -31:
            case -7:
            case State.PROCESSING_ERROR:
                showErrorDialog(R.string.error_processing, state);
                break;
            case State.ECU_INCONSISTENT:
                // Without a backup, only an explanation is shown. With one, a Restore button is
                // offered, and onDialogButton handles it under the "ecu_inconsistent_restore" tag.
                if (operation.getAvailableBackupId() == null) {
                    final String tag = "carista_dialog: 2131957004";
                    Bundle args = new Bundle();
                    args.putInt("msgId", R.string.error_ecu_inconsistent_backup_unavail);
                    args.putBoolean("closeActivity", true);
                    args.putInt("errorCode", State.ECU_INCONSISTENT);
                    args.putBoolean("errorCodeProvided", true);
                    args.putString("protocol", null);
                    args.putString("chassisId", null);
                    args.putString("vin", null);
                    args.putBoolean("cancelable", true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        args.putString("tag", tag);
                        ErrorDialogFragment.ErrorDialog dialog = new ErrorDialogFragment.ErrorDialog();
                        dialog.setArguments(args);
                        dialog.buttonClickListener = null;
                        dialog.show(fragmentManager, tag);
                    }
                } else {
                    final String tag = "ecu_inconsistent_restore";
                    Bundle args = new Bundle();
                    args.putInt("msgId", R.string.error_ecu_inconsistent_backup_avail);
                    args.putBoolean("closeActivity", true);
                    args.putInt("errorCode", State.ECU_INCONSISTENT);
                    args.putBoolean("errorCodeProvided", true);
                    args.putString("protocol", null);
                    args.putString("chassisId", null);
                    args.putString("vin", null);
                    args.putInt("negativeButton", R.string.cancel_action);
                    args.putInt("positiveButton", R.string.restore);
                    args.putBoolean("cancelable", true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        args.putString("tag", tag);
                        ErrorDialogFragment.ErrorDialog dialog = new ErrorDialogFragment.ErrorDialog();
                        dialog.setArguments(args);
                        dialog.buttonClickListener = null;
                        dialog.show(fragmentManager, tag);
                    }
                }
                break;
            case -42:
                showErrorDialog(R.string.error_cannot_write_hood_closed, state);
                break;
            case State.FEATURE_NOT_SUPPORTED:
                viewModel.errorDialog.postValue(new ErrorDialogFragment(R.string.error_feature_not_supported, shouldCloseOnError()));
                break;
            case State.DEVICE_DEFECTIVE: {
                DeviceDefectiveView view = new DeviceDefectiveView(this, null);
                Intent intent = UploadLogActivity.createIntent(new UploadLogActivity.Arguments.Auto(State.DEVICE_DEFECTIVE, null, null, null));
                view.setOnActionListener(this, new ActionClickListener(4, this, intent));
                setContentView(view);
                break;
            }
            default:
                if (State.Set.obd2NegativeResponse.contains(state)) {
                    showErrorDialog(R.string.error_obd2_negative_response, state);
                } else {
                    showErrorDialog(R.string.error_processing, state);
                }
                break;
        }
    }

    /**
     * The tag is built from the message id, so a second error with the same message is dropped
     * while the first dialog exists, even if its error code differs. For example, two
     * CANNOT_CONNECT failures in a row show one dialog.
     */
    public final void showErrorDialog(int messageId, int eCode) {
        boolean closeActivity = shouldCloseOnError();
        Bundle args = new Bundle();
        args.putInt("msgId", messageId);
        String tag = "carista_dialog: " + messageId;
        args.putBoolean("closeActivity", closeActivity);
        args.putInt("errorCode", eCode);
        args.putBoolean("errorCodeProvided", true);
        args.putString("protocol", null);
        args.putString("chassisId", null);
        args.putString("vin", null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            args.putString("tag", tag);
            ErrorDialogFragment.ErrorDialog dialog = new ErrorDialogFragment.ErrorDialog();
            dialog.setArguments(args);
            dialog.buttonClickListener = null;
            dialog.show(fragmentManager, tag);
        }
    }

    /**
     * When App.device.isObdLink() is true, the message is swapped for the updateable variant;
     * otherwise the given id is used.
     */
    public final void showElmTooOldError(int messageId, int eCode) {
        int dialogMessage = App.device.isObdLink() ? R.string.error_elm_too_old_updateable_obdlink : messageId;
        showErrorDialog(dialogMessage, eCode);
    }

    /**
     * Request code 1 is the Bluetooth enable request from stateListener. Approval resumes the
     * operation. Refusal cancels it, finishes the activity when shouldCloseOnError allows it, and
     * clears the stored selection.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(this + ".onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("User agreed to turn on Bluetooth");
                    if (operation != null) {
                        operation.onConnectionHardwareTurnedOn();
                    }
                } else {
                    Log.w("User denied our request to turn on Bluetooth. Canceling operation.");
                    if (operation != null) {
                        operation.cancel();
                    }
                    if (shouldCloseOnError()) {
                        finish();
                    }
                    App.selection.clear();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The ints are boxed into a list only to print them in the log line.
        ArrayList<Integer> grantResultList = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            grantResultList.add(grantResult);
        }
        Log.d(this + ".onRequestPermissionsResult(" + requestCode + ", " + Arrays.asList(permissions) + ", " + grantResultList + ')');

        if(requestCode == 2){
            // Only the first result is checked. An empty array is treated as a refusal, and
            // Android returns an empty array when the request is interrupted.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                if (operation != null) {
                    operation.onConnectionHardwareTurnedOn();
                }
            }
            else {
                if (operation != null) {
                    operation.cancel();
                }
                if (shouldCloseOnError()) {
                    finish();
                }
                App.selection.clear();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(operation != null) {
            // Stored under the same "operation" key that restoreOperation reads, so a recreated
            // activity reattaches to the same operation.
            outState.putString("operation", operation.getRuntimeId());
        }
        // Updates stay muted from here until onPostResume unmutes them.
        muteUpdates();
    }

    /**
     * During device search or selection, back cancels at once without the running dialog, and the
     * activity closes only when shouldCloseOnError allows it. In any other state, back closes only
     * if cancelOperation succeeds; otherwise the running dialog is shown and the activity stays.
     */
    @Override
    public final void onBackPressed() {
        if (operation != null) {
            boolean skipRestoreDialog = operation.getState() == State.SEARCHING_FOR_DEVICES
                    || operation.getState() == State.SELECT_DEVICE;

            if (skipRestoreDialog) {
                operation.cancel();
                if (shouldCloseOnError()) {
                    super.onBackPressed();
                }
            } else {

                if (!cancelOperation()) {
                    showOperationRunningDialog();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            if (shouldCloseOnError()) {
                Log.e("User cancelled " + this + ", but we can't cancel the operation");
            }
            super.onBackPressed();
        }
    }

    /**
     * Dispatches dialog buttons by the tag each dialog was shown with and returns true when
     * handled. The permission-rationale branch requests the permission and then returns false.
     */
    @Override
    public boolean onDialogButton(CaristaDialogBuilder.DialogButton button, String tag) {
        CaristaDialogBuilder.DialogButton positive = CaristaDialogBuilder.DialogButton.POSITIVE;
        if ("forced_update".equals(tag)) {
            VersionInfo v = App.latestVersionInfo;
            // The beta URL is used only in beta mode when the beta is newer than production. Then
            // the session is stopped and the whole task is removed.
            App.openUrlInBrowser(this, App.betaMode && v.betaVersion > v.prodVersion ? v.betaUpdateUrl : v.prodUrl);
            session.stop();
            finishAndRemoveTask();
            return true;
        } else if ("show_dialog_and_close".equals(tag)) {
            finish();
            return true;
        } else if ("show_dialog_and_clear_to_root".equals(tag)) {
            startActivityWithTab(navigator.rootIntent());
            finish();
            return true;
        } else if ("ble_permission_rationale".equals(tag)) {
            session.connector.requestPermission(this, 2);
        } else if ("request_ignition_cycle".equals(tag)) {
            if (button == positive) {
                operation.onIgnitionCycled();
            } else {
                operation.cancel();
            }
            return true;
        } else if ("ecu_inconsistent_restore".equals(tag)) {
            if (button != positive) {
                return true;
            }
            // The restore operation gets the backup id and the current operation. Its runtime id
            // goes into the RestoreActivity intent under "operation", the key restoreOperation
            // reads. The session starts it with a notification, and ConnectActivity is opened
            // wrapping that intent.
            Operation<Operation.RichState> newOperation = new RestoreOperation(operation.getAvailableBackupId(), operation);
            Intent intent = new Intent(getApplication(), RestoreActivity.class);
            intent.putExtra("operation", newOperation.getRuntimeId());

            session.startOperation(newOperation, createServiceRequest(R.string.restore_notification, intent));
            startActivityWithTab(ConnectActivity.createIntent(navigator.context, intent, true));
            return true;
        }
        return false;
    }

    /**
     * Pairs the intent with the resolved title string for the service's notification.
     */
    public final CommunicationService.OperationNotice createServiceRequest(int notificationTitleId, Intent intent) {
        return new CommunicationService.OperationNotice(intent, getString(notificationTitleId));
    }
}
