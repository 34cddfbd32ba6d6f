/*
 * Gives each named string resource the int ID that Android lookups such as Context.getString and
 * Resources.getString take. Each member is a public static final int. Its value follows the
 * platform's 0xPPTTEEEE layout: 0x7f in the top byte for the app's own package, 0x12 as the type
 * byte shared by this class, and an entry index in the low 16 bits. A caller passes one of these
 * constants to a lookup and gets back the text for the current configuration. The class keeps no
 * state and has no methods. Fields are listed in character-code order of their names, and the IDs
 * rise with that order, though not always by one.
 */
package com.zalnetia.profit.money;

/**
 * Final and made only of static constants, so nothing extends it and nothing needs an instance of
 * it. Each field is a constant variable, so the Java compiler copies its value into every class
 * that reads it. If a value here changes and those classes are not rebuilt, they keep passing the
 * old ID to the lookup.
 */
public final class R$string {

  /**
   * Entry index 0. Uppercase L (0x4C) sorts below every lowercase letter, which puts this name
   * ahead of the abc_ block. Names are case-sensitive, so this field and loading (0x7f120182) are
   * two separate resources. Passing one where the other was meant still compiles and returns
   * whatever text that other entry holds. In decimal this ID is 0x7f000000 + 0x120000 = 2130706432
   * + 1179648 = 2131886080.
   */
  public static final int Loading = 0x7f120000;

  /**
   * The abc_ names occupy indices 0x01 through 0x1b, one per field with no gaps: 27 entries that
   * sort together because they share the prefix. Code that shows these labels needs only the
   * constant; the text itself comes from the resource tables at lookup time.
   */
  public static final int abc_action_bar_home_description = 0x7f120001;

  public static final int abc_action_bar_up_description = 0x7f120002;

  public static final int abc_action_menu_overflow_description = 0x7f120003;

  public static final int abc_action_mode_done = 0x7f120004;

  public static final int abc_activity_chooser_view_see_all = 0x7f120005;

  public static final int abc_activitychooserview_choose_application = 0x7f120006;

  public static final int abc_capital_off = 0x7f120007;

  public static final int abc_capital_on = 0x7f120008;

  /**
   * Nine modifier-key labels share the abc_menu_ prefix and the _shortcut_label suffix. They sort
   * by the word in the middle (alt, ctrl, delete, enter, function, meta, shift, space, sym), so
   * their IDs run 0x09 to 0x11 in that order. abc_prepend_shortcut_label follows at 0x12 because
   * 'p' comes after 'm'.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f120009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000c;

  public static final int abc_menu_function_shortcut_label = 0x7f12000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f12000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f12000f;

  public static final int abc_menu_space_shortcut_label = 0x7f120010;

  public static final int abc_menu_sym_shortcut_label = 0x7f120011;

  public static final int abc_prepend_shortcut_label = 0x7f120012;

  public static final int abc_search_hint = 0x7f120013;

  /**
   * The five abc_searchview_description_ entries sort by their last word (clear, query, search,
   * submit, voice), which gives consecutive IDs 0x14 through 0x18.
   */
  public static final int abc_searchview_description_clear = 0x7f120014;

  public static final int abc_searchview_description_query = 0x7f120015;

  public static final int abc_searchview_description_search = 0x7f120016;

  public static final int abc_searchview_description_submit = 0x7f120017;

  public static final int abc_searchview_description_voice = 0x7f120018;

  public static final int abc_shareactionprovider_share_with = 0x7f120019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;

  public static final int abc_toolbar_collapse_description = 0x7f12001b;

  /**
   * Worked decimal value: the base 0x7f120000 is 2131886080 and the entry 0x1c is 28, so this ID
   * is 2131886108. A log or exception that prints a resource ID as a plain int can be matched back
   * to a field by subtracting the base and reading the remainder in hex. The value is positive as
   * an int because the top byte 0x7f is below 0x80.
   */
  public static final int about_us = 0x7f12001c;

  public static final int account_balance = 0x7f12001d;

  public static final int activity_rules = 0x7f12001e;

  public static final int ad = 0x7f12001f;

  public static final int ad_identifier = 0x7f120020;

  public static final int ad_is_loading = 0x7f120021;

  /**
   * The agentweb_ names run contiguously from 0x22 to 0x3c, 27 entries. They come straight after
   * ad_is_loading because "ag" sorts above "ad".
   */
  public static final int agentweb_camera = 0x7f120022;

  public static final int agentweb_cancel = 0x7f120023;

  public static final int agentweb_click_open = 0x7f120024;

  public static final int agentweb_coming_soon_download = 0x7f120025;

  public static final int agentweb_continue = 0x7f120026;

  public static final int agentweb_current_downloaded_length = 0x7f120027;

  public static final int agentweb_current_downloading_progress = 0x7f120028;

  public static final int agentweb_default_page_error = 0x7f120029;

  public static final int agentweb_download = 0x7f12002a;

  public static final int agentweb_download_fail = 0x7f12002b;

  public static final int agentweb_download_task_has_been_exist = 0x7f12002c;

  public static final int agentweb_file_chooser = 0x7f12002d;

  public static final int agentweb_file_download = 0x7f12002e;

  public static final int agentweb_honeycomblow = 0x7f12002f;

  public static final int agentweb_leave = 0x7f120030;

  public static final int agentweb_leave_app_and_go_other_page = 0x7f120031;

  public static final int agentweb_loading = 0x7f120032;

  public static final int agentweb_max_file_length_limit = 0x7f120033;

  public static final int agentweb_message_show_continue = 0x7f120034;

  /**
   * The five agentweb_message_show_ssl_ variants sort by their trailing word (error, expired,
   * hostname_mismatch, not_yet_valid, untrusted), giving IDs 0x35 to 0x39. The matching title,
   * agentweb_title_ssl_error, is not next to them.
   */
  public static final int agentweb_message_show_ssl_error = 0x7f120035;

  public static final int agentweb_message_show_ssl_expired = 0x7f120036;

  public static final int agentweb_message_show_ssl_hostname_mismatch = 0x7f120037;

  public static final int agentweb_message_show_ssl_not_yet_valid = 0x7f120038;

  public static final int agentweb_message_show_ssl_untrusted = 0x7f120039;

  public static final int agentweb_tips = 0x7f12003a;

  /**
   * This sits after agentweb_tips at 0x3a. The two names first differ at the third letter of the
   * last word: "tip" against "tit", and 'p' (0x70) is below 't' (0x74). Related entries can
   * therefore land apart when a shared word is spelled differently.
   */
  public static final int agentweb_title_ssl_error = 0x7f12003b;

  public static final int agentweb_trickter = 0x7f12003c;

  /**
   * The al_exo_ block is contiguous from 0x3d to 0x72, 54 entries: control descriptions first,
   * then download states, item list, track details and track selection. The order comes from the
   * names alone, so adding a name inside the block would move the IDs of those after it.
   */
  public static final int al_exo_controls_cc_disabled_description = 0x7f12003d;

  public static final int al_exo_controls_cc_enabled_description = 0x7f12003e;

  public static final int al_exo_controls_custom_playback_speed = 0x7f12003f;

  public static final int al_exo_controls_fastforward_description = 0x7f120040;

  public static final int al_exo_controls_fullscreen_enter_description = 0x7f120041;

