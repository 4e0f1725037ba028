/*
 * Dispatches LiveData updates for many screens through one observer type. The constructor pairs a
 * target object with a variant number, and onChanged casts both the target and the emitted value
 * to the types that variant expects before running its handler. Handlers push results back into
 * the target's own LiveData, single-shot events, adapters or views, so the target must already be
 * set up when the observer is registered. Some branches post work to a Handler or a background
 * executor instead of acting inline. A mismatched variant and target fails with ClassCastException
 * on the first emission.
 */
package app.continuations;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import billing.OperationState;
import billing.OperationState.OperationPhase;
import billing.OperationState.ConnectionState;
import billing.OperationState.PurchaseStatus;
import billing.PaywallLoader;
import billing.PricingItem;
import callbacks.ViewModelCallback;
import com.adapty.Adapty;
import com.velveria.carista.App;
import com.velveria.carista.BetaEligibilityViewModel;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ChangeSettingViewModel;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ErrorDialogFragment;
import com.velveria.carista.FordUpsellAdapterViewModel;
import com.velveria.carista.FreezeFrameDataActivity;
import com.velveria.carista.GenericToolViewModel;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.PaymentModalDialogFragment;
import com.velveria.carista.PricingActivity2;
import com.velveria.carista.PricingViewModel;
import com.velveria.carista.PurchaseFailedActivity;
import com.velveria.carista.R;
import com.velveria.carista.ServiceIndicatorViewModel;
import com.velveria.carista.ControllerViewModel.ActivityResultEvent;
import com.velveria.carista.ControllerViewModel.ScreenState;
import com.velveria.carista.ControllerViewModel.StartActivityEvent;
import com.velveria.carista.ControllerViewModel.UiMessage;
import com.velveria.carista.UnlockSettingViewModel;
import com.velveria.carista.UploadLogViewModel;
import com.velveria.carista.UpsellAdapterViewModel;
import com.velveria.carista.VehicleDetailsViewModel;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadLiveDataOperation;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.StringUtils;
import app.vehicle.Consumer;
import app.vehicle.DiagnosticsSentStore;
import common.Holder;
import app.vehicle.LogUploader;
import app.vehicle.BetaEligibility;
import app.vehicle.SingleLiveEvent;
import app.databinding.PricingBinding;
import enums.EnumUnboxing;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.service.HistoryState;
import navigation.Tab;
import paywall.PaywallResultCallback;
import app.persistence.RealmPersistence;
import persistence.ReportTask;
import runnables.CallbackRunnable;
import tasks.MessageRunnable;
import app.ui.components.ComponentAdapter;
import app.ui.components.ComponentDiffCallback;
import app.dto.VehicleListSnapshot;

import java.util.ArrayList;
import java.util.List;

