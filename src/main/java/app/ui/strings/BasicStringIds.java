/*
 * Holds a subset of the string resource ids in PlayServicesStringIds, with identical values: the
 * 27 app-compat entries, the three permission-unavailable entries, search_menu_title and the
 * notification overflow entry. As static final ints they are copied into calling code at compile
 * time, so changing a value here takes effect only in callers that are recompiled.
 */
package app.ui.strings;

/**
 * A private constructor keeps the class uninstantiable; it only groups constants.
 */
public final class BasicStringIds {
  private BasicStringIds() {
    // static class
  }

  /**
   * Consecutive from 2131952321 to 2131952347 in name order, one id per app-compat string.
   */
  public static final int abc_action_bar_home_description = 2131952321;

  public static final int abc_action_bar_up_description = 2131952322;

  public static final int abc_action_menu_overflow_description = 2131952323;

  public static final int abc_action_mode_done = 2131952324;

  public static final int abc_activity_chooser_view_see_all = 2131952325;

  public static final int abc_activitychooserview_choose_application = 2131952326;

  public static final int abc_capital_off = 2131952327;

  public static final int abc_capital_on = 2131952328;

  public static final int abc_menu_alt_shortcut_label = 2131952329;

  public static final int abc_menu_ctrl_shortcut_label = 2131952330;

  public static final int abc_menu_delete_shortcut_label = 2131952331;

  public static final int abc_menu_enter_shortcut_label = 2131952332;

  public static final int abc_menu_function_shortcut_label = 2131952333;

  public static final int abc_menu_meta_shortcut_label = 2131952334;

  public static final int abc_menu_shift_shortcut_label = 2131952335;

  public static final int abc_menu_space_shortcut_label = 2131952336;

  public static final int abc_menu_sym_shortcut_label = 2131952337;

  public static final int abc_prepend_shortcut_label = 2131952338;

  public static final int abc_search_hint = 2131952339;

  public static final int abc_searchview_description_clear = 2131952340;

  public static final int abc_searchview_description_query = 2131952341;

  public static final int abc_searchview_description_search = 2131952342;

  public static final int abc_searchview_description_submit = 2131952343;

  public static final int abc_searchview_description_voice = 2131952344;

  public static final int abc_shareactionprovider_share_with = 2131952345;

  public static final int abc_shareactionprovider_share_with_application = 2131952346;

  public static final int abc_toolbar_collapse_description = 2131952347;

  /**
   * The remaining five ids jump to 2131957412 and above; they share names and values with
   * PlayServicesStringIds but are defined separately, so the two classes can drift apart if only
   * one is edited.
   */
  public static final int permission_not_available_message = 2131957412;

  public static final int permission_not_available_open_settings_option = 2131957413;

  public static final int permission_not_available_title = 2131957414;

  public static final int search_menu_title = 2131957532;

  public static final int status_bar_notification_info_overflow = 2131957606;
}