  public static final int al_exo_controls_fullscreen_exit_description = 0x7f120042;

  public static final int al_exo_controls_hide = 0x7f120043;

  public static final int al_exo_controls_next_description = 0x7f120044;

  public static final int al_exo_controls_overflow_hide_description = 0x7f120045;

  public static final int al_exo_controls_overflow_show_description = 0x7f120046;

  public static final int al_exo_controls_pause_description = 0x7f120047;

  public static final int al_exo_controls_play_description = 0x7f120048;

  public static final int al_exo_controls_playback_speed = 0x7f120049;

  public static final int al_exo_controls_playback_speed_normal = 0x7f12004a;

  public static final int al_exo_controls_previous_description = 0x7f12004b;

  public static final int al_exo_controls_repeat_all_description = 0x7f12004c;

  public static final int al_exo_controls_repeat_off_description = 0x7f12004d;

  public static final int al_exo_controls_repeat_one_description = 0x7f12004e;

  public static final int al_exo_controls_rewind_description = 0x7f12004f;

  public static final int al_exo_controls_seek_bar_description = 0x7f120050;

  public static final int al_exo_controls_settings_description = 0x7f120051;

  public static final int al_exo_controls_show = 0x7f120052;

  public static final int al_exo_controls_shuffle_off_description = 0x7f120053;

  public static final int al_exo_controls_shuffle_on_description = 0x7f120054;

  public static final int al_exo_controls_stop_description = 0x7f120055;

  public static final int al_exo_controls_time_placeholder = 0x7f120056;

  public static final int al_exo_controls_vr_description = 0x7f120057;

  public static final int al_exo_download_completed = 0x7f120058;

  public static final int al_exo_download_description = 0x7f120059;

  public static final int al_exo_download_downloading = 0x7f12005a;

  public static final int al_exo_download_failed = 0x7f12005b;

  public static final int al_exo_download_notification_channel_name = 0x7f12005c;

  public static final int al_exo_download_paused = 0x7f12005d;

  public static final int al_exo_download_paused_for_network = 0x7f12005e;

  public static final int al_exo_download_paused_for_wifi = 0x7f12005f;

  public static final int al_exo_download_removing = 0x7f120060;

  public static final int al_exo_item_list = 0x7f120061;

  public static final int al_exo_track_bitrate = 0x7f120062;

  public static final int al_exo_track_mono = 0x7f120063;

  public static final int al_exo_track_resolution = 0x7f120064;

  public static final int al_exo_track_role_alternate = 0x7f120065;

  public static final int al_exo_track_role_closed_captions = 0x7f120066;

  public static final int al_exo_track_role_commentary = 0x7f120067;

  public static final int al_exo_track_role_supplementary = 0x7f120068;

  public static final int al_exo_track_selection_auto = 0x7f120069;

  public static final int al_exo_track_selection_none = 0x7f12006a;

  public static final int al_exo_track_selection_title_audio = 0x7f12006b;

  public static final int al_exo_track_selection_title_text = 0x7f12006c;

  public static final int al_exo_track_selection_title_video = 0x7f12006d;

  public static final int al_exo_track_stereo = 0x7f12006e;

  public static final int al_exo_track_surround = 0x7f12006f;

  /**
   * A name sorts after any name it starts with, so al_exo_track_surround (0x6f) precedes
   * al_exo_track_surround_5_point_1 (0x70). The two numbered variants then compare at '5' against
   * '7'.
   */
  public static final int al_exo_track_surround_5_point_1 = 0x7f120070;

  public static final int al_exo_track_surround_7_point_1 = 0x7f120071;

  public static final int al_exo_track_unknown = 0x7f120072;

  public static final int alert_dialog_title = 0x7f120073;

  public static final int android_animations_lib_name = 0x7f120074;

  public static final int androidx_startup = 0x7f120075;

  public static final int answer_klq = 0x7f120076;

  public static final int answer_pro_num = 0x7f120077;

  /**
   * Like every field in this class, app_name holds only an int ID. Code that needs the actual text
   * must resolve it through a resource lookup; the number carries none of the string.
   */
  public static final int app_name = 0x7f120078;

  public static final int app_version = 0x7f120079;

  public static final int appbar_scrolling_view_behavior = 0x7f12007a;

  /**
   * The applovin_ block spans 0x7b to 0x9b, 33 entries. The gdpr_ screens sort among themselves by
   * their screen word: advertising_partners, analytics_partners, are_you_sure, back_button,
   * learn_more, main_screen, understand.
   */
  public static final int applovin_agree_message = 0x7f12007b;

  public static final int applovin_alt_privacy_policy_text = 0x7f12007c;

  public static final int applovin_continue_button_text = 0x7f12007d;

  public static final int applovin_creative_debugger_disabled_text = 0x7f12007e;

  public static final int applovin_creative_debugger_no_ads_text = 0x7f12007f;

  public static final int applovin_gdpr_advertising_partners_screen_message = 0x7f120080;

  public static final int applovin_gdpr_advertising_partners_screen_title = 0x7f120081;

  public static final int applovin_gdpr_analytics_partners_screen_message = 0x7f120082;

  public static final int applovin_gdpr_analytics_partners_screen_title = 0x7f120083;

  public static final int applovin_gdpr_are_you_sure_screen_message = 0x7f120084;

  public static final int applovin_gdpr_are_you_sure_screen_title = 0x7f120085;

  public static final int applovin_gdpr_back_button_text = 0x7f120086;

  /**
   * These four bullet names differ only in the final digit, so character order matches numeric
   * order here. A name ending in _10 would sort between _1 and _2, because the comparison goes
   * character by character, not by number.
   */
  public static final int applovin_gdpr_learn_more_screen_bullet_1 = 0x7f120087;

  public static final int applovin_gdpr_learn_more_screen_bullet_2 = 0x7f120088;

  public static final int applovin_gdpr_learn_more_screen_bullet_3 = 0x7f120089;

  public static final int applovin_gdpr_learn_more_screen_bullet_4 = 0x7f12008a;

  public static final int applovin_gdpr_learn_more_screen_message_1 = 0x7f12008b;

  public static final int applovin_gdpr_learn_more_screen_message_2 = 0x7f12008c;

  public static final int applovin_gdpr_main_screen_analytics_purposes_switch_text = 0x7f12008d;

  public static final int applovin_gdpr_main_screen_learn_more_button_text = 0x7f12008e;

  public static final int applovin_gdpr_main_screen_message = 0x7f12008f;

  public static final int applovin_gdpr_main_screen_personalized_advertising_purposes_switch_text = 0x7f120090;

  public static final int applovin_gdpr_main_screen_pp_and_tos_switch_text = 0x7f120091;

  public static final int applovin_gdpr_main_screen_privacy_policy_switch_text = 0x7f120092;

  public static final int applovin_gdpr_main_screen_title = 0x7f120093;

  public static final int applovin_gdpr_understand_and_continue_button_text = 0x7f120094;

  public static final int applovin_learn_more_screen_title = 0x7f120095;

  public static final int applovin_list_item_image_description = 0x7f120096;

  public static final int applovin_pp_and_tos_title = 0x7f120097;

  public static final int applovin_pp_title = 0x7f120098;

  public static final int applovin_privacy_policy_text = 0x7f120099;

