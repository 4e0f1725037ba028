/*
 * Holds one change-setting view model and a type code, and runs a different flow for each code.
 * The same object serves as a Consumer, a GuardAction and a GuardCondition. Its flows either send
 * dialogs and navigation through the view model's live events or call the view model directly. The
 * unlock flow builds its modal buttons from RestrictedCountryActions, so both classes share the
 * view model's events. Every guard check defers to the view model's readiness.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ChangeSettingViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.UnlockSettingActivity;
import com.velveria.carista.UpsellAdapterActivity;
import com.velveria.carista.util.Log;

import app.pipeline.DispatchHandler;
import app.modal.ModalDialog;
import app.dialog.DialogSpec;
import app.vehicle.NetworkStatusManager;
import app.vehicle.GuardCondition;
import app.vehicle.GuardAction;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import app.vehicle.Consumer;

public final class ChangeSettingActions implements Consumer, GuardCondition, GuardAction {
    public final int type;
    public final ChangeSettingViewModel viewModel;

    public ChangeSettingActions(ChangeSettingViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // type picks the branch: 1 runs the save checks, 3 runs the unlock checks, and 4 and every
        // other value (0 and 2 included) treat obj as a ModalDialog to dismiss before going back.
        switch (this.type) {
            case 1: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                // The checks run in order, so being offline blocks both the upsell and the
                // disclaimer. saveSetting is reached only when the device is connected, no upsell
                // applies and no disclaimer is required.
                if (changeSettingViewModel.settingsStore.getStatus() != NetworkStatusManager.Status.CONNECTED) {
                    changeSettingViewModel.showDialog(new DispatchHandler(28));
                } else if (changeSettingViewModel.shouldUpsell()) {
                    SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = changeSettingViewModel.navigationEvents;
                    IntentCreator intentCreator = changeSettingViewModel.intentCreator;
                    Context context = intentCreator.context;
                    Intent intent = new Intent(context, UpsellAdapterActivity.class);
                    // The configuration_key extra is 2 - 1, which is 1.
                    intent.putExtra("configuration_key", 2 - 1);
                    navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
                } else if (((ChangeSettingViewModel.ChangeSettingState) changeSettingViewModel.contentLiveData.getValue()).legalDisclaimerRequired) {
                    SingleLiveEvent<CaristaDialogBuilder> dialogEvents = changeSettingViewModel.modalEvents;
                    CaristaDialogBuilder dialog = new CaristaDialogBuilder(R.string.setting_legal_disclaimer);
                    dialog.setPositiveButton(R.string.i_agree_action);
                    dialog.setNegativeButton(R.string.cancel_action);
                    dialog.logTag = "show_dialog_and_close";
                    dialogEvents.setEvent(dialog);
                } else {
                    changeSettingViewModel.saveSetting();
                }
                return;
            }
            case 3: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                Log.d("ChangeSettingViewModel", "Unlock button click");
                changeSettingViewModel.analytics.logEvent("change_setting_unlock_tapped", new AnalyticsParams());
                // The null check sends a missing sfdStatus on to the throttling and unlock checks
                // instead of throwing.
                if (changeSettingViewModel.settingsRepository.sfdStatus != null && changeSettingViewModel.settingsRepository.sfdStatus.isRestrictedCountry()) {
                    ModalDialog.RestrictedCountryModalBuilder builder = new ModalDialog.RestrictedCountryModalBuilder();
                    // OK (type 3) dismisses the modal and goes back. The defective-adapter action
                    // (type 4) posts navigation to the restricted-countries URL and leaves the
                    // modal open.
                    builder.addOkButton(new RestrictedCountryActions(changeSettingViewModel, 3));
                    builder.addDefectiveAdapterAction(new RestrictedCountryActions(changeSettingViewModel, 4));
                    ModalDialog modalDialog = builder.build();
                    Log.d("ChangeSettingViewModel", "Restricted Country Modal shown");
                    changeSettingViewModel.errorModalEvents.setEvent(modalDialog);
                } else if (((ChangeSettingViewModel.ChangeSettingState) changeSettingViewModel.contentLiveData.getValue()).dialogSpec == DialogSpec.THROTTLED) {
                    ModalDialog.ModalBuilder<ModalDialog.TwoFactorFailedModalBuilder> builder = new ModalDialog.TwoFactorFailedModalBuilder();
                    RestrictedCountryActions okAction = new RestrictedCountryActions(changeSettingViewModel, 0);
                    // The single primary button sits at element position 4 and runs type 0, which
                    // acknowledges the throttling and then dismisses the modal.
                    builder.addElement(4, new ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action, okAction));
                    ModalDialog modalDialog = builder.build();
                    changeSettingViewModel.errorModalEvents.setEvent(modalDialog);
                } else {
                    SingleLiveEvent<ControllerViewModel.StartActivityEvent> startActivityEvents = changeSettingViewModel.activityResults;
                    IntentCreator intentCreator = changeSettingViewModel.intentCreator;
                    Context context = intentCreator.context;
                    Intent intent = new Intent(context, UnlockSettingActivity.class);
                    // The unlock screen is started through the activity-result events with request
                    // code 1001, not through plain navigation events.
                    startActivityEvents.setEvent(new ControllerViewModel.StartActivityEvent(1001, intent));
                }
                return;
            }
            // Type 4 and the default branch do the same work. obj must be a ModalDialog, or the
            // cast throws ClassCastException, and the dialog is dismissed before onBackPressed
            // runs.
            case 4: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return;
            }
            default: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return;
            }
        }
    }

    /** As a guarded action (the save and unlock buttons), runs the same branch as accept. */
    @Override
    public final void run(Object value) {
        accept(value);
    }

    @Override
    public final boolean isMet() {
        // Every type gives the same answer: the guard is met exactly when the view model reports
        // isReady.
        switch (this.type) {
            default:
                return this.viewModel.isReady();
        }
    }
}
