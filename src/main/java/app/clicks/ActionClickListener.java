/*
 * Routes a click to one of many screen actions through a single View.OnClickListener. The integer
 * given at construction picks a switch branch, and that branch casts the stored target and
 * argument to the types it expects before calling into them. Most branches forward to a view
 * model, adapter listener, callback or activity. Several publish a NavigationEvent on a
 * SingleLiveEvent instead of starting an activity directly. The three fields are final, so an
 * instance always runs the same branch with the same objects, and a mismatched kind and object
 * pair fails with a ClassCastException only when clicked.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.velveria.carista.AccountActivity;
import com.velveria.carista.AccountViewModel;
import com.velveria.carista.App;
import com.velveria.carista.AnalyticsLogger;
import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.BetaEligibilityActivity;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.CommunicationActivity;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.FreezeFrameDataActivity;
import com.velveria.carista.MoreActivity;
import com.velveria.carista.SelectDeviceTypeView;
import com.velveria.carista.SelectDeviceView;
import com.velveria.carista.ServiceIndicatorActivity;
import com.velveria.carista.ShowLiveDataActivity;
import com.velveria.carista.ThemeSettingsActivity;
import com.velveria.carista.ThemeSettingsViewModel;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.ServiceIndicator;
import com.velveria.carista.library.model.TroubleCode;
import com.velveria.carista.library.model.ui.ButtonUiComponent;
import com.velveria.carista.library.model.ui.DiagnoseButtonUiComponent;
import com.velveria.carista.library.model.ui.SettingUiComponent;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.ui.InformationComponent;
import com.velveria.carista.util.Log;

import app.databinding.AccountBinding;
import app.modal.ModalDialog;
import app.vehicle.BetaEligibility;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import billing.OperationState;

import app.ui.components.ButtonUiRenderer;
import app.ui.components.DiagnoseButtonHolder;
import app.ui.components.SettingHolder;
import app.ui.components.ComponentAdapter;

// Shared click listener; "kind" selects which screen action is run for the given target and argument.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: values 0 to 14 pick explicit cases, and any other value, including
     * negatives, falls to the default setting-click branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its expected type depends on kind, for example a Snackbar for 0 or a
     * CheckCodesViewModel for 2.
     */
    public final Object target;
    /**
     * Payload for the action, such as a trouble code, intent, protocol string, pair or UI
     * component, cast by the branch that kind selects.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them; all casting happens inside onClick.
     */
    public ActionClickListener(final int kind, final Object target, final Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (kind) {
            // Snackbar action: forward the click, then dismiss the bar
            case 0: {
                final BaseTransientBottomBar s = (Snackbar) this.target;
                final View.OnClickListener onClickListener = (View.OnClickListener) this.argument;

                // getClass() throws NullPointerException at once if the Snackbar is null, before
                // the forwarded listener runs.
                s.getClass();
                onClickListener.onClick(v);

                // Dismissal comes after the forwarded click, so the bar stays up if that listener
                // throws.
                s.dismiss();
                return;
            }
            // Account screen: the phone number must be valid when its field is shown
            case 1: {
                AccountBinding binding = (AccountBinding) this.target;
                AccountActivity accountActivity = (AccountActivity) this.argument;

                // Both checks throw if either captured value is null.
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                final View phoneNumberComponent = binding.phoneNumberComponent;
                Intrinsics.checkNotNullExpressionValue(phoneNumberComponent, "binding.phoneNumberComponent");
                // validate() runs only when the field is visible; if it returns false, onSaveClick
                // is not called and the click has no further effect here.
                if ((phoneNumberComponent.getVisibility() != View.VISIBLE) ? true : binding.phoneNumberComponent.validate()) {
                    AccountViewModel accountViewModel = (AccountViewModel) accountActivity.viewModel;
                    accountViewModel.onSaveClick();
                }
                break;
            }
            case 2: {
                CheckCodesViewModel items = (CheckCodesViewModel) this.target;
                TroubleCode code = (TroubleCode) this.argument;

                // Publishes the tapped code on the code-info request event; this branch does no
                // navigation itself.
                items.codeInfoRequests.setEvent(code);
                break;
            }
            // Opens freeze frame data unless the same ECU is already being shown
            case 3: {
                CheckCodesActivity.CodesAdapter holder = (CheckCodesActivity.CodesAdapter) this.target;
                TroubleCode item = (TroubleCode) this.argument;

                CheckCodesActivity.CodesAdapter.Listener ownerAndItems = holder.listener;
                Ecu ecu = holder.ecu;

                CheckCodesViewModel uiModel = (CheckCodesViewModel) ownerAndItems;
                // Navigation happens when either selection is missing or the native ids differ;
                // for example, holder ECU id 7 against selected id 7 goes to the debounce log,
                // while 7 against 9 opens the screen.
                if (uiModel.getSelectedEcu() == null || ecu == null || ecu.nativeId != uiModel.getSelectedEcu().nativeId) {
                    Operation op = uiModel.getOperation();
                    // A missing operation puts a null operation id extra on the intent rather than
                    // skipping navigation.
                    String operationId = op != null ? op.getRuntimeId() : null;
                    SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = uiModel.navigationEvents;
                    Context context = App.appContext;
                    Intent intent = new Intent(context, FreezeFrameDataActivity.class);
                    intent.putExtra("trouble_code", item);
                    intent.putExtra("check_codes_operation_id", operationId);
                    // The intent is wrapped in a navigation event and published, not started from
                    // this listener.
                    navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
                    break;
                }

                // A repeat click on the ECU already selected only logs and never navigates;
                // getClass() fails fast if the log is null.
                uiModel.log.getClass();
                Log.log("CheckCodesViewModel", "Debounce more data click");
                break;
            }
            case 4: {
                final CommunicationActivity activity = (CommunicationActivity) this.target;
                final Intent intent = (Intent) this.argument;

                // Starts the intent through the activity's startActivityWithTab rather than plain
                // startActivity.
                activity.startActivityWithTab(intent);
                break;
            }
            case 5: {
                final MoreActivity moreActivity = (MoreActivity) this.target;
                final BetaEligibility.BetaParams params = (BetaEligibility.BetaParams) this.argument;

                final BetaEligibility.BetaParams betaParams = MoreActivity.Companion.getPendingRequest();
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                Intent intent = new Intent(moreActivity, BetaEligibilityActivity.class);
                // The captured params travel as the params extra to the eligibility screen.
                intent.putExtra("params", params);
                moreActivity.startActivityWithTab(intent);
                break;
            }
            case 6: {
                final SelectDeviceTypeView view = (SelectDeviceTypeView) this.target;
                final SelectDeviceTypeView.DeviceType type = (SelectDeviceTypeView.DeviceType) this.argument;

                view.getClass();
                // Logs the chosen type before handing it to the view's onTypeSelected callback.
                Log.d("User selected device type: " + type);
                view.onTypeSelected.run(type);
                break;
            }
            case 7: {
                SelectDeviceView.DeviceAdapter.ViewHolder callback = (SelectDeviceView.DeviceAdapter.ViewHolder) this.target;
                SelectDeviceView.DeviceAdapter.Item item = (SelectDeviceView.DeviceAdapter.Item) this.argument;

                // Only the device inside the item is passed on, not the adapter item itself.
                callback.onSelected.accept(item.device);
                break;
            }
            case 8: {
                ServiceIndicatorActivity.IndicatorAdapter.ViewHolder clickHandler = (ServiceIndicatorActivity.IndicatorAdapter.ViewHolder) this.target;
                ServiceIndicator indicator = (ServiceIndicator) this.argument;

                // Delegates to the listener held by the view holder, passing the bound indicator.
                clickHandler.listener.onIndicatorClick(indicator);
                break;
            }
            // Live data upsell: log the tap, then open the upsell for the protocol
            case 9: {
                final ShowLiveDataActivity activity = (ShowLiveDataActivity) this.target;
                final String protocol = (String) this.argument;

                // The activity's appContext field serves as the analytics logger.
                final AnalyticsLogger analytics = activity.appContext;
                final AnalyticsParams analyticsParams = new AnalyticsParams();
                analyticsParams.add(new AnalyticsParams.AnalyticsParam("protocol", protocol));
                analytics.logEvent("live_data_upsell_tap", analyticsParams);
                // The tap event is logged before navigation starts; 2 and the protocol are passed
                // to the navigator to build the upsell intent.
                activity.startActivityWithTab(activity.navigator.fordUpsellIntent(2, protocol));
                break;
            }
            // Stores the chosen theme mode and navigates on
            case 10: {
                final ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity) this.target;
                final Pair themeModeInfo = (Pair) this.argument;

                Intrinsics.checkNotNullParameter(themeSettingsActivity, "this$0");
                Intrinsics.checkNotNullParameter(themeModeInfo, "$themeModeInfo");
                ThemeSettingsViewModel themeSettingsViewModel = (ThemeSettingsViewModel) themeSettingsActivity.viewModel;
                // Only the pair's first element is used, as the theme mode string; a non-String
                // first element throws ClassCastException.
                final String themeMode = (String) themeModeInfo.getFirst();
                themeSettingsViewModel.getClass();
                Intrinsics.checkNotNullParameter(themeMode, "themeMode");
                // The mode is stored in the view model before the navigation event is published.
                themeSettingsViewModel.selectedThemeMode.setValue(themeMode);
                final SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = themeSettingsViewModel.navigationEvents;
                // Passes 3 to IntentCreator.connectIntent; the resulting intent is published as a
                // navigation event, not started here.
                final Intent intent = IntentCreator.connectIntent(themeSettingsViewModel.intentCreator, 3);
                navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
                break;
            }
            case 11: {
                final Function1 onClick = (Function1) this.target;
                final InformationComponent informationComponent = (InformationComponent) this.argument;

                Intrinsics.checkNotNullParameter(onClick, "$onClickLambda");
                Intrinsics.checkNotNullParameter(informationComponent, "this$0");
                // Calls the lambda with the component's value as read at click time, not at
                // construction.
                onClick.invoke(informationComponent.value);
                break;
            }
            case 12: {
                final Function1 onElementClick = (Function1) this.target;
                final ModalDialog.ModalAlertDialog alertDialog = (ModalDialog.ModalAlertDialog) this.argument;

                Intrinsics.checkNotNullParameter(onElementClick, "$onElementClick");
                Intrinsics.checkNotNullParameter(alertDialog, "this$0");
                // Passes the dialog's modal to the element callback; the dialog is not dismissed
                // in this branch.
                onElementClick.invoke(alertDialog.getModal());
                break;
            }
            // Paid, non-experimental buttons need an unlocked state; otherwise the purchase prompt is shown
            case 13: {
                final ComponentAdapter.ButtonHolder buttonHolder = (ButtonUiRenderer) this.target;
                final ButtonUiComponent buttonUiComponent = (ButtonUiComponent) this.argument;

                final OperationState.ConnectionState connectionState = buttonHolder.subscription;
                // Worked cases: experimental true clicks through; paid false clicks through; paid
                // true with a null subscription or unlocked false goes to onRefresh.
                if (buttonUiComponent.experimental || !buttonUiComponent.paid || (connectionState != null && connectionState.unlocked)) {
                    buttonHolder.listener.onComponentClick(buttonUiComponent);
                    break;
                }
                // On the locked path the component listener is never called.
                buttonHolder.callback.onRefresh();
                break;
            }
            case 14: {
                final ComponentAdapter.ButtonHolder buttonHolder2 = (DiagnoseButtonHolder) this.target;
                final DiagnoseButtonUiComponent diagnoseButtonUiComponent = (DiagnoseButtonUiComponent)this.argument;

                // Diagnose buttons skip the paid and unlocked check of kind 13 and always forward
                // the click.
                buttonHolder2.listener.onComponentClick(diagnoseButtonUiComponent);
                break;
            }
            default: {
                // Reached for 15 and any other unmatched kind, so a wrong kind value ends here
                // with a ClassCastException on the target.
                final ComponentAdapter.ButtonHolder buttonHolder3 = (SettingHolder) this.target;
                final SettingUiComponent settingUiComponent = (SettingUiComponent) this.argument;

                // Forwards the setting component to the same onComponentClick method the button
                // branches use.
                buttonHolder3.listener.onComponentClick(settingUiComponent);
                break;
            }
        }
    }
}