  public static final int applovin_terms_of_service_text = 0x7f12009a;

  public static final int applovin_terms_of_use_text = 0x7f12009b;

  public static final int awards_total = 0x7f12009c;

  public static final int back = 0x7f12009d;

  public static final int bad_link = 0x7f12009e;

  public static final int bgm = 0x7f12009f;

  public static final int big_red_bag = 0x7f1200a0;

  public static final int bind_yqm_fail = 0x7f1200a1;

  public static final int bind_yqm_success = 0x7f1200a2;

  public static final int bottom_sheet_behavior = 0x7f1200a3;

  public static final int bp_top_sy = 0x7f1200a4;

  /**
   * The four brvah_ load states sort as complete, end, failed, loading, giving IDs 0xa5 to 0xa8.
   * That order is alphabetical and does not match any sequence in which the states occur.
   */
  public static final int brvah_load_complete = 0x7f1200a5;

  public static final int brvah_load_end = 0x7f1200a6;

  public static final int brvah_load_failed = 0x7f1200a7;

  public static final int brvah_loading = 0x7f1200a8;

  public static final int calendar_title = 0x7f1200a9;

  public static final int campaign_appName = 0x7f1200aa;

  public static final int campaign_iconUrl = 0x7f1200ab;

  public static final int campaign_imageUrl = 0x7f1200ac;

  public static final int can_tx = 0x7f1200ad;

  public static final int can_tx_paypal = 0x7f1200ae;

  public static final int cash_is_get = 0x7f1200af;

  public static final int cg_task = 0x7f1200b0;

  public static final int character_counter_content_description = 0x7f1200b1;

  public static final int character_counter_overflowed_content_description = 0x7f1200b2;

  public static final int character_counter_pattern = 0x7f1200b3;

  /**
   * The next field, chat_red_bag_officer, has value 0x7f1200b6 rather than 0xb5. An ID therefore
   * cannot be worked out by counting fields from the top of the class; refer to it by name.
   */
  public static final int chat_red_bag = 0x7f1200b4;

  public static final int chat_red_bag_officer = 0x7f1200b6;

  public static final int chat_red_bag_officer_tips = 0x7f1200b7;

  public static final int chat_red_bag_zz = 0x7f1200b8;

  public static final int chat_someone_at = 0x7f1200b9;

  public static final int chip_text = 0x7f1200ba;

  public static final int clear_text_end_icon_content_description = 0x7f1200bb;

  public static final int click_again_back = 0x7f1200bc;

  public static final int click_see = 0x7f1200bd;

  public static final int click_share_friend = 0x7f1200be;

  public static final int click_too_often = 0x7f1200bf;

  public static final int close = 0x7f1200c0;

  public static final int coin_income = 0x7f1200c1;

  /**
   * The com_facebook_ block comes before common_google_play_services_ because "com_" and "comm"
   * first differ at the fourth character, and '_' (0x5f) is below 'm' (0x6d). It covers 0xc2 to
   * 0xd8, 23 entries.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f1200c2;

  public static final int com_facebook_image_download_unknown_error = 0x7f1200c3;

  public static final int com_facebook_internet_permission_error_message = 0x7f1200c4;

  public static final int com_facebook_internet_permission_error_title = 0x7f1200c5;

  public static final int com_facebook_like_button_liked = 0x7f1200c6;

  public static final int com_facebook_like_button_not_liked = 0x7f1200c7;

  public static final int com_facebook_loading = 0x7f1200c8;

  public static final int com_facebook_loginview_cancel_action = 0x7f1200c9;

  public static final int com_facebook_loginview_log_in_button = 0x7f1200ca;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f1200cb;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f1200cc;

  public static final int com_facebook_loginview_log_out_action = 0x7f1200cd;

  public static final int com_facebook_loginview_log_out_button = 0x7f1200ce;

  public static final int com_facebook_loginview_logged_in_as = 0x7f1200cf;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1200d0;

  public static final int com_facebook_send_button_text = 0x7f1200d1;

  public static final int com_facebook_share_button_text = 0x7f1200d2;

  public static final int com_facebook_smart_device_instructions = 0x7f1200d3;

  public static final int com_facebook_smart_device_instructions_or = 0x7f1200d4;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f1200d5;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f1200d6;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f1200d7;

  public static final int com_facebook_tooltip_default = 0x7f1200d8;

  /**
   * The common_google_play_services_ entries run from 0xd9 to 0xe7, 15 contiguous IDs. The enable,
   * install and update groups each have a button, text and title entry, sorted in that order.
   */
  public static final int common_google_play_services_enable_button = 0x7f1200d9;

  public static final int common_google_play_services_enable_text = 0x7f1200da;

  public static final int common_google_play_services_enable_title = 0x7f1200db;

  public static final int common_google_play_services_install_button = 0x7f1200dc;

  public static final int common_google_play_services_install_text = 0x7f1200dd;

  public static final int common_google_play_services_install_title = 0x7f1200de;

  public static final int common_google_play_services_notification_channel_name = 0x7f1200df;

  public static final int common_google_play_services_notification_ticker = 0x7f1200e0;

  public static final int common_google_play_services_unknown_issue = 0x7f1200e1;

  public static final int common_google_play_services_unsupported_text = 0x7f1200e2;

  public static final int common_google_play_services_update_button = 0x7f1200e3;

  public static final int common_google_play_services_update_text = 0x7f1200e4;

  public static final int common_google_play_services_update_title = 0x7f1200e5;

  public static final int common_google_play_services_updating_text = 0x7f1200e6;

  public static final int common_google_play_services_wear_update_text = 0x7f1200e7;

  public static final int common_open_on_phone = 0x7f1200e8;

  public static final int common_signin_button_text = 0x7f1200e9;

  public static final int common_signin_button_text_long = 0x7f1200ea;

  public static final int config_fail = 0x7f1200eb;

  public static final int contact_us = 0x7f1200ec;

  public static final int contact_us_key_word = 0x7f1200ed;

  public static final int content_empty = 0x7f1200ee;

  public static final int convert = 0x7f1200ef;

  public static final int copy_fail = 0x7f1200f0;

  public static final int copy_link = 0x7f1200f1;

  public static final int copy_succ = 0x7f1200f2;

  public static final int countdown = 0x7f1200f3;

  /**
   * d_open_app follows countdown, and day_rank follows d_open_app. At the second character '_'
   * (0x5f) is below 'a' (0x61), so a one-letter prefix with an underscore sorts ahead of longer
   * words that start with the same letter.
   */
  public static final int d_open_app = 0x7f1200f4;

  public static final int day_rank = 0x7f1200f5;

  public static final int day_sign = 0x7f1200f6;

  public static final int day_sign_tip = 0x7f1200f7;

  public static final int day_task = 0x7f1200f8;

  public static final int day_top_jl = 0x7f1200f9;

  /**
   * This field, like google_api_key and the other configuration-sounding names further down, holds
   * only a resource ID. Reading the configured text takes a getString call with this constant.
   */
  public static final int default_web_client_id = 0x7f1200fa;

  /**
   * defaults follows default_web_client_id because the two first differ after "default", where '_'
   * (0x5f) is below 's' (0x73).
   */
  public static final int defaults = 0x7f1200fb;