// One observer class shared by several screens; variant selects the target type and the handler.
public final class LiveDataObserver implements Observer<Object> {
    /**
     * Chooses the branch in onChanged. Values 0 to 16 have their own handlers, and any other value
     * falls to the button-holder branch.
     */
    public final int variant;
    /**
     * Held as Object and cast per variant, so its real type is fixed only by the variant given at
     * construction.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                PricingActivity2 pricingActivity = (PricingActivity2) this.target;
                PricingItem pricingItem = (PricingItem) obj;
                // Each emitted pricing item opens a fresh payment modal, whose factory is a
                // view-model callback bound to the same activity.
                PaymentModalDialogFragment paymentModalDialogFragment = new PaymentModalDialogFragment(pricingItem);
                paymentModalDialogFragment.factory = new ViewModelCallback(pricingActivity, 5);
                paymentModalDialogFragment.show(pricingActivity.getSupportFragmentManager(), null);
                return;
            case 1:
                PricingBinding pricingBinding = (PricingBinding) this.target;
                String text = (String) obj;
                // Null and empty text are treated alike: the discount tag is hidden rather than
                // shown blank.
                if (text == null || text.isEmpty()) {
                    pricingBinding.discountTag.setVisibility(View.GONE);
                    return;
                } else {
                    pricingBinding.discountTag.setVisibility(View.VISIBLE);
                    pricingBinding.discountTag.setText(text);
                    return;
                }
            case 2:
                BetaEligibilityViewModel betaEligibilityViewModel = (BetaEligibilityViewModel) this.target;
                BetaEligibility.RichState snapshot = (BetaEligibility.RichState) obj;
                betaEligibilityViewModel.log.d("Beta eligibility got state: " + snapshot);
                int betaState = snapshot.state;
                // The waiting flag is the inverse of State.isFinished, so any finished state,
                // success or error, clears it.
                betaEligibilityViewModel.uiState.isWaiting = !State.isFinished(betaState);
                betaEligibilityViewModel.stateLive.setValue(betaState);
                // State 1 with App.featureEnabled posts a result event and returns early, which
                // skips the screen-state refresh below. State 1 with the flag off falls through to
                // that refresh.
                if (betaState != 1) {
                    // Error states produce a failure message, except -6, which is an error that
                    // shows no message.
                    if (betaState != -6 && State.isError(betaState)) {
                        betaEligibilityViewModel.log.d("BetaEligibilityViewModel.onError(" + betaState + ")");
                        // When the view model is cleared, the message goes straight into
                        // toastEvents. Otherwise a MessageRunnable is posted to the main looper
                        // 200 ms later.
                        if (betaEligibilityViewModel.isCleared) {
                            betaEligibilityViewModel.toastEvents.setEvent(new UiMessage(R.string.beta_eligibility_check_failed));
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new MessageRunnable(R.string.beta_eligibility_check_failed, 3, betaEligibilityViewModel), 200L);
                        }
                    }
                } else if (App.featureEnabled) {
                    betaEligibilityViewModel.resultEvent.postValue(new ActivityResultEvent(null));
                    return;
                }
                // Reached for every state except state 1 with the flag on, so the screen state
                // carries the isWaiting value computed above.
                betaEligibilityViewModel.uiStateLive.setValue(new ScreenState(betaEligibilityViewModel.uiState));
                return;
            case 3:
                ChangeSettingViewModel changeSettingViewModel = (ChangeSettingViewModel) this.target;
                ConnectionState connectionState = (ConnectionState) obj;
                // Results are dropped until contentLiveData holds a value; only then is
                // onOperationResult called.
                if (changeSettingViewModel.contentLiveData.getValue() != null) {
                    changeSettingViewModel.onOperationResult(connectionState);
                    return;
                }
                return;
            case 4:
                ChangeTextSettingViewModel changeTextSettingViewModel = (ChangeTextSettingViewModel) this.target;
                String newText = (String) obj;
                // Every edit first clears the validation error by posting an empty Holder.
                changeTextSettingViewModel.validationError.setValue(new Holder(null));
                ChangeTextSettingViewModel.ChangeTextState changeTextState = (ChangeTextSettingViewModel.ChangeTextState) changeTextSettingViewModel.operationState.getValue();
                // ChangeTextState is rebuilt with every field copied except the new value, which
                // becomes StringUtils.getBytes(newText). Without a current state, the edit is
                // ignored.
                if (changeTextState != null) {
                    changeTextSettingViewModel.updateState(new ChangeTextSettingViewModel.ChangeTextState(changeTextState.operationResult, changeTextState.setting, changeTextState.oldValue, StringUtils.getBytes(newText), changeTextState.readOnly, changeTextState.okOnly, changeTextState.unlockable, changeTextState.disclaimer, changeTextState.dialogSpec, changeTextState.flag));
                    return;
                }
                return;
            case 5:
                OperationViewModel operationViewModel = (OperationViewModel) this.target;
                Operation.RichState richState = (Operation.RichState) obj;
                Log log = operationViewModel.log;
                log.d(operationViewModel + " observing " + richState);
                // The branch is chosen by the general state code. Most branches set a display mode
                // with applyStateMode or showProgress and then pass the state to
                // handleOperationResult.
                int stateCode = richState.general.state;
                switch (stateCode) {
                    case State.DEVICE_DEFECTIVE:
                        // A defective device raises the hardware event and switches to mode 4
                        // without calling handleOperationResult.
                        operationViewModel.hardwareRequest.setEvent(true);
                        operationViewModel.applyStateMode(4);
                        break;
                    case State.CONNECTION_LOST:
                        operationViewModel.applyStateMode(3);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    case State.VEHICLE_NOT_RESPONDING:
                    case State.CANNOT_CONNECT:
                        operationViewModel.applyStateMode(3);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    case State.WAITING_FOR_PREVIOUS_OPERATION:
                        operationViewModel.showProgress(richState, R.string.state_waiting_for_prev_op, R.string.empty);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    case State.CONNECTION_HARDWARE_OFF:
                        operationViewModel.log.d("Bluetooth was off, attempting to turn it on");
                        // Emits the standard Android Bluetooth-enable intent as a start-activity
                        // event with request code 1. The display mode is not changed for this
                        // state.
                        operationViewModel.activityResults.setEvent(new StartActivityEvent(1, new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")));
                        break;
                    case State.CONNECTION_PERMISSIONS_MISSING:
                        operationViewModel.log.d("Connection-hardware-related permissions are not granted, ask for them");
                        // Missing permissions only fire the permission-request event; neither a
                        // mode change nor result handling runs for this state.
                        operationViewModel.permissionRequest.setEvent(null);
                        break;
                    case State.CONNECTING:
                        // The progress text comes from the session's connector, so it depends on
                        // whichever connector the session currently holds.
                        operationViewModel.showProgress(richState, operationViewModel.session.connector.getConnectingMessage(), R.string.empty);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    case State.COMMUNICATING:
                        operationViewModel.showProgress(richState, operationViewModel.getInProgressMessage(richState), operationViewModel.getEmptyMessage());
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    case State.SEARCHING_FOR_DEVICES:
                    case State.SELECT_DEVICE:
                        // Both device-list states clear the stored connector preferences before
                        // the list is shown in mode 2.
                        App.connectorPrefs.clear();
                        OperationViewModel.DeviceListState deviceListState = operationViewModel.deviceListState;
                        deviceListState.devices = richState.general.devices;
                        // The flag is true only for SEARCHING_FOR_DEVICES and false for
                        // SELECT_DEVICE.
                        deviceListState.deviceSelected = State.SEARCHING_FOR_DEVICES == stateCode ? Boolean.TRUE.booleanValue() : Boolean.FALSE.booleanValue();
                        operationViewModel.applyStateMode(2);
                        break;
                    case State.SELECT_DEVICE_TYPE:
                        // A saved connector type skips the picker: it is applied to the session,
                        // and the attached operation is told at once that a type was chosen. With
                        // no saved type, mode 1 is shown.
                        Connector.Type connectorType = App.connectorPrefs.getConnectorType();
                        if (connectorType != null) {
                            operationViewModel.session.setConnectorType(connectorType);
                            operationViewModel.attachedOperation.operation.onDeviceTypeSelected();
                            operationViewModel.handleOperationResult(stateCode, richState);
                            State.isFinished(stateCode);
                            break;
                        } else {
                            operationViewModel.applyStateMode(1);
                            operationViewModel.handleOperationResult(stateCode, richState);
                            State.isFinished(stateCode);
                            break;
                        }
                    case State.IGNITION_CYCLE_NEEDED:
                        // The ignition-cycle prompt fires promptEvent without changing the display
                        // mode.
                        operationViewModel.promptEvent.setEvent(null);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                    default:
                        // Any state not listed above falls back to mode 4 before result handling.
                        operationViewModel.applyStateMode(4);
                        operationViewModel.handleOperationResult(stateCode, richState);
                        State.isFinished(stateCode);
                        break;
                }
                // Runs after every branch, including the branches that only raise events.
                operationViewModel.observeState();
                return;
            case 6:
                ControllerActivity controllerActivity = (ControllerActivity) this.target;
                MenuItem moreItem = controllerActivity.bottomNavigation.getMenu().findItem(R.id.nav_more);
                HistoryState historyState = (HistoryState) obj;
                int iconRes = R.drawable.ic_nav_more_selector;
                // The dot icon appears only when there are new messages and the current tab is not
                // MORE. Otherwise the normal selector icon is set.
                if (historyState == HistoryState.NEW_MESSAGES && controllerActivity.getCurrentTab() != Tab.MORE) {
                    iconRes = R.drawable.more_section_icon_dot;
                }
                moreItem.setIcon(iconRes);
                return;
            case 7:
                FordUpsellAdapterViewModel fordUpsellAdapterViewModel = (FordUpsellAdapterViewModel) this.target;
                ConnectionState fordState = (ConnectionState) obj;
                // The info text follows the pro flag on every emission, while the adapter URL
                // below depends only on the configuration.
                boolean hasPro = fordState.isPro;
                fordUpsellAdapterViewModel.infoText.setValue(hasPro ? fordUpsellAdapterViewModel.resourceProvider.getString(R.string.ford_upsell_screen_info_with_pro) : fordUpsellAdapterViewModel.resourceProvider.getString(R.string.ford_upsell_screen_info_without_pro));
                int fordConfiguration = fordUpsellAdapterViewModel.configuration;
                // A configuration of 0 counts as never set, and reading it then throws the Kotlin
                // uninitialized-property exception.
                if (fordConfiguration == 0) {
                    Intrinsics.throwUninitializedPropertyAccessException("configuration");
                    throw null;
                }
                // Ordinal 0 selects the check-codes URL and ordinal 1 the live-data URL. Any other
                // ordinal leaves adapterUrl unchanged.
                int fordOrdinal = EnumUnboxing.ordinal(fordConfiguration);
                if (fordOrdinal == 0) {
                    fordUpsellAdapterViewModel.adapterUrl.setValue(fordUpsellAdapterViewModel.resourceProvider.getString(R.string.ford_upsell_adapter_url_check_codes));
                    return;
                } else if (fordOrdinal != 1) {
                    return;
                } else {
                    fordUpsellAdapterViewModel.adapterUrl.setValue(fordUpsellAdapterViewModel.resourceProvider.getString(R.string.ford_upsell_adapter_url_livedata));
                    return;
                }
            case 8:
                FreezeFrameDataActivity.ItemAdapter itemAdapter = (FreezeFrameDataActivity.ItemAdapter) this.target;
                List frames = (List) obj;
                // The adapter's list is replaced wholesale and fully rebound with
                // notifyDataSetChanged, so no per-item change notifications are sent.
                itemAdapter.items.clear();
                itemAdapter.items.addAll(frames);
                itemAdapter.notifyDataSetChanged();
                return;
            case 9:
                ComponentAdapter componentAdapter = (ComponentAdapter) this.target;
                GenericToolViewModel.Content content = (GenericToolViewModel.Content) obj;
                // The old list is copied before clearing, because DiffUtil needs both the old and
                // new snapshots to compute inserts, removals and moves.
                ArrayList oldComponents = new ArrayList(componentAdapter.items);
                List<UiComponent> newComponents = content.components;
                componentAdapter.items.clear();
                componentAdapter.items.addAll(newComponents);
                // Changes reach the RecyclerView as fine-grained notifications through
                // AdapterListUpdateCallback instead of a full refresh.
                DiffUtil.calculateDiff(new ComponentDiffCallback(oldComponents, newComponents)).dispatchUpdatesTo(new AdapterListUpdateCallback(componentAdapter));
                return;
            case 10:
                LiveDataViewModel liveDataViewModel = (LiveDataViewModel) this.target;
                ConnectionState liveDataState = (ConnectionState) obj;
                // The emitted state is not read. Items are rebuilt from the settings and values in
                // the view model's own current state, whose general part must be a
                // ReadLiveDataOperation.RichState or the cast fails.
                liveDataViewModel.items.setValue(liveDataViewModel.buildItems(((ReadLiveDataOperation.RichState) liveDataViewModel.state.getValue().general).settingsAndValues));
                return;
            case 11:
                PricingViewModel pricingViewModel = (PricingViewModel) this.target;
                OperationState.BillingState pricingState = (OperationState.BillingState) obj;
                pricingViewModel.log.d(pricingViewModel + " observing " + pricingState);
                // The state is refreshed on every billing update before any message is chosen.
                pricingViewModel.refreshState();
                OperationPhase billingStatus = pricingState.phase;
                // Phase checks come first, and each matched phase produces a single outcome.
                // Purchase status is examined only when none of the listed phases matched.
                if (billingStatus == OperationPhase.HUAWEI_IAP_NOT_LOGGED_IN) {
                    pricingViewModel.showMessage(R.string.huawei_billing_not_logged_in);
                } else if (billingStatus == OperationPhase.HUAWEI_IAP_AREA_NOT_SUPPORTED) {
                    pricingViewModel.showMessage(R.string.huawei_billing_country_not_supported);
                } else if (billingStatus == OperationPhase.HUAWEI_IAP_UNAVAILABLE) {
                    pricingViewModel.showMessage(R.string.huawei_billing_unavailable);
                } else if (billingStatus == OperationPhase.NETWORK_ERROR) {
                    pricingViewModel.showMessage(R.string.purchase_activity_offline);
                } else if (billingStatus == OperationPhase.DISCONNECTED) {
                    pricingViewModel.showMessage(R.string.billing_disconnected);
                } else if (billingStatus == OperationPhase.NOT_SUPPORTED) {
                    // The not-supported dialog's last argument is true unless the view model is a
                    // ConnectViewModel.
                    pricingViewModel.modalEvents.setEvent(new ErrorDialogFragment(R.string.billing_not_supported, -15, null, null, null, !((Object) pricingViewModel instanceof ConnectViewModel)));
                } else if (billingStatus == OperationPhase.PURCHASE_FAILED) {
                    Intent intent = new Intent(App.context, PurchaseFailedActivity.class);
                    // A failed purchase opens PurchaseFailedActivity through a start-activity
                    // event with request code 10000.
                    pricingViewModel.activityResults.setEvent(new StartActivityEvent(10000, intent));
                } else {
                    PurchaseStatus purchaseStatus = pricingState.purchaseStatus;
                    if (purchaseStatus == PurchaseStatus.PENDING) {
                        pricingViewModel.showMessage(R.string.purchase_pending);
                    } else if (purchaseStatus == PurchaseStatus.RESTORE_FAILURE) {
                        pricingViewModel.showMessage(R.string.purchase_restore_failed);
                    } else if (purchaseStatus == PurchaseStatus.RESTORE_FINISHED_NOT_OWNED) {
                        pricingViewModel.showMessage(R.string.purchase_restored_none_android);
                    } else if (purchaseStatus == PurchaseStatus.OWNED) {
                        // While restoring, an owned purchase shows a non-cancellable confirmation
                        // dialog; otherwise it fires blockingEvents.
                        if (pricingViewModel.restoring) {
                            CaristaDialogBuilder caristaDialogBuilder = new CaristaDialogBuilder(R.string.purchase_was_restored);
                            caristaDialogBuilder.logTag = "restore_finished_owned";
                            caristaDialogBuilder.setPositiveButton(R.string.ok_action);
                            caristaDialogBuilder.setCancelable(false);
                            pricingViewModel.modalEvents.setEvent(caristaDialogBuilder);
                        } else {
                            pricingViewModel.blockingEvents.setEvent(null);
                        }
                    } else if (purchaseStatus == PurchaseStatus.EXPIRED) {
                        // Expired and invalid purchases both show the same disconnected message.
                        pricingViewModel.showMessage(R.string.billing_disconnected);
                    } else if (purchaseStatus == PurchaseStatus.INVALID) {
                        pricingViewModel.showMessage(R.string.billing_disconnected);
                    } else if (billingStatus == OperationPhase.READY && !pricingViewModel.restoring) {
                        PaywallLoader loader = pricingViewModel.paywallLoader;
                        String lastKnownNameForTracking = App.adapterInfo.getLastKnownNameForTracking();
                        // The last known adapter name is tested against the adapterInfo checks in
                        // this order, and the first match picks the paywall id. A name that
                        // matches none gets the generic id.
                        Pair pair = App.adapterInfo.isCaristaEvo(lastKnownNameForTracking) ? new Pair("carista_evo", null) : App.adapterInfo.isCarista(lastKnownNameForTracking) ? new Pair("carista", null) : App.adapterInfo.isKiwi3(lastKnownNameForTracking) ? new Pair("kiwi", null) : App.adapterInfo.isObdLink(lastKnownNameForTracking) ? new Pair("obdlink", null) : new Pair("generic", null);
                        OperationState.Fulfillable paywallCallback = pricingViewModel;
                        // The paywall result goes to a PaywallResultCallback that holds the loader
                        // and this view model as the object to fulfil.
                        Adapty.getPaywall((String) pair.first, new PaywallResultCallback(3, loader, paywallCallback));
                    }
                }
                return;
            case 12:
                ServiceIndicatorViewModel serviceIndicatorViewModel = (ServiceIndicatorViewModel) this.target;
                ConnectionState indicatorState = (ConnectionState) obj;
                if (App.featureEnabled) {
                    // With the feature flag on, proOverride forces the indicator active whatever
                    // the emitted pro flag says. With the flag off, only the emitted flag counts.
                    serviceIndicatorViewModel.proActive.setValue(serviceIndicatorViewModel.proOverride || indicatorState.isPro);
                    return;
                } else {
                    serviceIndicatorViewModel.proActive.setValue(indicatorState.isPro);
                    return;
                }
            case 13:
                UnlockSettingViewModel unlockSettingViewModel = (UnlockSettingViewModel) this.target;
                ConnectionState unlockState = (ConnectionState) obj;
                // The emitted state is not read; any change triggers a full refresh.
                unlockSettingViewModel.refresh();
                return;
            case 14:
                UploadLogViewModel uploadLogViewModel = (UploadLogViewModel) this.target;
                LogUploader.UploadStatus result = (LogUploader.UploadStatus) obj;
                int uploadState = result.code;
                // Any code other than 1 updates the waiting state and the button here and returns.
                // Code 1 continues to the storing and reporting below.
                if (uploadState != 1) {
                    if (State.isError(uploadState)) {
                        // Code -1001 shows a dialog asking the user to confirm the entered email,
                        // with confirm and back buttons, instead of the generic failure message.
                        if (uploadState == -1001) {
                            String message = App.context.getString(R.string.confirm_email_valid, uploadLogViewModel.email.getValue());
                            SingleLiveEvent<CaristaDialogBuilder> singleLiveEvent = uploadLogViewModel.modalEvents;
                            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(message);
                            errorDialogFragment.setPositiveButton(R.string.confirm_email_correct);
                            errorDialogFragment.setNegativeButton(R.string.back);
                            errorDialogFragment.logTag = "confirm_email";
                            singleLiveEvent.setEvent(errorDialogFragment);
                        } else if (uploadLogViewModel.isCleared) {
                            uploadLogViewModel.toastEvents.setEvent(new UiMessage(R.string.upload_failed));
                        } else {
                            // new Handler() binds to the calling thread's looper, and the failure
                            // message is posted there 200 ms later.
                            new Handler().postDelayed(new MessageRunnable(R.string.upload_failed, 5, uploadLogViewModel), 200L);
                        }
                    }
                    uploadLogViewModel.uiState.isWaiting = !State.isFinished(uploadState);
                    // The upload button is enabled exactly when not waiting, so a finished error
                    // re-enables it.
                    uploadLogViewModel.uploadEnabled.setValue(!uploadLogViewModel.uiState.isWaiting);
                    uploadLogViewModel.uiStateLive.setValue(new ScreenState(uploadLogViewModel.uiState));
                    return;
                }
                // On code 1, if a ddReport is present, a key built from the three key parts is
                // stored in the shared sent-store map.
                if (uploadLogViewModel.ddReport != null) {
                    DiagnosticsSentStore ddSentStore = App.ddSentStore;
                    String prefix = uploadLogViewModel.keyPrefix;
                    String middle = uploadLogViewModel.keyMiddle;
                    String suffix = uploadLogViewModel.keySuffix;
                    String key = DiagnosticsSentStore.buildKey(prefix, middle, suffix);
                    Log.d("Storing DD sent with key: " + key);
                    ddSentStore.entries.put(key, 840099);
                }
                RealmPersistence realmPersistence = uploadLogViewModel.realmPersistence;
                List<VehicleListSnapshot> settings = result.vehicles;
                long resultId = result.logId;
                UploadLogHandler uploadLogHandler = new UploadLogHandler(uploadLogViewModel, 2);
                // A null or empty vehicle list skips the background task and posts the callback
                // directly on the main handler. Otherwise ReportTask runs on the persistence
                // executor with the log id and the list.
                if (settings == null || settings.isEmpty()) {
                    Log.tagged("RealmPersistence", "Reporting unreported settings - null or empty list");
                    realmPersistence.mainHandler.post(new CallbackRunnable(29, uploadLogHandler, null));
                    return;
                } else {
                    RealmPersistence.executor.execute(new ReportTask(realmPersistence, resultId, settings, uploadLogHandler));
                    return;
                }
            case 15:
                UpsellAdapterViewModel upsellAdapterViewModel = (UpsellAdapterViewModel) this.target;
                ConnectionState adapterState = (ConnectionState) obj;
                boolean withPro = adapterState.isPro;
                int upsellConfiguration = upsellAdapterViewModel.configuration;
                if (upsellConfiguration == 0) {
                    Intrinsics.throwUninitializedPropertyAccessException("configuration");
                    throw null;
                }
                int textRes;
                int seeAllRes;
                // Each configuration ordinal picks a text that depends on the pro flag and a
                // see-all label. An ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
                switch (EnumUnboxing.ordinal(upsellConfiguration)) {
                    case 0:
                        textRes = withPro ? R.string.upsell_adapter_customize_with_pro : R.string.upsell_adapter_customize_without_pro;
                        seeAllRes = R.string.upsell_adapter_customize_see_all;
                        break;
                    case 1:
                        textRes = withPro ? R.string.upsell_adapter_customize_details_with_pro : R.string.upsell_adapter_customize_details_without_pro;
                        seeAllRes = R.string.empty;
                        break;
                    case 2:
                        textRes = withPro ? R.string.upsell_adapter_service_with_pro : R.string.upsell_adapter_service_without_pro;
                        seeAllRes = R.string.upsell_adapter_service_see_all;
                        break;
                    case 3:
                        textRes = withPro ? R.string.upsell_adapter_service_details_with_pro : R.string.upsell_adapter_service_details_without_pro;
                        seeAllRes = R.string.empty;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The see-all flag comes from the label: ordinals 1 and 3 use the empty string
                // resource, so the flag is false for them and true for 0 and 2.
                upsellAdapterViewModel.upsellState.setValue(new UpsellAdapterViewModel.UpsellState(textRes, seeAllRes, seeAllRes != R.string.empty ? Boolean.TRUE.booleanValue() : Boolean.FALSE.booleanValue()));
                return;
            case 16:
                VehicleDetailsViewModel vehicleDetailsViewModel = (VehicleDetailsViewModel) this.target;
                Float value = (Float) obj;
                // The emitted Float is not used; each emission only refreshes the view model.
                vehicleDetailsViewModel.refresh();
                return;
            default:
                ComponentAdapter.ButtonHolder buttonHolder = (ComponentAdapter.ButtonHolder) this.target;
                // The state is stored on the holder as subscription first, then handed to
                // pendingCallback when one is set.
                ConnectionState buttonState = buttonHolder.subscription = (ConnectionState) obj;
                Consumer<ConnectionState> listener = buttonHolder.pendingCallback;
                if (listener != null) {
                    listener.accept(buttonState);
                }
                return;
        }
    }

    public LiveDataObserver(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }
}
