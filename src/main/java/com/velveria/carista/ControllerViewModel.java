/*
 * Holds per-screen state across configuration changes and reaches its activity only through
 * single-shot event streams. These carry dialogs, navigation, activity results, blocking,
 * finishing, modals, error modals and toasts, which ControllerActivity observes. The activity
 * drives the hooks: initFromIntent once, then onActivityResumed, saveState and disconnectSession,
 * and it forwards dialog callbacks. Keys of shown dialogs are tracked in openDialogs. The class
 * also builds guarded commands and the shared error and restore flows.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.RestoreOperation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;

import i5.ConditionLambda;
import app.modal.ModalDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.vehicle.AppSharedPreferences;
import app.vehicle.GuardAction;
import app.vehicle.GuardCondition;
import app.vehicle.ConsumableValue;
import app.vehicle.OperationProgress;
import app.vehicle.SingleLiveEvent;
import support.VersionChecker;
import app.continuations.StringResultListener;
import app.continuations.ViewModelLambda;
import navigation.Tab;
import kotlin.Unit;

public abstract class ControllerViewModel extends ViewModel implements CaristaDialogBuilder.DialogResultListener, StringResultListener {
    public final AppSharedPreferences navigator;
    public Session session;
    public boolean isSessionAttached;
    public boolean isActivityBlocked;
    public final Log log;
    /**
     * Stays true until the activity's onCreate first initialises this model. A saved bundle met
     * while it is still true is how the activity detects process death.
     */
    public boolean isFreshStart = true;
    /**
     * Result of initFromIntent; false makes the activity finish at once.
     */
    public boolean hasContent;
    /**
     * Set in onCleared; from then on toastEvents shows toasts directly.
     */
    public boolean isCleared;

    /**
     * A list, so a key shown twice is held twice. Example: show "a" twice gives size 2, and one
     * dismissal of "a" leaves 1.
     */
    public ArrayList<String> openDialogs = new ArrayList<>();
    public final ScreenState uiState = new ScreenState();
    public final SingleLiveEvent<UpdateDialogEvent> dialogEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<NavigationEvent> navigationEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<StartActivityEvent> activityResults = new SingleLiveEvent<>();
    public final SingleLiveEvent<ActivityResultEvent> blockingEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<CaristaDialogBuilder> modalEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<ModalDialog> errorModalEvents = new SingleLiveEvent<>();
    public final ToastEventLiveData toastEvents = new ToastEventLiveData();
    public final MutableLiveData<ScreenState> uiStateLive = new MutableLiveData<>();

    /**
     * Field initialisers run before the constructor body, so these three guards are built while
     * navigator, session and log are still null.
     */
    public final app.vehicle.GuardedCommand stopGuard = createDefaultGuard(new ViewModelLambda(this, 0));

    public final app.vehicle.GuardedCommand restartGuard = createDefaultGuard(new ViewModelLambda(this, 1));

    public final app.vehicle.GuardedCommand disconnectGuard = createDefaultGuard(new ViewModelLambda(this, 2));

    public ControllerViewModel(AppSharedPreferences navigator, Session session, Log log) {
        this.navigator = navigator;
        this.session = session;
        this.log = log;

        // A copy, so later edits to uiState's fields reach observers only when a new value is set.
        uiStateLive.setValue(new ScreenState(uiState));
    }

    public boolean isBackHandled() {
        return false;
    }

    @Override
    public boolean onDialogButton(CaristaDialogBuilder.DialogButton dialogButton, String str) {
        // Only the "app_update" tag is handled, for any button. The only place that posts that
        // dialog requires App.latestVersionInfo to be non-null. Example: betaMode on with
        // betaVersion 10 and prodVersion 9 picks betaUpdateUrl; otherwise prodUrl is used. Other
        // tags return false.
        if ("app_update".equals(str)) {
            CaristaDialogBuilder.DialogButton positive = CaristaDialogBuilder.DialogButton.POSITIVE;
            VersionChecker.VersionInfo versionInfo = App.latestVersionInfo;
            String url = App.betaMode && versionInfo.betaVersion > versionInfo.prodVersion ? versionInfo.betaUpdateUrl : versionInfo.prodUrl;
            dialogEvents.setEvent(new UpdateDialogEvent(url, false));
            // The event carries no value; posting it asks the activity to finish.
            finishEvents.setEvent(null);
            return true;
        }
        return false;
    }

    @Override
    public final void onFirstResult(String key) {
        openDialogs.add(key);
        log.d(this + ".onDialogShow(): " + openDialogs.size());
    }

    @Override
    public final void onSecondResult(String key) {
        openDialogs.remove(key);
        log.d(this + ".onDialogDismiss(): " + openDialogs.size());
    }

    public void disconnectSession() {
        session.disconnect();
    }

    public void onPauseHook() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onHardwareError(int requestCode, Exception cause) {
        // Default for screens that do not override it; any hardware error reaching it crashes with
        // the request code in the message.
        throw new RuntimeException("Unhandled onActivityResultException, requestCode=" + requestCode,
                cause);
    }

    @Override
    public void onCleared() {
        log.d(this + ".onCleared");
        super.onCleared();
        isCleared = true;
    }

    public void onActivityResumed() {
        // Clears the block that startActivityForResult set in the activity.
        if (isActivityBlocked) {
            isActivityBlocked = false;
        }
        log.d(this + ".onActivityResume(), blocked: " + isActivityBlocked);
    }

    public boolean isNotConnectScreen() {
        return !(this instanceof ConnectViewModel);
    }

    public boolean isConnectScreen() {
        return this instanceof ConnectViewModel;
    }

    public void saveState(Bundle outState) {
    }

    // Sets the screen up from the intent and saved state; returning false finishes the activity
    public abstract boolean initFromIntent(Intent intent, Bundle state);

    // Called with every new intent delivered to the activity
    public void onNewIntentHook(Intent intent) {
    }

    public boolean dismissBlocking() {
        // Posts a blocking event and always reports true. navigateToTab takes true as permission
        // to remove the activity from the stack.
        blockingEvents.setEvent(null);
        return true;
    }

    public boolean dismissBlockingWith(boolean canSkipProgramming) {
        return dismissBlocking();
    }

    public final <T> app.vehicle.GuardedCommand createGuard(
            GuardCondition condition,
            GuardAction<T> action) {
        return new app.vehicle.GuardedCommand(25,
                new ConditionLambda(0, this, condition),
                action);
    }

    public final <T> app.vehicle.GuardedCommand createDefaultGuard(GuardAction<T> action) {
        return new app.vehicle.GuardedCommand(25,
                new ViewModelLambda(this, 3),
                action);
    }

    public final void showGeneralError(
            int stepId,
            Operation.RichState.General generalState) {
        // The flag passed along says whether the current screen is anything other than the connect
        // screen.
        modalEvents.setEvent(new ErrorDialogFragment(stepId, isNotConnectScreen(), generalState));
    }

    public final void showRetryModal(Function1<ModalDialog, Unit> callback) {
        // Same modal as showUnknownErrorModal, but its button reads retry rather than OK.
        showTryAgainModal(R.string.retry_action, callback);
    }

    /**
     * The modal for an error without a more precise message ("please try again"); its OK button
     * runs onClose, which is handed the modal.
     */
    public final void showUnknownErrorModal(Function1<ModalDialog, Unit> onClose) {
        showTryAgainModal(R.string.ok_action, onClose);
    }

    /** The "please try again" modal; its one button (buttonText) runs onElementClick with the modal. */
    private void showTryAgainModal(int buttonText, Function1<ModalDialog, Unit> onElementClick) {
        // Four slots, filled in order: animation, title, explanation and the single button.
        ModalDialog.ModalBuilder<ModalDialog.FourElementBuilder> modalBuilder = new ModalDialog.FourElementBuilder();
        modalBuilder.addElement(1,
                new ModalDialog.ModalElement.AnimationElement(
                        R.raw.information));
        modalBuilder.addElement(2,
                new ModalDialog.ModalElement.TitleElement(R.string.modal_try_again_title));
        modalBuilder.addElement(3,
                new ModalDialog.ModalElement.SubtitleElement(R.string.modal_try_again_explanation));
        Intrinsics.checkNotNullParameter(onElementClick, "onElementClick");
        modalBuilder.addElement(4,
                new ModalDialog.ModalElement.PrimaryButtonElement(buttonText,
                        onElementClick));
        errorModalEvents.setEvent(modalBuilder.build());
    }

    public final void restoreOperation(
            String restoreOperationName,
            Operation restoreOperation) {
        // The runtime id in the "operation" extra lets RestoreActivity find the running operation.
        // The same intent backs the session's notification and, wrapped through
        // ConnectActivity.wrapIntent, the navigation event.
        Operation<Operation.RichState> operation2 = new RestoreOperation(restoreOperationName, restoreOperation);
        Context context = App.appContext;
        Intent intent = new Intent(context, RestoreActivity.class);
        intent.putExtra("operation", operation2.getRuntimeId());
        session.startOperation(operation2,
                new CommunicationService.OperationNotice(R.string.restore_notification, intent));
        navigationEvents.setEvent(new NavigationEvent(
                ConnectActivity.wrapIntent(App.appContext, intent, true), false));
    }

    /**
     * Defaults are not waiting, a waiting-for-previous-operation title, an empty message and
     * default progress; the copy constructor snapshots all four fields.
     */
    public static final class ScreenState {
        public boolean isWaiting;
        public int titleRes;
        public int messageResId;
        public OperationProgress status;

        public ScreenState() {
            isWaiting = false;
            titleRes = R.string.state_waiting_for_prev_op;
            messageResId = R.string.empty;
            status = OperationProgress.DEFAULT;
        }

        public ScreenState(ScreenState other) {
            isWaiting = other.isWaiting;
            titleRes = other.titleRes;
            messageResId = other.messageResId;
            status = other.status;
        }
    }

    /**
     * The resource constructor gives a long toast that is not a success. The boolean constructor
     * always uses the upload-done message with the given success flag.
     */
    public static final class UiMessage {
        public final int messageRes;
        public final int duration;
        public final boolean success;

        public UiMessage(int res) {
            messageRes = res;
            duration = Toast.LENGTH_LONG;
            success = false;
        }

        public UiMessage(boolean success) {
            messageRes = R.string.upload_done;
            duration = Toast.LENGTH_LONG;
            this.success = success;
        }
    }

    public final class ToastEventLiveData extends SingleLiveEvent<UiMessage> {
        @Override
        public final void setValue(ConsumableValue<UiMessage> observer) {
            // Once the view model is cleared nobody observes anymore, so the toast is shown directly
            if (!isCleared) {
                super.setValue(observer);
            } else {
                // With no observer left, the toast is built from the app context rather than an
                // activity.
                UiMessage arg = observer.value;
                Toast.makeText(App.appContext,
                        arg.messageRes,
                        arg.duration)
                        .show();
            }
        }
    }

    public static final class UpdateDialogEvent {
        public final String url;
        public final boolean dismissable;

        public UpdateDialogEvent(String url, boolean dismissable) {
            this.url = url;
            this.dismissable = dismissable;
        }
    }

    public static final class NavigationEvent {
        public final Intent intent;
        public final boolean clearStack;
        /**
         * Always null from the two-argument constructor.
         */
        public final Tab tab;

        public NavigationEvent() {
            throw null;
        }

        public NavigationEvent(Intent intent, boolean clearStack) {
            this.intent = intent;
            this.clearStack = clearStack;
            tab = null;
        }
    }

    public static final class StartActivityEvent {
        public final int requestCode;
        public final Intent intent;

        public StartActivityEvent(int requestCode, Intent intent) {
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    public static final class ActivityResultEvent {
        public final int requestCode;
        public final Intent intent;

        public ActivityResultEvent(Intent intent) {
            // Fixed at -1; only the intent varies.
            requestCode = -1;
            this.intent = intent;
        }

        public static ActivityResultEvent of(Intent intent) {
            return new ActivityResultEvent(intent);
        }
    }
}