  public static final int determine = 0x7f1200fc;

  public static final int dh_success = 0x7f1200fd;

  /**
   * did_you_happy has value 0x7f1200ff, two above dh_success at 0xfd. It is another place where
   * the values step by more than one between neighbouring fields.
   */
  public static final int did_you_happy = 0x7f1200ff;

  public static final int do_you_like = 0x7f120100;

  public static final int dot_you_code = 0x7f120101;

  public static final int downloading = 0x7f120102;

  /**
   * The dy names mix upper- and lowercase. The eight-bit character codes put dyAction_ before
   * dyEffect_ before dyStrategy_ ('A' < 'E' < 'S'), and the whole group after downloading because
   * 'y' is above 'o'. Within each group the entries run consecutively: 0x103 to 0x107, 0x108 to
   * 0x10b, then 0x10c to 0x113.
   */
  public static final int dyAction_getClick = 0x7f120103;

  public static final int dyAction_getLogicClick = 0x7f120104;

  public static final int dyAction_getLongClick = 0x7f120105;

  public static final int dyAction_getMove = 0x7f120106;

  public static final int dyAction_getWobble = 0x7f120107;

  public static final int dyEffect_getCountDown = 0x7f120108;

  public static final int dyEffect_getVisible = 0x7f120109;

  public static final int dyEffect_getVisibleParam = 0x7f12010a;

  public static final int dyEffect_getWobble = 0x7f12010b;

  public static final int dyStrategy_feedback = 0x7f12010c;

  public static final int dyStrategy_getActivity = 0x7f12010d;

  public static final int dyStrategy_getClose = 0x7f12010e;

  public static final int dyStrategy_getDeeplink = 0x7f12010f;

  public static final int dyStrategy_getDownload = 0x7f120110;

  public static final int dyStrategy_notice = 0x7f120111;

  public static final int dyStrategy_permissionInfo = 0x7f120112;

  public static final int dyStrategy_privateAddress = 0x7f120113;

  public static final int earnings = 0x7f120114;

  /**
   * email_error at 0x115 comes before email_error02 through email_error06 (0x116 to 0x11a), since
   * the shorter name is a prefix of the others. No email_error01 field exists, so the unsuffixed
   * name is the first of the six.
   */
  public static final int email_error = 0x7f120115;

  public static final int email_error02 = 0x7f120116;

  public static final int email_error03 = 0x7f120117;

  public static final int email_error04 = 0x7f120118;

  public static final int email_error05 = 0x7f120119;

  public static final int email_error06 = 0x7f12011a;

  public static final int error_icon_content_description = 0x7f12011b;

  public static final int event_description = 0x7f12011c;

  public static final int every_friend_get = 0x7f12011d;

  public static final int expected_to_day = 0x7f12011e;

  public static final int exposed_dropdown_menu_content_description = 0x7f12011f;

  public static final int fab_transformation_scrim_behavior = 0x7f120120;

  public static final int fab_transformation_sheet_behavior = 0x7f120121;

  public static final int facebook_app_id = 0x7f120122;

  public static final int facebook_client_token = 0x7f120123;

  public static final int fb_login_protocol_scheme = 0x7f120124;

  public static final int fcm_fallback_notification_channel_label = 0x7f120125;

  public static final int feed_back_up_re = 0x7f120126;

  public static final int feedback_success = 0x7f120127;

  public static final int feel_sorry = 0x7f120128;

  public static final int find_new_version = 0x7f120129;

  public static final int finish = 0x7f12012a;

  public static final int five_star = 0x7f12012b;

  public static final int fl = 0x7f12012c;

  public static final int friend_code = 0x7f12012d;

  public static final int friend_list = 0x7f12012e;

  public static final int friend_list_code = 0x7f12012f;

  public static final int game_sound = 0x7f120130;

  public static final int gcm_defaultSenderId = 0x7f120131;

  public static final int get = 0x7f120132;

  public static final int get_bag_task_fail = 0x7f120133;

  public static final int get_gift_tom = 0x7f120134;

  public static final int get_it_tom = 0x7f120135;

  public static final int get_now = 0x7f120136;

  public static final int get_rank_top = 0x7f120137;

  public static final int get_redbag_dialog_tips = 0x7f120138;

  public static final int get_redbag_success_tips = 0x7f120139;

  public static final int get_task_tx = 0x7f12013a;

  public static final int get_token_fail = 0x7f12013b;

  public static final int get_tx_list_fail = 0x7f12013c;

  public static final int get_zz = 0x7f12013d;

  public static final int go_make_money_tips = 0x7f12013e;

  public static final int go_play = 0x7f12013f;

  public static final int go_spin = 0x7f120140;

  public static final int good_reviews = 0x7f120141;

  public static final int google_api_key = 0x7f120142;

  public static final int google_app_id = 0x7f120143;

  public static final int google_crash_reporting_api_key = 0x7f120144;

  public static final int google_storage_bucket = 0x7f120145;

  public static final int group_new_text01 = 0x7f120146;

  public static final int group_new_text02 = 0x7f120147;

  public static final int gx_geting = 0x7f120148;

  public static final int have_not_tx = 0x7f120149;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12014a;

  public static final int history_amount = 0x7f12014b;

  public static final int history_date = 0x7f12014c;

  public static final int history_pay = 0x7f12014d;

  public static final int history_state = 0x7f12014e;

  /**
   * The five history_state_ suffixes sort as cg, jj, sb, shz, zfz. sb comes before shz because 'b'
   * is below 'h', which gives consecutive IDs 0x14f to 0x153.
   */
  public static final int history_state_cg = 0x7f12014f;

  public static final int history_state_jj = 0x7f120150;

  public static final int history_state_sb = 0x7f120151;

  public static final int history_state_shz = 0x7f120152;

  public static final int history_state_zfz = 0x7f120153;

  public static final int how_get_cash = 0x7f120154;

  /**
   * All the how_get_content entries sort before all the how_get_title entries ('c' below 't'). The
   * content and title for one step sit three IDs apart: content1 is 0x155 and title1 is 0x158.
   * Pair them by the trailing digit, not by position.
   */
  public static final int how_get_content1 = 0x7f120155;

  public static final int how_get_content2 = 0x7f120156;

  public static final int how_get_content3 = 0x7f120157;

  public static final int how_get_title1 = 0x7f120158;

  public static final int how_get_title2 = 0x7f120159;

  public static final int how_get_title3 = 0x7f12015a;

  public static final int how_invite_friend = 0x7f12015b;

  public static final int how_invite_friend_amd_get = 0x7f12015c;

  /**
   * The ia_ prefix groups six consecutive entries, 0x15d to 0x162. ia_str_video_error comes before
   * the ia_video_ names because 's' is below 'v'.
   */
  public static final int ia_str_video_error = 0x7f12015d;

  public static final int ia_video_app_info_text = 0x7f12015e;

  public static final int ia_video_before_skip_format = 0x7f12015f;

  public static final int ia_video_install_now_text = 0x7f120160;

  public static final int ia_video_instant_install_text = 0x7f120161;

  public static final int ia_video_skip_text = 0x7f120162;

  public static final int icon_content_description = 0x7f120163;

  public static final int in_tx_info_tip = 0x7f120164;

  public static final int input_code = 0x7f120165;

