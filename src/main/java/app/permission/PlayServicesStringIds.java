/*
 * Holds string resource ids as compile-time int constants: app-compat widget labels, the app name,
 * Play services prompts, location permission text, permission-unavailable text and two others. The
 * numbers resolve to the intended strings only if they match the resource table built into the
 * app, so they must change together with it.
 */
package app.permission;

/**
 * Final, with a private constructor, so it serves only as a namespace.
 */
public final class PlayServicesStringIds {
  private PlayServicesStringIds() {
    // static class
  }

  /**
   * The 27 abc_ ids run from 2131952321 to 2131952347, one apart, in name order; BasicStringIds
   * repeats them with the same values.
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
   * app_name, the Play services ids and the location ids have no counterpart in BasicStringIds.
   */
  public static final int app_name = 2131952391;

  /**
   * These ids run from 2131956401 to 2131956416 without gaps; no constant here holds 2131956417,
   * so the sign-in ids continue at 2131956418.
   */
  public static final int common_google_play_services_enable_button = 2131956401;

  public static final int common_google_play_services_enable_text = 2131956402;

  public static final int common_google_play_services_enable_title = 2131956403;

  public static final int common_google_play_services_install_button = 2131956404;

  public static final int common_google_play_services_install_text = 2131956405;

  public static final int common_google_play_services_install_title = 2131956406;

  public static final int common_google_play_services_notification_channel_name = 2131956407;

  public static final int common_google_play_services_notification_ticker = 2131956408;

  public static final int common_google_play_services_unknown_issue = 2131956409;

  public static final int common_google_play_services_unsupported_text = 2131956410;

  public static final int common_google_play_services_update_button = 2131956411;

  public static final int common_google_play_services_update_text = 2131956412;

  public static final int common_google_play_services_update_title = 2131956413;

  public static final int common_google_play_services_updating_text = 2131956414;

  public static final int common_google_play_services_wear_update_text = 2131956415;

  public static final int common_open_on_phone = 2131956416;

  public static final int common_signin_button_text = 2131956418;

  public static final int common_signin_button_text_long = 2131956419;

  /**
   * The two location ids are adjacent, 2131957188 and 2131957189.
   */
  public static final int location_permission_name_for_title = 2131957188;

  public static final int location_permission_settings_message = 2131957189;

  /**
   * From here to the end, every value also appears under the same name in BasicStringIds; a change
   * in one class leaves the other unchanged.
   */
  public static final int permission_not_available_message = 2131957412;

  public static final int permission_not_available_open_settings_option = 2131957413;

  public static final int permission_not_available_title = 2131957414;

  /**
   * The last two ids, 2131957532 and 2131957606, stand apart from the others and from each other.
   */
  public static final int search_menu_title = 2131957532;

  public static final int status_bar_notification_info_overflow = 2131957606;
}
