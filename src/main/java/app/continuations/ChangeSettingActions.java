package app.continuations;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ChangeSettingViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.UiEvent;
import com.velveria.carista.UnlockSettingActivity;
import com.velveria.carista.UpsellAdapterActivity;
import com.velveria.carista.util.Log;

import app.dialogs.DialogRequest;
import app.modal.ModalDialog;
import app.unlock.UnlockAvailability;
import app.vehicle.Connection;
import app.vehicle.FulfillmentCondition;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import app.vehicle.Consumer;

/**
 * Dispatches on type to pick one of several callbacks; type 1 handles the save action, 3 the
 * unlock action, and every other value dismisses the modal and goes back.
 */
public final class ChangeSettingActions implements Consumer, FulfillmentCondition {
    public final int type;
    public final ChangeSettingViewModel viewModel;

    public ChangeSettingActions(ChangeSettingViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 1: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                // The checks run in order, so a dropped connection always wins over the upsell,
                // the disclaimer and the save.
                if (changeSettingViewModel.connection.state != Connection.State.CONNECTED) {
                    changeSettingViewModel.showDialog(new DialogRequest(28));
                } else if (changeSettingViewModel.shouldShowUpsell()) {
                    SingleLiveEvent<UiEvent.NavigationEvent> navigationEvents = changeSettingViewModel.navigationEvents;
                    IntentCreator intentCreator = changeSettingViewModel.intentCreator;
                    Context context = intentCreator.context;
                    Intent intent = new Intent(context, UpsellAdapterActivity.class);
                    intent.putExtra("configuration_key", v.g.d(2));
                    navigationEvents.postValue(new UiEvent.NavigationEvent(intent, false));
                } else if (((ChangeSettingViewModel.ChangeSettingState) changeSettingViewModel.stateLiveData.getValue()).showLegalDisclaimer) {
                    SingleLiveEvent<CaristaDialogBuilder> dialogEvents = changeSettingViewModel.dialogEvents;
                    CaristaDialogBuilder dialog = new CaristaDialogBuilder(R.string.setting_legal_disclaimer);
                    dialog.setPositiveButton(R.string.i_agree_action);
                    dialog.setNegativeButton(R.string.cancel_action);
                    // The tag lets the dialog result handler tell this disclaimer apart from other
                    // dialogs.
                    dialog.tag = "show_dialog_and_close";
                    dialogEvents.postValue(dialog);
                } else {
                    changeSettingViewModel.saveSetting();
                }
                return;
            }
            case 3: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                Log.d("ChangeSettingViewModel", "Unlock button click");
                changeSettingViewModel.analytics.logEvent("change_setting_unlock_tapped", new AnalyticsParams());
                // Country restriction is checked before throttling, so a restricted user always
                // sees the restricted modal, even while throttled.
                if (((ChangeSettingViewModel.ChangeSettingState) changeSettingViewModel.stateLiveData.getValue()).countryRestriction.isRestricted()) {
                    ModalDialog.RestrictedCountryBuilder builder = new ModalDialog.RestrictedCountryBuilder();
                    builder.setCloseAction(new RestrictedCountryActions(changeSettingViewModel, 3));
                    builder.setLearnMoreAction(new RestrictedCountryActions(changeSettingViewModel, 4));
                    ModalDialog modalDialog = builder.build();
                    Log.d("ChangeSettingViewModel", "Restricted Country Modal shown");
                    changeSettingViewModel.modalEvents.postValue(modalDialog);
                } else if (((ChangeSettingViewModel.ChangeSettingState) changeSettingViewModel.stateLiveData.getValue()).unlockAvailability == UnlockAvailability.THROTTLED) {
                    ModalDialog.Builder<ModalDialog.ThrottledBuilder> builder = new ModalDialog.ThrottledBuilder();
                    // Type 0 acknowledges the throttling before dismissing, so OK clears that
                    // state as well as closing the modal.
                    RestrictedCountryActions okAction = new RestrictedCountryActions(changeSettingViewModel, 0);
                    builder.addElement(4, new ModalDialog.Element.Button(R.string.ok_action, okAction));
                    ModalDialog modalDialog = builder.build();
                    changeSettingViewModel.modalEvents.postValue(modalDialog);
                } else {
                    SingleLiveEvent<UiEvent.StartActivityEvent> startActivityEvents = changeSettingViewModel.startActivityEvents;
                    IntentCreator intentCreator = changeSettingViewModel.intentCreator;
                    Context context = intentCreator.context;
                    Intent intent = new Intent(context, UnlockSettingActivity.class);
                    // Request code 1001 identifies the unlock screen's result when it returns.
                    startActivityEvents.postValue(new UiEvent.StartActivityEvent(1001, intent));
                }
                return;
            }
            case 4: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return;
            }
            // Same as type 4: any type other than 1, 3 or 4 dismisses the modal passed in and
            // navigates back.
            default: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return;
            }
        }
    }

    @Override
    public final boolean isFulfilled() {
        switch (this.type) {
            default:
                return this.viewModel.isReady();
        }
    }
}