  public static final int input_code_can_get = 0x7f120166;

  public static final int input_email = 0x7f120167;

  public static final int input_friend_code = 0x7f120168;

  public static final int input_my_code = 0x7f120169;

  public static final int insufficient_balance = 0x7f12016a;

  public static final int invitation_skills = 0x7f12016b;

  public static final int invitation_skills_content = 0x7f12016c;

  public static final int invite_can_tx = 0x7f12016d;

  public static final int invite_fd = 0x7f12016e;

  public static final int invite_fd_add_pro = 0x7f12016f;

  public static final int invite_fl = 0x7f120170;

  public static final int invite_friend = 0x7f120171;

  public static final int invite_new_turntable_tip = 0x7f120172;

  public static final int invite_notice_tip = 0x7f120173;

  public static final int invite_now = 0x7f120174;

  public static final int invite_rank = 0x7f120175;

  /**
   * The three invite_reward_rule entries are numbered 1 to 3 with single digits, so their IDs
   * 0x176 to 0x178 follow that numbering. The same holds for the other single-digit series in this
   * class, such as main_menu01 to main_menu05.
   */
  public static final int invite_reward_rule1 = 0x7f120176;

  public static final int invite_reward_rule2 = 0x7f120177;

  public static final int invite_reward_rule3 = 0x7f120178;

  public static final int invite_withdraw_log = 0x7f120179;

  public static final int is_sign_today = 0x7f12017a;

  public static final int keep_going = 0x7f12017b;

  /**
   * level_title has value 0x7f12017d while keep_going just above is 0x17b. As elsewhere,
   * neighbouring fields do not always differ by one.
   */
  public static final int level_title = 0x7f12017d;

  public static final int limit_evevt_tip = 0x7f12017e;

  public static final int limit_get_pos = 0x7f12017f;

  public static final int limit_invite_tip = 0x7f120180;

  public static final int limit_tx_but_text = 0x7f120181;

  /**
   * The lowercase twin of Loading: entry 0x182, decimal 2131886080 + 386 = 2131886466. Both names
   * can be looked up independently and may resolve to different text.
   */
  public static final int loading = 0x7f120182;

  public static final int login_can_tx = 0x7f120183;

  public static final int login_fail = 0x7f120184;

  public static final int login_give_up_tx = 0x7f120185;

  public static final int login_login_tx = 0x7f120186;

  public static final int login_success = 0x7f120187;

  public static final int login_to_tx = 0x7f120188;

  /**
   * look_video_get_red_bag is 0x18b and lottery_but is 0x18d, so the ID runs from login_to_tx
   * (0x188) onward also step by more than one.
   */
  public static final int look_video_get_red_bag = 0x7f12018b;

  public static final int lottery_but = 0x7f12018d;

  public static final int luck_slot = 0x7f12018e;

  public static final int luck_thank_you = 0x7f12018f;

  public static final int lx_kf = 0x7f120190;

  public static final int lx_kf_edit_01 = 0x7f120191;

  public static final int lx_kf_edit_02 = 0x7f120192;

  public static final int lx_kf_tip = 0x7f120193;

  public static final int lx_kf_up_data = 0x7f120194;

  /**
   * The mSplashData_ names sort after lx_kf_up_data and before main_chat_top. Comparing "mS" with
   * "ma", uppercase 'S' (0x53) is below 'a' (0x61), so the capital letter pulls these six entries
   * (0x195 to 0x19a) ahead of every other "m" name that follows.
   */
  public static final int mSplashData_setAdClickText = 0x7f120195;

  public static final int mSplashData_setAppInfo = 0x7f120196;

  public static final int mSplashData_setCountDownText = 0x7f120197;

  public static final int mSplashData_setLogoImage = 0x7f120198;

  public static final int mSplashData_setLogoText = 0x7f120199;

  public static final int mSplashData_setNoticeImage = 0x7f12019a;

  public static final int main_chat_top = 0x7f12019b;

  public static final int main_menu01 = 0x7f12019c;

  public static final int main_menu02 = 0x7f12019d;

  public static final int main_menu03 = 0x7f12019e;

  public static final int main_menu04 = 0x7f12019f;

  public static final int main_menu05 = 0x7f1201a0;

  public static final int main_start = 0x7f1201a1;

  public static final int main_xy = 0x7f1201a2;

  /**
   * The mbridge_ block covers 0x1a3 to 0x1b8, 22 entries. The feedback-dialog names sort before
   * the reward names because "cm" is below "re".
   */
  public static final int mbridge_cm_feedback_btn_text = 0x7f1201a3;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1201a4;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1201a5;

  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1201a6;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1201a7;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1201a8;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1201a9;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1201aa;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1201ab;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1201ac;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1201ad;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f1201ae;

  public static final int mbridge_reward_appdesc = 0x7f1201af;

  public static final int mbridge_reward_apptitle = 0x7f1201b0;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1201b1;

  public static final int mbridge_reward_endcard_ad = 0x7f1201b2;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f1201b3;

  public static final int mbridge_reward_heat_count_unit = 0x7f1201b4;

  public static final int mbridge_reward_install = 0x7f1201b5;

  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1201b6;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1201b7;

  public static final int mbridge_reward_viewed_text_str = 0x7f1201b8;

  public static final int messenger_send_button_text = 0x7f1201b9;

  public static final int more = 0x7f1201ba;

  public static final int more_coin_tx = 0x7f1201bb;

  public static final int more_coin_tx2 = 0x7f1201bc;

  public static final int more_mj_tx = 0x7f1201bd;

  public static final int more_mj_tx2 = 0x7f1201be;

  public static final int msg_cant_empty = 0x7f1201bf;

  /**
   * The mtrl_ block is the longest contiguous run in this area, 0x1c0 to 0x1e1, 34 entries. The
   * picker names inside it sort by the word after mtrl_picker_, so the range-header variants sit
   * together at 0x1d2 to 0x1d6.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1201c0;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1201c1;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201c2;

  public static final int mtrl_picker_a11y_next_month = 0x7f1201c3;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1201c4;

  public static final int mtrl_picker_announce_current_selection = 0x7f1201c5;

  public static final int mtrl_picker_cancel = 0x7f1201c6;

  public static final int mtrl_picker_confirm = 0x7f1201c7;

  public static final int mtrl_picker_date_header_selected = 0x7f1201c8;

  public static final int mtrl_picker_date_header_title = 0x7f1201c9;

  public static final int mtrl_picker_date_header_unselected = 0x7f1201ca;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1201cb;

  public static final int mtrl_picker_invalid_format = 0x7f1201cc;

  public static final int mtrl_picker_invalid_format_example = 0x7f1201cd;

  public static final int mtrl_picker_invalid_format_use = 0x7f1201ce;

  public static final int mtrl_picker_invalid_range = 0x7f1201cf;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1201d0;

  public static final int mtrl_picker_out_of_range = 0x7f1201d1;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201d2;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201d3;

  public static final int mtrl_picker_range_header_selected = 0x7f1201d4;

  public static final int mtrl_picker_range_header_title = 0x7f1201d5;

  public static final int mtrl_picker_range_header_unselected = 0x7f1201d6;

  public static final int mtrl_picker_save = 0x7f1201d7;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1201d8;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201d9;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201da;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1201db;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1201dc;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1201dd;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201de;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1201df;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201e0;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1201e1;

  public static final int my_gift = 0x7f1201e2;

  public static final int my_tx_info_tip = 0x7f1201e3;

  public static final int my_yqm = 0x7f1201e4;

  public static final int net_error = 0x7f1201e5;

  public static final int new_pig_tip = 0x7f1201e6;

  public static final int new_user_gift = 0x7f1201e7;

  public static final int new_user_rewards = 0x7f1201e8;

  public static final int newest_version_code = 0x7f1201e9;

  public static final int newest_version_content = 0x7f1201ea;

  public static final int next_pass_level = 0x7f1201eb;

  public static final int no_red_bag = 0x7f1201ec;

  public static final int no_spin_num = 0x7f1201ed;

  public static final int no_thank_you = 0x7f1201ee;

  public static final int no_way_add_pro = 0x7f1201ef;

  public static final int not_in_rank = 0x7f1201f0;

  public static final int not_need_ad = 0x7f1201f1;

  public static final int not_net_work = 0x7f1201f2;

  public static final int not_time_later = 0x7f1201f3;

  public static final int num_pass = 0x7f1201f4;

  public static final int num_video = 0x7f1201f5;

  public static final int number_one_yesterday = 0x7f1201f6;

  /**
   * Digits sort below letters. online_10_min (0x1f7) comes before online_sign (0x1f8) because '1'
   * (0x31) is below 's' (0x73). In the same way open_5_game precedes open_one_game a few fields
   * down.
   */
  public static final int online_10_min = 0x7f1201f7;

