/*
 * Holds the logic shared by the setting-change screens: it keeps the value read before the change
 * and decides whether a button press saves, opens an upgrade, or only returns a result. It also
 * reacts to the change operation's states and errors. loadFromIntent must succeed first: it reads
 * the old value and registers operationObserver2, which onCleared removes again. saveSetting
 * starts a ChangeSettingOperation through the session and attaches to it, and
 * handleOperationResult detaches it once it finishes. SFD checks run in the view model scope, and
 * subclasses handle unlock results, progress and dialog specs.
 */
package com.velveria.carista;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Interpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.operation.ChangeSettingOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.LibraryResourceManager;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.Arrays;

import actions.SfdProtectionCheck;
import app.api.response.SfdStatusResponse;
import auth.AuthRepository;
import kotlinx.coroutines.CoroutineScope;
import checks.SfdUnlockCheck;
import app.vehicle.AppRepository;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.continuations.ChangeSettingActions;
import app.dialog.DialogSpec;
import app.pipeline.DispatchHandler;
import app.modal.ModalDialog;
import androidx.lifecycle.ViewModelKt;
import billing.OperationState;
import app.continuations.LiveDataObserver;
import app.continuations.RetryAction;
import app.continuations.ViewModelCallback;

public abstract class ChangeSettingViewModel<ContentType extends ChangeSettingViewModel.ChangeSettingState>
        extends SettingActivity<ContentType>
{
    /**
     * Its sfdStatus is read after a successful unlock, and it is passed to DialogSpec.request in
     * runInScope. The constructor does not set it, so it must be assigned before either path runs.
     */
    public AuthRepository settingsRepository;
    /**
     * Used only by reportInfoTapped, and also not set by the constructor.
     */
    public AnalyticsLogger analytics;
    public AppRepository appRepository;

    /**
     * The value bytes read before the change, taken from the "value" extra. saveSetting passes
     * them into the notification intent, so a screen reopened from the notification loads the same
     * original value.
     */
    public byte[] oldValue;

    public NetworkStatusManager settingsStore;

    public ChangeSettingViewModel(AppSharedPreferences preferences,
                                  Session session,
                                  Log log,
                                  OperationState operationState,
                                  IntentCreator intentCreator,
                                  NetworkStatusManager settingsStore)
    {
        super(preferences, session, log, operationState, intentCreator);
        this.settingsStore = settingsStore;
    }

    /**
     * It is registered with observeForever, so it is not tied to any lifecycle and stays attached
     * until onCleared removes it.
     */
    public final LiveDataObserver operationObserver2 = new LiveDataObserver(this, 3);

    @Override
    public final boolean isDismissable()
    {
        return false;
    }

    @Override
    public final int getInProgressMessage(Operation.RichState state)
    {
        return R.string.change_setting_in_progress;
    }

    @Override
    public final int getNegativeResponseMessage()
    {
        return R.string.error_obd2_negative_change_setting;
    }

    public abstract void onOperationResult(OperationState.ConnectionState result);

    @Override
    public final void handleOperationResult(int state, Operation.RichState richState)
    {
        super.handleOperationResult(state, richState);

        // ECU_INCONSISTENT counts as finished but keeps the operation attached, so this view model
        // still receives its states. Every other finished state detaches it.
        if (State.isFinished(state)
                && state != State.ECU_INCONSISTENT) {
            detachOperation();
        }
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result of the unlock flow
        if(requestCode == 1001 && data != null)
        {
            // A cancelled unlock is consumed with no further action.
            if(resultCode != Activity.RESULT_OK)
                return true;

            // On success the subclass gets the SFD status the repository already holds. Otherwise
            // the status is checked again with loading shown.
            if(data.getBooleanExtra("unlocked", false))
            {
                onSettingUnlocked(settingsRepository.sfdStatus);
                return true;
            }

            setLoading(true);

            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
            runInScope(coroutineScope, new SfdUnlockCheck(this, 13));
            return true;
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleOperationError(int error, Operation.RichState richState)
    {
        // Progress is dismissed first, so every branch below shows its error without the progress
        // indicator.
        dismissProgress();
        switch (error) {
            // Codes -8 and -9 get their own dialogs, and VEHICLE_NOT_RESPONDING shows a no-data
            // error with the general context. Every other code goes to the superclass.
            case -8: {
                showDialog(new DispatchHandler(27));
                break;
            }
            case State.VEHICLE_NOT_RESPONDING: {
                showError(R.string.error_no_data, richState.general);
                break;
            }
            case -9: {
                // The modal is filled in four slots, in order: animation, title, subtitle and a
                // retry button. It is delivered through errorModalEvents rather than showDialog.
                ModalDialog.ModalBuilder<ModalDialog.FourElementBuilder> builder = new ModalDialog.FourElementBuilder();
                builder.addElement(1,
                        new ModalDialog.ModalElement.AnimationElement(R.raw.information));
                builder.addElement(2,
                        new ModalDialog.ModalElement.TitleElement(R.string.customize_server_error_title));
                builder.addElement(3,
                        new ModalDialog.ModalElement.SubtitleElement(R.string.customize_server_error_description));

                RetryAction retryAction = new RetryAction(0);
                builder.addElement(4,
                        new ModalDialog.ModalElement.PrimaryButtonElement(R.string.retry_action, retryAction));
                ModalDialog modal = builder.build();
                errorModalEvents.setEvent(modal);

                break;
            }
            default: {
                super.handleOperationError(error, richState);
                break;
            }
        }
    }

    @Override
    public final void onOperationState(int state, Operation.RichState richState)
    {
        Operation.RichState.General ctx = richState.general;
        // Only the general context's state is checked, not the state argument. SUCCESS posts a
        // result event that carries no data intent.
        if(ctx.state == State.SUCCESS)
        {
            blockingEvents.setEvent(ControllerViewModel.ActivityResultEvent.of(null));
        }
    }

    @Override
    public final boolean onDialogAction(CaristaDialogBuilder.DialogButton button, String action)
    {
        // This is the only action handled here, and it is consumed whichever button was pressed.
        if("show_dialog_and_close".equals(action))
        {
            // Only "I agree" writes the setting; Cancel leaves it as it is.
            if(button == CaristaDialogBuilder.DialogButton.POSITIVE) saveSetting();
            return true;
        }

        return super.onDialogAction(button, action);
    }

    public final void checkSfdProtection()
    {
        // OK-only screens skip the check. Otherwise previousOperation decides whether the setting
        // is SFD protected, and loading stays shown while the check runs.
        if(!contentLiveData.getValue().okOnly && previousOperation.isSfdProtected(setting))
        {
            log.d("ChangeSettingViewModel", "Launched Change Setting screen for SFD protected setting");
            setLoading(true);
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
            runInScope(coroutineScope, new SfdProtectionCheck(26, this, coroutineScope));
        }
    }

    public void saveSetting()
    {
        // The cases are tried in order. With skipSettingSave the new value goes back to the caller
        // unwritten. Without the full version on an editable screen, the upgrade opens, tagged for
        // example "save_setting_" followed by the protocol. Otherwise the change is written.
        if(skipSettingSave)
        {
            returnResult();
        }
        else if(!hasFullVersion() && !contentLiveData.getValue().readOnly)
        {
            showUpgrade("save_setting_" + previousOperation.getManufacturerSpecificProtocol());
        }
        else {
            // The notice intent reopens this screen for the running operation. It carries the same
            // old value and settingId, so loadFromIntent succeeds again.
            ChangeSettingOperation operation = new ChangeSettingOperation(setting,
                    contentLiveData.getValue().newValue,
                    previousOperation);
            Intent foregroundIntent = ChangeSettingActivity.createIntent(App.context,
                    setting, previousOperation, operation, skipSettingSave, oldValue, settingId);

            CommunicationService.OperationNotice notice =
                    new CommunicationService.OperationNotice(R.string.change_setting_notification, foregroundIntent);
            session.runOperation(operation, notice);
            attachOperation(operation);

        }
    }

    @Override
    public void onCleared()
    {
        // This undoes the observeForever in loadFromIntent before the superclass clears.
        getStateLiveData().removeObserver(operationObserver2);
        super.onCleared();
    }

    @Override
    public boolean loadFromIntent(Intent fromIntent, Bundle savedInstanceState)
    {
        // A failed superclass load stops here, before the old value is read or the observer is
        // added.
        boolean result = super.loadFromIntent(fromIntent, savedInstanceState);
        if(!result)
            return false;

        // The field is reset first so a value from an earlier load is never reused. A missing or
        // null extra closes the screen.
        oldValue = null;
        if(fromIntent.hasExtra("value"))
            oldValue = fromIntent.getByteArrayExtra("value");
        if(oldValue == null)
        {
            log.e("No old value passed to " + toString() + ". Closing.");
            return false;
        }

        // The observer is added only after every check has passed, so a failed load never
        // registers it.
        getStateLiveData().observeForever(operationObserver2);
        return true;
    }

    public abstract void dismissProgress();

    public abstract void onSettingUnlocked(SfdStatusResponse disclaimer);

    public final void returnResult()
    {

        // The result carries the setting, the edited value from the current state, and the setting
        // id as a long when known. These extras mirror the ones createIntent writes.
        Intent result = new Intent();
        result.putExtra("setting", setting);
        result.putExtra("value", contentLiveData.getValue().newValue);
        if(settingId!=null) {
            result.putExtra("setting_id",(long) settingId);
        }
        blockingEvents.setEvent(ControllerViewModel.ActivityResultEvent.of(result));
    }

    public abstract void onSfdUnlockRequired();

    public abstract void onDialogSpec(DialogSpec spec);

    public final void reportInfoTapped() {
        AnalyticsParams params = new AnalyticsParams();
        params.add(new AnalyticsParams.AnalyticsParam("context", "sfd"));
        // Logs one analytics event with its context set to "sfd".
        analytics.logEvent("info_component_tapped", params);
    }

    /**
     * Each guard is made by createGuard from a pair of ChangeSettingActions, with codes 0 and 1
     * here and 2 and 3 for upsellLauncher.
     */
    public final app.vehicle.GuardedCommand unlockLauncher =
            createGuard(new ChangeSettingActions(this, 0),
                    new ChangeSettingActions(this, 1));

    public final app.vehicle.GuardedCommand upsellLauncher =
            createGuard(new ChangeSettingActions(this, 2),
                    new ChangeSettingActions(this, 3));

    public final boolean shouldUpsell() {
        // Both branches return false, so this method never asks for an upsell.
        if(skipSettingSave) {
            return false;
        } else {
            // The adapter upsell check is evaluated, but its result is not used
            previousOperation.shouldUpsellAdapter(setting);
            return false;
        }
    }

    public final void runInScope(CoroutineScope scope, Runnable onOk) {

        AuthRepository cl = settingsRepository;
        ViewModelCallback callback = new ViewModelCallback(this, onOk, 0);
        // onOk runs through ViewModelCallback once DialogSpec.request has read the unlock state on
        // the repository's dispatcher.
        DialogSpec.request(scope, cl, callback);
    }

    /** Whether the screen state is loaded, so that the save and unlock actions may run. */
    public abstract boolean isReady();

    /**
     * Checks the SFD status again, as checkSfdProtection does; the result arrives through
     * ViewModelCallback. showLoading shows loading until the check completes.
     */
    public final void reload(boolean showLoading) {
        // Unlike checkSfdProtection, this ignores okOnly and SFD protection. It runs the check
        // directly rather than through runInScope.
        if (showLoading) {
            setLoading(true);
        }
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        new SfdProtectionCheck(26, this, coroutineScope).run();
    }

    /** The throttling modal was seen: the unlock action opens the unlock screen again. */
    public final void acknowledgeThrottling() {
        onDialogSpec(DialogSpec.AVAILABLE);
    }

    /**
     * An immutable snapshot of one setting-change screen. Its derived fields are computed once,
     * from the setting, the two values and the connection result.
     */
    public static abstract class ChangeSettingState<InterpType extends Interpretation>
        implements OperationViewModel.ViewModelState
    {
        public final OperationState.ConnectionState operationResult;
        public final Setting setting;

        public final InterpType interpretation;
        public final String name;
        public final String instructionText;
        public final boolean legalDisclaimerRequired;
        public final boolean readOnly;
        public final boolean okOnly;
        public final boolean unlockable;
        public final String buttonLabel;
        public final SfdStatusResponse disclaimer;
        public final DialogSpec dialogSpec;

        public final byte[] oldValue;
        public final byte[] newValue;

        public final boolean needsSave;
        public final boolean canEdit;
        public final boolean flag;

        public final boolean hasInstruction;

        public ChangeSettingState(OperationState.ConnectionState operationResult,
                                  Setting setting,
                                  byte[] oldValue,
                                  byte[] newValue,
                                  boolean readOnly,
                                  boolean okOnly,
                                  boolean unlockable,
                                  SfdStatusResponse disclaimer,
                                  DialogSpec dialogSpec,
                                  boolean flag)
        {
            this.operationResult = operationResult;

            this.setting = setting;

            //noinspection unchecked
            this.interpretation = (InterpType) setting.getInterpretation();
            // Name and instruction are resolved to text here. A setting with no instruction gets
            // the empty string resource and hasInstruction false.
            name = App.context.getString(LibraryResourceManager.getStringRes(setting.getNameResId()));
            String instruction = setting.getInstruction();
            if(instruction != null)
            {
                hasInstruction = true;
                instructionText = App.context.getString(LibraryResourceManager.getStringRes(instruction));
            }
            else
            {
                hasInstruction = false;
                instructionText = App.context.getString(R.string.empty);
            }
            legalDisclaimerRequired = setting.isLegalDisclaimerRequired();
            this.readOnly = readOnly;
            this.okOnly = okOnly;
            this.unlockable = unlockable;
            this.disclaimer = disclaimer;
            this.dialogSpec = dialogSpec;

            this.oldValue = oldValue;
            this.newValue = newValue;

            // needsSave is true when the bytes differ, when disconnected on an editable screen, or
            // when unlockable. For example, equal bytes, connected and not unlockable give false.
            // canEdit is false in the last two cases only, so differing values alone still allow
            // editing.
            this.needsSave = !Arrays.equals(oldValue, newValue) ||
                    (operationResult.connected == false && !readOnly) ||
                    unlockable;
            this.canEdit = !((operationResult.connected == false && !readOnly) || unlockable);

            this.flag = flag;

            // unlockable takes priority over okOnly, and okOnly over the save label.
            if(unlockable)
            {
                buttonLabel = App.context.getString(R.string.unlock_action);
            }
            else if(okOnly)
            {
                buttonLabel = App.context.getString(R.string.ok_action);
            }
            else
                buttonLabel = App.context.getString(R.string.save_action);
        }
    }
}
