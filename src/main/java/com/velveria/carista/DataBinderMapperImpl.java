/*
 * Maps an inflated layout to the data-binding object built for it, and maps a root tag back to its
 * layout id. A static table gives each of 75 layout resource ids a local index from 1 to 75. Both
 * getDataBinder overloads look the layout id up in that table and return null when it is absent.
 * For a listed layout they require the root view's tag to equal "layout/<name>_0" before
 * constructing the binding class named in that index's case. getLayoutId goes the other way: it
 * finds a resource id by reflecting on R.layout and accepts it only if the same table lists it.
 * collectDependencies adds one further mapper, from the base adapters library.
 */
package com.velveria.carista;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountBinding2;
import app.databinding.AdapterItemBindingImpl;
import app.databinding.AdditionalAccountInfoBindingImpl;
import app.databinding.AppSettingsBindingImpl;
import app.databinding.AuthorizeBindingImpl;
import app.databinding.BetaEligibilityBindingImpl;
import app.databinding.ChangeMultipleChoiceSettingActivityBinding;
import app.databinding.ChangeNumericalSettingActivityBinding;
import app.databinding.ChangeTextSettingBinding2;
import app.databinding.CheckBoxItemBinding;
import app.databinding.CheckCodesBindingImpl;
import app.databinding.CheckCodesEcuBinding;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.CollectDebugInfoBinding;
import app.databinding.ConfirmVehicleBindingImpl;
import app.databinding.ConnectActivityBinding;
import app.databinding.ContainerBinding;
import app.databinding.CreateNewPasswordBindingImpl;
import app.databinding.DataRowBindingImpl;
import app.databinding.DeviceListBinding;
import app.databinding.EcuEntryItemBindingImpl;
import app.databinding.EmissionTestsBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.FeatureDetailsBinding2;
import app.databinding.FordUpsellBinding2;
import app.databinding.ForgottenPasswordBinding2;
import app.databinding.FreezeFrameDataBindingImpl;
import app.databinding.FullScanBinding;
import app.databinding.GarageBindingImpl;
import app.databinding.GarageHistoryBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.LiveDataActivityBinding;
import app.databinding.LogInBinding2;
import app.databinding.MainScreenBindingImpl;
import app.databinding.MainScreenBindingImpl2;
import app.databinding.MainViewBinding;
import app.databinding.MoreScreenBinding;
import app.databinding.NameVehicleBinding2;
import app.databinding.NumericalSettingBinding2;
import app.databinding.OtpVerificationBindingImpl;
import app.databinding.PlaygroundBindingImpl;
import app.databinding.PricingBindingImpl;
import app.databinding.PricingBindingImpl2;
import app.databinding.ProgressIndicatorBinding;
import app.databinding.PromoBinding;
import app.databinding.PurchaseFailedBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.RegisterBinding;
import app.databinding.ScrollContainerBinding;
import app.databinding.SecurityKeyBindingImpl;
import app.databinding.SelectDeviceBindingImpl;
import app.databinding.SelectDeviceTypeBinding;
import app.databinding.SelectVehicleBinding2;
import app.databinding.SelectVehicleItemBinding;
import app.databinding.ServiceResetBindingImpl;
import app.databinding.SettingBindingImpl;
import app.databinding.SettingReportBinding2;
import app.databinding.ShareLinksBinding;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.SuccessfulPurchaseBindingImpl;
import app.databinding.SupportedCarsBindingImpl;
import app.databinding.TestApiUrlSwitchBinding;
import app.databinding.TestResultItemBinding;
import app.databinding.TextEditBindingImpl;
import app.databinding.ThemeItemBinding;
import app.databinding.ToolItemBinding;
import app.databinding.TpmsBinding2;
import app.databinding.TpmsSensorBinding;
import app.databinding.TpmsTireSetBinding;
import app.databinding.TroubleCodeBindingImpl;
import app.databinding.UnlockSettingBindingImpl;
import app.databinding.UploadLogBindingImpl;
import app.databinding.UpsellBinding;
import app.databinding.Validate2faBinding;
import app.databinding.WebViewBindingImpl;