  public static final int online_sign = 0x7f1201f8;

  public static final int open = 0x7f1201f9;

  public static final int open_5_game = 0x7f1201fa;

  public static final int open_one_game = 0x7f1201fb;

  public static final int pass_level = 0x7f1201fc;

  public static final int pass_level_go_next = 0x7f1201fd;

  public static final int pass_lv1_get = 0x7f1201fe;

  public static final int password_toggle_content_description = 0x7f1201ff;

  /**
   * The four path_password_ names sort as eye, eye_mask_strike_through, eye_mask_visible,
   * strike_through, giving IDs 0x200 to 0x203. Each longer name follows the shorter name it starts
   * with.
   */
  public static final int path_password_eye = 0x7f120200;

  public static final int path_password_eye_mask_strike_through = 0x7f120201;

  public static final int path_password_eye_mask_visible = 0x7f120202;

  public static final int path_password_strike_through = 0x7f120203;

  public static final int pay_type = 0x7f120204;

  public static final int pick_up_directly = 0x7f120205;

  /**
   * The eight pickerview_ labels sort alphabetically (cancel, day, hours, minutes, month, seconds,
   * submit, year), not in calendar order. A caller that wants them in time order must arrange them
   * itself, not rely on ascending IDs.
   */
  public static final int pickerview_cancel = 0x7f120206;

  public static final int pickerview_day = 0x7f120207;

  public static final int pickerview_hours = 0x7f120208;

  public static final int pickerview_minutes = 0x7f120209;

  public static final int pickerview_month = 0x7f12020a;

  public static final int pickerview_seconds = 0x7f12020b;

  public static final int pickerview_submit = 0x7f12020c;

  public static final int pickerview_year = 0x7f12020d;

  public static final int piggy_bank_tip = 0x7f12020e;

  public static final int play_5_min = 0x7f12020f;

  public static final int play_game_get_spin = 0x7f120210;

  public static final int play_game_get_spin_new = 0x7f120211;

  public static final int please_wait = 0x7f120212;

  public static final int pos_not_full = 0x7f120213;

  public static final int pos_tx = 0x7f120214;

  public static final int privacy_agreement_main = 0x7f120215;

  public static final int privacy_key_word = 0x7f120216;

  public static final int privacy_policy = 0x7f120217;

  public static final int prize_pool = 0x7f120218;

  public static final int project_id = 0x7f120219;

  public static final int qi_friend_share = 0x7f12021a;

  public static final int qr_code_download = 0x7f12021b;

  public static final int qr_invite = 0x7f12021c;

  public static final int qr_wile_get = 0x7f12021d;

  public static final int random_reward = 0x7f12021e;

  public static final int rank_text = 0x7f12021f;

  public static final int rank_tips = 0x7f120220;

  public static final int received = 0x7f120221;

  public static final int red_beg_piggy_bank = 0x7f120222;

  public static final int redbag_info_fail = 0x7f120223;

  public static final int redeem_code = 0x7f120224;

  public static final int redeem_code_tips = 0x7f120225;

  public static final int remaining_tx = 0x7f120226;

  public static final int remind_me_get = 0x7f120227;

  public static final int repeated_click = 0x7f120228;

  public static final int roulette_draw = 0x7f120229;

  public static final int save_album = 0x7f12022a;

  public static final int save_fail = 0x7f12022b;

  public static final int save_success = 0x7f12022c;

  public static final int search_menu_title = 0x7f12022d;

  public static final int sele_text_qd = 0x7f12022e;

  public static final int sele_text_qx = 0x7f12022f;

  public static final int sele_text_xz = 0x7f120230;

  public static final int select_browser = 0x7f120231;

  public static final int set = 0x7f120232;

  public static final int share_game_fd = 0x7f120233;

  public static final int share_link = 0x7f120234;

  /**
   * sigin_video_num (0x235) sorts before sign24_get because "sigi" and "sign" differ at 'i'
   * against 'n'. sign24_get then comes before sign_bonus because '2' (0x32) is below '_' (0x5f).
   */
  public static final int sigin_video_num = 0x7f120235;

  public static final int sign24_get = 0x7f120236;

  public static final int sign_bonus = 0x7f120237;

  /**
   * The sign_day01 to sign_day06 IDs are consecutive, 0x238 to 0x23d. The next field, sign_fail,
   * is 0x23f, so a loop that adds an offset to sign_day01 is only correct for offsets 0 through 5.
   */
  public static final int sign_day01 = 0x7f120238;

  public static final int sign_day02 = 0x7f120239;

  public static final int sign_day03 = 0x7f12023a;

  public static final int sign_day04 = 0x7f12023b;

  public static final int sign_day05 = 0x7f12023c;

  public static final int sign_day06 = 0x7f12023d;

  public static final int sign_fail = 0x7f12023f;

  public static final int sign_info_fail = 0x7f120240;

  public static final int sign_sequence = 0x7f120241;

  public static final int sign_success = 0x7f120242;

  public static final int sk_bank_card_num = 0x7f120243;

  public static final int sk_name = 0x7f120244;

  public static final int sk_zz_tip = 0x7f120245;

  public static final int skinfo = 0x7f120246;

  /**
   * The four skip_rewarded_dialog_ entries sort as close_button, keep_watching, sub_title, title.
   * The title therefore has the highest ID of the group (0x24a), even though it is likely shown
   * above the others.
   */
  public static final int skip_rewarded_dialog_close_button = 0x7f120247;

  public static final int skip_rewarded_dialog_keep_watching = 0x7f120248;

  public static final int skip_rewarded_dialog_sub_title = 0x7f120249;

  public static final int skip_rewarded_dialog_title = 0x7f12024a;

  /**
   * The slot_ names run from 0x24b to 0x254 without gaps. Their order is alphabetical by the word
   * after slot_, so slot_tips_top comes just before slot_tx_success.
   */
  public static final int slot_get_tip = 0x7f12024b;

  public static final int slot_gift = 0x7f12024c;

  public static final int slot_how_get_coin = 0x7f12024d;

  public static final int slot_how_tips = 0x7f12024e;

  public static final int slot_icon = 0x7f12024f;

  public static final int slot_need_coin = 0x7f120250;

  public static final int slot_no_ad = 0x7f120251;

  public static final int slot_num_next_day = 0x7f120252;

  public static final int slot_tips_top = 0x7f120253;

  public static final int slot_tx_success = 0x7f120254;

  public static final int star_4_8 = 0x7f120255;

  public static final int status_bar_notification_info_overflow = 0x7f120256;

  public static final int still_rank = 0x7f120257;

  public static final int super_red_bag = 0x7f120258;

  public static final int super_red_tip01 = 0x7f120259;

  public static final int super_red_tip02 = 0x7f12025a;

  public static final int super_red_tip03 = 0x7f12025b;

  public static final int task_info_fail = 0x7f12025c;

  public static final int tell_later = 0x7f12025d;

  public static final int thanks_feed_back = 0x7f12025e;

  public static final int through = 0x7f12025f;

  public static final int to_be_number1 = 0x7f120260;

  public static final int to_complete = 0x7f120261;

  public static final int to_the_account = 0x7f120262;

  public static final int today_num_is0 = 0x7f120263;

  public static final int tomorrow_tx = 0x7f120264;

  /**
   * The tt_ block is the largest, 0x265 to 0x2eb. tt_00_00 heads it because '0' is below every
   * letter. Within the block, names that share a longer prefix stay together: tt_error_ at 0x281
   * to 0x296 and tt_render_ at 0x2b8 to 0x2be.
   */
  public static final int tt_00_00 = 0x7f120265;

  public static final int tt_ad = 0x7f120266;

  public static final int tt_ad_clicked_text = 0x7f120267;

  public static final int tt_ad_close_text = 0x7f120268;

  public static final int tt_ad_data_error = 0x7f120269;

  /**
   * tt_ad_is_closed and the other tt_ad_ names sort before tt_adslot_empty because "tt_ad_" and
   * "tt_ads" differ at '_' (0x5f) against 's' (0x73).
   */
  public static final int tt_ad_is_closed = 0x7f12026a;

  public static final int tt_ad_logo_txt = 0x7f12026b;

  public static final int tt_ad_showed_text = 0x7f12026c;

  public static final int tt_adslot_empty = 0x7f12026d;

  public static final int tt_adslot_id_error = 0x7f12026e;

  public static final int tt_adslot_size_empty = 0x7f12026f;

  public static final int tt_adtype_not_match_rit = 0x7f120270;

  public static final int tt_app_empty = 0x7f120271;

  public static final int tt_app_name = 0x7f120272;

  public static final int tt_auto_play_cancel_text = 0x7f120273;

  public static final int tt_banner_ad_load_image_error = 0x7f120274;

  public static final int tt_cancel = 0x7f120275;

  public static final int tt_choose_language = 0x7f120276;

  public static final int tt_click_to_replay = 0x7f120277;

  public static final int tt_comment_num = 0x7f120278;

  public static final int tt_comment_num_backup = 0x7f120279;

  public static final int tt_comment_score = 0x7f12027a;

  public static final int tt_confirm_download = 0x7f12027b;

  public static final int tt_confirm_download_have_app_name = 0x7f12027c;

  public static final int tt_content_type = 0x7f12027d;

  public static final int tt_count_down_view = 0x7f12027e;

  public static final int tt_dislike_header_tv_back = 0x7f12027f;

  public static final int tt_dislike_header_tv_title = 0x7f120280;

  public static final int tt_error_access_method_pass = 0x7f120281;

  public static final int tt_error_ad_able_false_msg = 0x7f120282;

  public static final int tt_error_ad_sec_false_msg = 0x7f120283;

  public static final int tt_error_ad_type = 0x7f120284;

  public static final int tt_error_adtype_differ = 0x7f120285;

  public static final int tt_error_apk_sign_check_error = 0x7f120286;

  public static final int tt_error_code_adcount_error = 0x7f120287;

  public static final int tt_error_code_click_event_error = 0x7f120288;

  public static final int tt_error_image_size = 0x7f120289;

  public static final int tt_error_media_id = 0x7f12028a;

  public static final int tt_error_media_type = 0x7f12028b;

  public static final int tt_error_new_register_limit = 0x7f12028c;

  public static final int tt_error_origin_ad_error = 0x7f12028d;

  public static final int tt_error_package_name = 0x7f12028e;

  public static final int tt_error_redirect = 0x7f12028f;

  public static final int tt_error_request_invalid = 0x7f120290;

  public static final int tt_error_slot_id_app_id_differ = 0x7f120291;

  public static final int tt_error_splash_ad_type = 0x7f120292;

  public static final int tt_error_union_os_error = 0x7f120293;

  public static final int tt_error_union_sdk_too_old = 0x7f120294;

  public static final int tt_error_unknow = 0x7f120295;

  public static final int tt_error_verify_reward = 0x7f120296;

  public static final int tt_feedback_experience_text = 0x7f120297;

  public static final int tt_feedback_submit_text = 0x7f120298;

  public static final int tt_feedback_thank_text = 0x7f120299;

  public static final int tt_frequent_call_erroe = 0x7f12029a;

  public static final int tt_full_screen_skip_tx = 0x7f12029b;

  public static final int tt_get_reward = 0x7f12029c;

  public static final int tt_init_setting_config_not_complete = 0x7f12029d;

  public static final int tt_insert_ad_load_image_error = 0x7f12029e;

  public static final int tt_label_cancel = 0x7f12029f;

  public static final int tt_label_ok = 0x7f1202a0;

  public static final int tt_lack_android_manifest_configuration = 0x7f1202a1;

  public static final int tt_load_creative_icon_error = 0x7f1202a2;

  public static final int tt_load_creative_icon_response_error = 0x7f1202a3;

  public static final int tt_load_failed_text = 0x7f1202a4;

  public static final int tt_load_success_text = 0x7f1202a5;

  public static final int tt_loading_language = 0x7f1202a6;

  public static final int tt_logo_cn = 0x7f1202a7;

  public static final int tt_logo_en = 0x7f1202a8;

  public static final int tt_msgPlayable = 0x7f1202a9;

  /**
   * tt_negtiveBtnBtnText precedes tt_negtive_txt because 'B' (0x42) is below '_' (0x5f).
   * Mixed-case names can therefore sort ahead of snake-case names with the same stem.
   */
  public static final int tt_negtiveBtnBtnText = 0x7f1202aa;

  public static final int tt_negtive_txt = 0x7f1202ab;

  public static final int tt_net_error = 0x7f1202ac;

  public static final int tt_no_ad = 0x7f1202ad;

  public static final int tt_no_ad_parse = 0x7f1202ae;

  public static final int tt_no_network = 0x7f1202af;

  public static final int tt_parse_fail = 0x7f1202b0;

  public static final int tt_permission_denied = 0x7f1202b1;

  public static final int tt_playable_btn_play = 0x7f1202b2;