/**
 * Every lookup here is keyed by the layout resource id, and the mapper claims only those layouts
 * present in LAYOUT_IDS; within this class the table is written once in the static block and read
 * afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to the local index handled in getDataBinder.
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(75);

  static {
    // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
    // stay free to mean "not one of these layouts"; both getDataBinder overloads and getLayoutId
    // test for a value greater than 0.
    LAYOUT_IDS.put(com.velveria.carista.R.layout.account_activity, 1);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.activity_create_new_password, 2);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.activity_log_in, 3);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.additional_account_info_activity, 4);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.app_setting_menu_item, 5);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.app_settings_activity, 6);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.authorize_activity, 7);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.beta_eligibility_activity, 8);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.change_multiple_choice_setting_activity, 9);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.change_numerical_setting_activity, 10);
        // Each index here must equal the case label that builds this layout's binding:
        // change_text_setting_activity gets 11, and case 11 constructs ChangeTextSettingBinding2.
        // If only one side is renumbered, the tag test in the other case fails, or, for an index
        // with no case, the method returns null.
        LAYOUT_IDS.put(com.velveria.carista.R.layout.change_text_setting_activity, 11);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.check_codes_activity, 12);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.check_codes_ecu_row, 13);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.collect_debug_info_activity, 14);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.communication_activity, 15);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.confirm_vehicle_activity, 16);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.connect_activity, 17);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.ecu_indicator_line, 18);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.emission_test_status_item, 19);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.emission_tests_activity, 20);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.enable_2fa_activity, 21);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.evo_upsell_cell, 22);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.feature_details_activity, 23);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.ford_upsell_adapter_activity, 24);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.forgotten_password_activity, 25);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.freeze_frame_data_activity, 26);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.full_scan_activity, 27);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.garage_activity, 28);
        // garage_intro (29) and privacy_policy_view (44) are the only two layouts that the View[]
        // overload of getDataBinder also handles.
        LAYOUT_IDS.put(com.velveria.carista.R.layout.garage_intro, 29);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.generic_tool_activity, 30);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.language_settings_activity, 31);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.live_data_activity, 32);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.live_data_list_item, 33);
        // For getLayoutId, the tag "layout/main_0" has 13 characters, substring(7, 11) gives
        // "main", and the field R.layout.main is the id registered here at index 34.
        LAYOUT_IDS.put(com.velveria.carista.R.layout.main, 34);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.main_screen_buttons_view, 35);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.main_screen_vehicle_view, 36);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.more_activity, 37);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.name_vehicle_activity, 38);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.otp_verification_activity, 39);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.payment_modal, 40);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.playground_activity, 41);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.pricing_activity, 42);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.pricing_sku_item, 43);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.privacy_policy_view, 44);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.purchase_failed_activity, 45);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.register_activity, 46);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.reset_codes_activity, 47);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.restore_activity, 48);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.select_device_type_view, 49);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.select_device_view, 50);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.select_vehicle_activity, 51);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.select_vehicle_row, 52);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.service_indicator_activity, 53);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.service_indicator_list_item, 54);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.setting, 55);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.setting_choice, 56);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.setting_numerical_input, 57);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.setting_report_activity, 58);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.spinner_container, 59);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.successful_purchase_activity, 60);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.text_edit_activity, 61);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.theme_settings_activity, 62);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.tool, 63);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.tpms_activity, 64);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.tpms_header, 65);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.tpms_sensor, 66);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.trouble_code_line, 67);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.unlock_setting_activity, 68);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.upload_log_activity, 69);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.upsell_adapter_activity, 70);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.use_test_log_server_switch_layout, 71);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.validate_2fa_activity, 72);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.vehicle_details_activity, 73);
        LAYOUT_IDS.put(com.velveria.carista.R.layout.web_view_activity, 74);
        // This 75th and last entry matches the initial capacity given to the SparseIntArray. A new
        // layout would take index 76 and would need its own case in getDataBinder; the array grows
        // past its initial capacity on its own.
        LAYOUT_IDS.put(com.velveria.carista.R.layout.web_view_menu, 75);
  }

  /**
   * Builds the binding for a single root view. It looks up the local index, checks the root tag,
   * and then constructs the class named in that index's case.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not put in the static block, SparseIntArray.get returns 0. For example,
    // R.layout.tpms_sensor yields 66, while an id from another module yields 0, and the method
    // skips to the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views of unlisted layouts
      // may be untagged without error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root carries no tag can't be matched to its expected tag string.
        // It therefore fails at once with a RuntimeException instead of returning null, which
        // callers would read as "not this mapper's layout".
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 75 has a case, and each case either returns or throws, so the switch
      // never falls through for a listed layout. An index added without a case would reach the
      // final return null.
      switch(localizedLayoutId) {
        case  1:  {
          // Calling equals on the constant accepts a tag of any type: a tag that is not a String,
          // or a String for another name or suffix, compares false and reaches the throw below.
          if ("layout/account_activity_0".equals(tag)) {
            // Each call constructs a new binding from the given component and root view; nothing
            // is cached between calls.
            return new AccountBinding2(component, view);
          }
          // The message is built by AppUtils.concatObject from the fixed text and the received
          // tag, so the exception carries the tag that actually arrived.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for account_activity is invalid. Received: ", tag));
        }
        case  2:  {
          if ("layout/activity_create_new_password_0".equals(tag)) {
            return new CreateNewPasswordBindingImpl(component, view);
          }
          // A mismatched tag raises IllegalArgumentException, while a missing tag raised
          // RuntimeException earlier, so the two failures differ by exception type.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_create_new_password is invalid. Received: ", tag));
        }
        case  3:  {
          if ("layout/activity_log_in_0".equals(tag)) {
            return new LogInBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_log_in is invalid. Received: ", tag));
        }
        case  4:  {
          if ("layout/additional_account_info_activity_0".equals(tag)) {
            return new AdditionalAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for additional_account_info_activity is invalid. Received: ", tag));
        }
        case  5:  {
          if ("layout/app_setting_menu_item_0".equals(tag)) {
            // The binding class for each index is fixed here, whatever its name.
            // app_setting_menu_item is bound by ThemeItemBinding, and swapping the class means
            // editing only this case.
            return new ThemeItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_setting_menu_item is invalid. Received: ", tag));
        }
        case  6:  {
          if ("layout/app_settings_activity_0".equals(tag)) {
            return new AppSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_settings_activity is invalid. Received: ", tag));
        }
        case  7:  {
          if ("layout/authorize_activity_0".equals(tag)) {
            return new AuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for authorize_activity is invalid. Received: ", tag));
        }
        case  8:  {
          if ("layout/beta_eligibility_activity_0".equals(tag)) {
            return new BetaEligibilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for beta_eligibility_activity is invalid. Received: ", tag));
        }
        case  9:  {
          if ("layout/change_multiple_choice_setting_activity_0".equals(tag)) {
            return new ChangeMultipleChoiceSettingActivityBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for change_multiple_choice_setting_activity is invalid. Received: ", tag));
        }
        case  10:  {
          if ("layout/change_numerical_setting_activity_0".equals(tag)) {
            return new ChangeNumericalSettingActivityBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for change_numerical_setting_activity is invalid. Received: ", tag));
        }
        case  11:  {
          if ("layout/change_text_setting_activity_0".equals(tag)) {
            return new ChangeTextSettingBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for change_text_setting_activity is invalid. Received: ", tag));
        }
        case  12:  {
          if ("layout/check_codes_activity_0".equals(tag)) {
            return new CheckCodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for check_codes_activity is invalid. Received: ", tag));
        }
        case  13:  {
          if ("layout/check_codes_ecu_row_0".equals(tag)) {
            return new CheckCodesEcuBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for check_codes_ecu_row is invalid. Received: ", tag));
        }
        case  14:  {
          if ("layout/collect_debug_info_activity_0".equals(tag)) {
            return new CollectDebugInfoBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for collect_debug_info_activity is invalid. Received: ", tag));
        }
        case  15:  {
          if ("layout/communication_activity_0".equals(tag)) {
            // communication_activity and select_device_view (50) use different classes,
            // SelectDeviceBindingImpl here and DeviceListBinding there, so the two layouts do not
            // share a binding.
            return new SelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for communication_activity is invalid. Received: ", tag));
        }
        case  16:  {
          if ("layout/confirm_vehicle_activity_0".equals(tag)) {
            return new ConfirmVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for confirm_vehicle_activity is invalid. Received: ", tag));
        }
        case  17:  {
          if ("layout/connect_activity_0".equals(tag)) {
            return new ConnectActivityBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for connect_activity is invalid. Received: ", tag));
        }
        case  18:  {
          if ("layout/ecu_indicator_line_0".equals(tag)) {
            return new EcuEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for ecu_indicator_line is invalid. Received: ", tag));
        }
        case  19:  {
          if ("layout/emission_test_status_item_0".equals(tag)) {
            return new TestResultItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for emission_test_status_item is invalid. Received: ", tag));
        }
        case  20:  {
          if ("layout/emission_tests_activity_0".equals(tag)) {
            return new EmissionTestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for emission_tests_activity is invalid. Received: ", tag));
        }
        case  21:  {
          if ("layout/enable_2fa_activity_0".equals(tag)) {
            return new SecurityKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for enable_2fa_activity is invalid. Received: ", tag));
        }
        case  22:  {
          if ("layout/evo_upsell_cell_0".equals(tag)) {
            return new AdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for evo_upsell_cell is invalid. Received: ", tag));
        }
        case  23:  {
          if ("layout/feature_details_activity_0".equals(tag)) {
            return new FeatureDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for feature_details_activity is invalid. Received: ", tag));
        }
        case  24:  {
          if ("layout/ford_upsell_adapter_activity_0".equals(tag)) {
            return new FordUpsellBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for ford_upsell_adapter_activity is invalid. Received: ", tag));
        }
        case  25:  {
          if ("layout/forgotten_password_activity_0".equals(tag)) {
            return new ForgottenPasswordBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for forgotten_password_activity is invalid. Received: ", tag));
        }
        case  26:  {
          if ("layout/freeze_frame_data_activity_0".equals(tag)) {
            return new FreezeFrameDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for freeze_frame_data_activity is invalid. Received: ", tag));
        }
        case  27:  {
          if ("layout/full_scan_activity_0".equals(tag)) {
            return new FullScanBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for full_scan_activity is invalid. Received: ", tag));
        }
        case  28:  {
          if ("layout/garage_activity_0".equals(tag)) {
            return new GarageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for garage_activity is invalid. Received: ", tag));
        }
        case  29:  {
          if ("layout/garage_intro_0".equals(tag)) {
            // The SupportedCarsBindingImpl constructor used here takes a View array, so the single
            // root is wrapped in a one-element array. The result is built the same way as in case
            // 29 of the View[] overload when that overload gets a one-view array.
            return new SupportedCarsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for garage_intro is invalid. Received: ", tag));
        }
        case  30:  {
          if ("layout/generic_tool_activity_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for generic_tool_activity is invalid. Received: ", tag));
        }
        case  31:  {
          if ("layout/language_settings_activity_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for language_settings_activity is invalid. Received: ", tag));
        }
        case  32:  {
          if ("layout/live_data_activity_0".equals(tag)) {
            return new LiveDataActivityBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for live_data_activity is invalid. Received: ", tag));
        }
        case  33:  {
          if ("layout/live_data_list_item_0".equals(tag)) {
            return new DataRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for live_data_list_item is invalid. Received: ", tag));
        }
        case  34:  {
          if ("layout/main_0".equals(tag)) {
            return new MainScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for main is invalid. Received: ", tag));
        }
        case  35:  {
          if ("layout/main_screen_buttons_view_0".equals(tag)) {
            return new MainScreenBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for main_screen_buttons_view is invalid. Received: ", tag));
        }
        case  36:  {
          if ("layout/main_screen_vehicle_view_0".equals(tag)) {
            return new MainViewBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for main_screen_vehicle_view is invalid. Received: ", tag));
        }
        case  37:  {
          if ("layout/more_activity_0".equals(tag)) {
            return new MoreScreenBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for more_activity is invalid. Received: ", tag));
        }
        case  38:  {
          if ("layout/name_vehicle_activity_0".equals(tag)) {
            return new NameVehicleBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for name_vehicle_activity is invalid. Received: ", tag));
        }
        case  39:  {
          if ("layout/otp_verification_activity_0".equals(tag)) {
            return new OtpVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for otp_verification_activity is invalid. Received: ", tag));
        }
        case  40:  {
          if ("layout/payment_modal_0".equals(tag)) {
            return new PromoBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for payment_modal is invalid. Received: ", tag));
        }
        case  41:  {
          if ("layout/playground_activity_0".equals(tag)) {
            return new PlaygroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for playground_activity is invalid. Received: ", tag));
        }
        case  42:  {
          if ("layout/pricing_activity_0".equals(tag)) {
            return new PricingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for pricing_activity is invalid. Received: ", tag));
        }
        case  43:  {
          if ("layout/pricing_sku_item_0".equals(tag)) {
            return new PricingBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for pricing_sku_item is invalid. Received: ", tag));
        }
        case  44:  {
          if ("layout/privacy_policy_view_0".equals(tag)) {
            // As in case 29, CheckBoxItemBinding is built from an array, so privacy_policy_view's
            // root is wrapped, and both overloads accept this layout.
            return new CheckBoxItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for privacy_policy_view is invalid. Received: ", tag));
        }
        case  45:  {
          if ("layout/purchase_failed_activity_0".equals(tag)) {
            return new PurchaseFailedBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for purchase_failed_activity is invalid. Received: ", tag));
        }
        case  46:  {
          if ("layout/register_activity_0".equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for register_activity is invalid. Received: ", tag));
        }
        case  47:  {
          if ("layout/reset_codes_activity_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for reset_codes_activity is invalid. Received: ", tag));
        }
        case  48:  {
          if ("layout/restore_activity_0".equals(tag)) {
            return new SimpleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for restore_activity is invalid. Received: ", tag));
        }
        case  49:  {
          if ("layout/select_device_type_view_0".equals(tag)) {
            return new SelectDeviceTypeBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for select_device_type_view is invalid. Received: ", tag));
        }
        case  50:  {
          if ("layout/select_device_view_0".equals(tag)) {
            return new DeviceListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for select_device_view is invalid. Received: ", tag));
        }
        case  51:  {
          if ("layout/select_vehicle_activity_0".equals(tag)) {
            return new SelectVehicleBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for select_vehicle_activity is invalid. Received: ", tag));
        }
        case  52:  {
          if ("layout/select_vehicle_row_0".equals(tag)) {
            return new SelectVehicleItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for select_vehicle_row is invalid. Received: ", tag));
        }
        case  53:  {
          if ("layout/service_indicator_activity_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for service_indicator_activity is invalid. Received: ", tag));
        }
        case  54:  {
          if ("layout/service_indicator_list_item_0".equals(tag)) {
            return new ServiceResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for service_indicator_list_item is invalid. Received: ", tag));
        }
        case  55:  {
          if ("layout/setting_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for setting is invalid. Received: ", tag));
        }
        case  56:  {
          if ("layout/setting_choice_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for setting_choice is invalid. Received: ", tag));
        }
        case  57:  {
          if ("layout/setting_numerical_input_0".equals(tag)) {
            return new NumericalSettingBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for setting_numerical_input is invalid. Received: ", tag));
        }
        case  58:  {
          if ("layout/setting_report_activity_0".equals(tag)) {
            return new SettingReportBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for setting_report_activity is invalid. Received: ", tag));
        }
        case  59:  {
          if ("layout/spinner_container_0".equals(tag)) {
            return new ProgressIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for spinner_container is invalid. Received: ", tag));
        }
        case  60:  {
          if ("layout/successful_purchase_activity_0".equals(tag)) {
            return new SuccessfulPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for successful_purchase_activity is invalid. Received: ", tag));
        }
        case  61:  {
          if ("layout/text_edit_activity_0".equals(tag)) {
            return new TextEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for text_edit_activity is invalid. Received: ", tag));
        }
        case  62:  {
          if ("layout/theme_settings_activity_0".equals(tag)) {
            return new ScrollContainerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for theme_settings_activity is invalid. Received: ", tag));
        }
        case  63:  {
          if ("layout/tool_0".equals(tag)) {
            return new ToolItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for tool is invalid. Received: ", tag));
        }
        case  64:  {
          if ("layout/tpms_activity_0".equals(tag)) {
            return new TpmsBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for tpms_activity is invalid. Received: ", tag));
        }
        case  65:  {
          if ("layout/tpms_header_0".equals(tag)) {
            return new TpmsTireSetBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for tpms_header is invalid. Received: ", tag));
        }
        case  66:  {
          if ("layout/tpms_sensor_0".equals(tag)) {
            return new TpmsSensorBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for tpms_sensor is invalid. Received: ", tag));
        }
        case  67:  {
          if ("layout/trouble_code_line_0".equals(tag)) {
            return new TroubleCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for trouble_code_line is invalid. Received: ", tag));
        }
        case  68:  {
          if ("layout/unlock_setting_activity_0".equals(tag)) {
            return new UnlockSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for unlock_setting_activity is invalid. Received: ", tag));
        }
        case  69:  {
          if ("layout/upload_log_activity_0".equals(tag)) {
            return new UploadLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for upload_log_activity is invalid. Received: ", tag));
        }
        case  70:  {
          if ("layout/upsell_adapter_activity_0".equals(tag)) {
            return new UpsellBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for upsell_adapter_activity is invalid. Received: ", tag));
        }
        case  71:  {
          if ("layout/use_test_log_server_switch_layout_0".equals(tag)) {
            return new TestApiUrlSwitchBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for use_test_log_server_switch_layout is invalid. Received: ", tag));
        }
        case  72:  {
          if ("layout/validate_2fa_activity_0".equals(tag)) {
            return new Validate2faBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for validate_2fa_activity is invalid. Received: ", tag));
        }
        case  73:  {
          if ("layout/vehicle_details_activity_0".equals(tag)) {
            // vehicle_details_activity is bound by GarageHistoryBindingImpl, while garage_activity
            // (28) uses GarageBindingImpl; the index, not the layout name, decides the class.
            return new GarageHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for vehicle_details_activity is invalid. Received: ", tag));
        }
        case  74:  {
          if ("layout/web_view_activity_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for web_view_activity is invalid. Received: ", tag));
        }
        case  75:  {
          if ("layout/web_view_menu_0".equals(tag)) {
            return new ShareLinksBinding(component, view);
          }
          // web_view_menu is the last case; like the other 74, it returns only on an exact tag
          // match and otherwise throws.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for web_view_menu is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the id is not in LAYOUT_IDS. Null signals that this mapper does not own
    // the layout, so the lookup can be left to other mappers, such as the one listed by
    // collectDependencies.
    return null;
  }

  /**
   * Array form of the lookup, for layouts whose binding is built from an array of root views. It
   * follows the single-view steps but builds bindings for only two layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array would make views[0] below throw ArrayIndexOutOfBoundsException, so the method
    // returns null before the lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag identifies the layout; the remaining views in the array are
      // passed on to the binding without their tags being read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a listed layout whose first view is untagged
        // fails at once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 29 and 44 are handled for arrays. Any other listed layout, even with a
      // correct tag, falls out of the switch and returns null, so those layouts are built only
      // through the single-view overload.
      switch(localizedLayoutId) {
        case  29: {
          if ("layout/garage_intro_0".equals(tag)) {
            // The caller's array is handed on as it is, whereas case 29 of the single-view
            // overload builds a one-element array around its view.
            return new SupportedCarsBindingImpl(component, views);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for garage_intro is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/privacy_policy_view_0".equals(tag)) {
            // privacy_policy_view follows the same pattern as garage_intro: the full array goes to
            // the constructor after the first view's tag matches.
            return new CheckBoxItemBinding(component, views);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for privacy_policy_view is invalid. Received: ", tag));
        }
      }
    }
    // Reached for an unlisted id and for every one of the 73 listed layouts that have no array
    // case.
    return null;
  }

  /**
   * Turns a root tag ("layout/<name>_0") back into the layout id, or 0 when the layout is not
   * one of this mapper's.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags owned by this mapper have the form "layout/<name>_0", so anything else is rejected
    // before any reflection. Since '/' differs from '_', the prefix and suffix can't overlap, so a
    // tag that passes has at least 9 characters and the substring bounds below are valid.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character "layout/" and the 2-character "_0": "layout/tpms_sensor_0" becomes
      // "tpms_sensor". That static int field in R.layout is then read with getInt(null), since a
      // static field needs no instance.
      int id = com.velveria.carista.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name found by reflection may still be a layout this mapper doesn't list; only ids
      // present in LAYOUT_IDS are returned, and others give 0, the same "absent" value used
      // throughout.
      return LAYOUT_IDS.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The id is passed through unchanged; this method adds no range check of its own.
    return BR.NAMES.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; its capacity of 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters library's own mapper is added on each call, so layouts
    // that library owns are looked up by that object and not by the table here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