  public static final int tt_postiveBtnText = 0x7f1202b3;

  public static final int tt_postiveBtnTextPlayable = 0x7f1202b4;

  public static final int tt_postive_txt = 0x7f1202b5;

  public static final int tt_privacy_title = 0x7f1202b6;

  public static final int tt_reder_ad_load_timeout = 0x7f1202b7;

  public static final int tt_render_diff_template_invalid = 0x7f1202b8;

  public static final int tt_render_fail_meta_invalid = 0x7f1202b9;

  public static final int tt_render_fail_template_parse_error = 0x7f1202ba;

  public static final int tt_render_fail_timeout = 0x7f1202bb;

  public static final int tt_render_fail_unknown = 0x7f1202bc;

  public static final int tt_render_main_template_invalid = 0x7f1202bd;

  public static final int tt_render_render_parse_error = 0x7f1202be;

  public static final int tt_request_body_error = 0x7f1202bf;

  /**
   * tt_request_pb_error is 0x2c0 and the next field, tt_reward_feedback, is 0x2c4. Here the values
   * step by four.
   */
  public static final int tt_request_pb_error = 0x7f1202c0;

  public static final int tt_reward_feedback = 0x7f1202c4;

  public static final int tt_reward_msg = 0x7f1202c5;

  public static final int tt_reward_screen_skip_tx = 0x7f1202c6;

  public static final int tt_reward_video_show_error = 0x7f1202c7;

  public static final int tt_ror_code_show_event_error = 0x7f1202c8;

  public static final int tt_skip_ad_time_text = 0x7f1202c9;

  public static final int tt_splash_ad_load_image_error = 0x7f1202ca;

  public static final int tt_splash_cache_expired_error = 0x7f1202cb;

  public static final int tt_splash_cache_parse_error = 0x7f1202cc;

  public static final int tt_splash_not_have_cache_error = 0x7f1202cd;

  public static final int tt_splash_rock_text = 0x7f1202ce;

  public static final int tt_splash_rock_top_text = 0x7f1202cf;

  public static final int tt_splash_skip_tv = 0x7f1202d0;

  public static final int tt_splash_wriggle_text = 0x7f1202d1;

  public static final int tt_splash_wriggle_top_text = 0x7f1202d2;

  public static final int tt_splash_wriggle_top_text_style_17 = 0x7f1202d3;

  public static final int tt_sys_error = 0x7f1202d4;

  public static final int tt_template_load_fail = 0x7f1202d5;

  public static final int tt_tip = 0x7f1202d6;

  public static final int tt_toast_ad_on_rewarded = 0x7f1202d7;

  public static final int tt_toast_later_download = 0x7f1202d8;

  public static final int tt_toast_no_ad = 0x7f1202d9;

  public static final int tt_toast_start_loading = 0x7f1202da;

  public static final int tt_toast_tiktok_ad_failed = 0x7f1202db;

  public static final int tt_try_now = 0x7f1202dc;

  public static final int tt_txt_skip = 0x7f1202dd;

  public static final int tt_unlike = 0x7f1202de;

  /**
   * The three bytesize names show prefix ordering twice: tt_video_bytesize (0x2df) before
   * tt_video_bytesize_M (0x2e0) before tt_video_bytesize_MB (0x2e1). Each name is a prefix of the
   * next.
   */
  public static final int tt_video_bytesize = 0x7f1202df;

  public static final int tt_video_bytesize_M = 0x7f1202e0;

  public static final int tt_video_bytesize_MB = 0x7f1202e1;

  public static final int tt_video_continue_play = 0x7f1202e2;

  public static final int tt_video_dial_phone = 0x7f1202e3;

  public static final int tt_video_download_apk = 0x7f1202e4;

  public static final int tt_video_mobile_go_detail = 0x7f1202e5;

  public static final int tt_video_retry_des = 0x7f1202e6;

  public static final int tt_video_retry_des_txt = 0x7f1202e7;

  public static final int tt_video_without_wifi_tips = 0x7f1202e8;

  public static final int tt_wap_empty = 0x7f1202e9;

  public static final int tt_web_title_default = 0x7f1202ea;

  public static final int tt_will_play = 0x7f1202eb;

  /**
   * turntable01 to turntable09 take 0x2ec to 0x2f4. The series then continues with turntable11 at
   * 0x2f5, so the two-digit suffix does not equal the offset from turntable01 past 09. Map these
   * by name.
   */
  public static final int turntable01 = 0x7f1202ec;

  public static final int turntable02 = 0x7f1202ed;

  public static final int turntable03 = 0x7f1202ee;

  public static final int turntable04 = 0x7f1202ef;

  public static final int turntable05 = 0x7f1202f0;

  public static final int turntable06 = 0x7f1202f1;

  public static final int turntable07 = 0x7f1202f2;

  public static final int turntable08 = 0x7f1202f3;

  public static final int turntable09 = 0x7f1202f4;

  public static final int turntable11 = 0x7f1202f5;

  public static final int turntable12 = 0x7f1202f6;

  /**
   * turntable_add_pro (0x2f7) sorts after turntable12 because '_' (0x5f) is above every digit.
   */
  public static final int turntable_add_pro = 0x7f1202f7;

  public static final int tx_fail = 0x7f1202f8;

  public static final int tx_history_tips = 0x7f1202f9;

  public static final int tx_history_tips_title = 0x7f1202fa;

  public static final int tx_info_fail = 0x7f1202fb;

  public static final int tx_success = 0x7f1202fc;

  public static final int tx_task = 0x7f1202fd;

  public static final int tx_time = 0x7f1202fe;

  /**
   * As with the other configuration-style names, um_app_id and um_app_secret are only ID
   * constants. Their text is read at run time through a resource lookup.
   */
  public static final int um_app_id = 0x7f1202ff;

  public static final int um_app_secret = 0x7f120300;

  public static final int unlimited_tx = 0x7f120301;

  public static final int up_tx_tip = 0x7f120302;

  public static final int update_now = 0x7f120303;

  public static final int user_agreement = 0x7f120304;

  public static final int user_nick = 0x7f120305;

  public static final int video_is_loding = 0x7f120306;

  public static final int view_video_sign = 0x7f120307;

  public static final int vn_tx_info_tip = 0x7f120308;

  public static final int watch = 0x7f120309;

  /**
   * withdraw, withdraw2, withdraw4 and withdraw_now run 0x30a to 0x30d. The bare name comes first
   * as a prefix of the others, and the digits precede the underscore.
   */
  public static final int withdraw = 0x7f12030a;

  public static final int withdraw2 = 0x7f12030b;

  public static final int withdraw4 = 0x7f12030c;

  public static final int withdraw_now = 0x7f12030d;

  /**
   * yes_i_agree is 0x30f, two above withdraw_now. It is one more place where neighbouring values
   * step by more than one.
   */
  public static final int yes_i_agree = 0x7f12030f;

  public static final int yqm_copy = 0x7f120310;

  /**
   * The last entry: index 0x311, which is 785, so the decimal ID is 2131886080 + 785 = 2131886865.
   * A resource lookup given an ID that the app's resource table does not hold throws
   * Resources.NotFoundException, so an ID must come from a constant here, not from arithmetic.
   */
  public static final int yuan = 0x7f120311;
}
