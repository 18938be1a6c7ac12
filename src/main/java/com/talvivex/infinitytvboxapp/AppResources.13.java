package com.talvivex.infinitytvboxapp;

/**
 * Each nested class holds one group of int values, and no value is repeated within a group or
 * across groups, so any int names at most one field. Comparisons have to go through the field
 * names, because the numbers carry no meaning that this code defines.
 */
public final class AppResources {

  /**
   * Values here rise with each field in declaration order, from 2131429840 to 2131429885. They sit
   * well below the 2131492944 that starts the next group, so an id value can never equal an
   * integer or layout value.
   */
  public static final class id {

    /**
     * Every field in this file is public static but not final, so none is a compile-time constant.
     * The value can't be a switch case label and isn't folded into other classes at compile time,
     * so each read sees the current value. Any class can also reassign it, and that change is seen
     * by every reader in the process.
     */
    public static int viewDialogShadow1 = 2131429840;

    public static int viewDialogShadow2 = 2131429841;

    public static int viewDialogShadow3 = 2131429842;

    public static int viewDialogShadow4 = 2131429843;

    public static int viewFullShadow = 2131429844;

    public static int viewGradientShadowSolid = 2131429845;

    public static int viewMainShadow = 2131429846;

    public static int viewMainShadowBottomUp = 2131429847;

    public static int viewMainShadowTopDown = 2131429848;

    public static int viewPager2 = 2131429849;

    public static int viewParentBottomShadow = 2131429850;

    public static int viewParentTopShadow = 2131429851;

    public static int view_background = 2131429852;

    public static int view_height = 2131429853;

    /**
     * Fields that sit next to each other are not always one apart. view_height is 2131429853 but
     * viewpager is 2131429861, a step of 8. No field can be reached by adding an offset to
     * another.
     */
    public static int viewpager = 2131429861;

    public static int vpn_connecting_progress = 2131429865;

    public static int vpn_connection_status_icon = 2131429866;

    public static int warning = 2131429867;

    public static int webview = 2131429868;

    /**
     * youtube_player_view (2131429885) jumps 17 past webview (2131429868), so the id group has no
     * fixed stride at its end either.
     */
    public static int youtube_player_view = 2131429885;

    /**
     * The private constructor and the final class stop anyone from creating or subclassing this
     * holder. It exists only to carry its static fields.
     */
    private id() {}
  }

  /**
   * This group runs from 2131492944 to 2131492975 and is the smallest of the three. Its four
   * fields are not consecutive.
   */
  public static final class integer {

    /**
     * The stored value is 2131492944, not a small length. Code that needs the limit itself gets
     * nothing useful from reading this int as the limit; treated as a count, it would be over two
     * billion.
     */
    public static int max_length_genre_home_screen = 2131492944;

    /**
     * programguide_max_recycled_view_pool_table_item (2131492973) and the time-row field that
     * follows (2131492974) are one apart. max_length_genre_home_screen above is 29 lower, so the
     * gaps in this group vary.
     */
    public static int programguide_max_recycled_view_pool_table_item = 2131492973;

    public static int programguide_max_recycled_view_pool_time_row_item = 2131492974;

    public static int programguide_selection_row = 2131492975;

    /**
     * Like the other holders, this one cannot be created or subclassed.
     */
    private integer() {}
  }

  /**
   * This is the largest group, from 2131623964 to 2131624517. Values rise in the same order as the
   * field names sort alphabetically, so adding or renaming an entry can move it among its
   * neighbours. Every field still keeps a value no other field uses.
   */
  public static final class layout {

    /**
     * The first seven activity_ fields run one apart, 2131623964 through 2131623970. Even so, no
     * field may be derived from activity_add_edit_categories by offset: later runs break the step,
     * as with base_layout_wrapper below.
     */
    public static int activity_add_edit_categories = 2131623964;

    public static int activity_add_into_custom_categories = 2131623965;

    public static int activity_all_announcements_sbppanel = 2131623966;

    public static int activity_all_m3_ulist = 2131623967;

    public static int activity_announcement_alert = 2131623968;

    public static int activity_appin_purchase = 2131623969;

    public static int activity_cast_info = 2131623970;

    public static int activity_cast_info_2 = 2131623971;

    public static int activity_cast_info_3 = 2131623972;

    public static int activity_catch_up = 2131623973;

    public static int activity_dashboard_tv = 2131623974;

    public static int activity_drag_and_drop = 2131623975;

    public static int activity_focus_fix = 2131623976;

    public static int activity_import_data = 2131623977;

    public static int activity_import_m3u = 2131623978;

    public static int activity_import_vpn = 2131623979;

    public static int activity_live_tvchannel_player_epgreminder = 2131623980;

    public static int activity_live_tvchannel_player_ijk = 2131623981;

    public static int activity_login = 2131623982;

    public static int activity_login_m3u_activity = 2131623983;

    public static int activity_login_with_mobile = 2131623984;

    public static int activity_m3_udashboard = 2131623985;

    public static int activity_m3u_categories = 2131623986;

    public static int activity_main_browsing_menu = 2131623987;

    public static int activity_movies_info = 2131623988;

    public static int activity_movies_info_2 = 2131623989;

    public static int activity_movies_info_3 = 2131623990;

    public static int activity_multi_screen = 2131623991;

    public static int activity_multi_screen_exoactivity = 2131623992;

    public static int activity_multi_screen_layout_1 = 2131623993;

    public static int activity_multi_screen_layout_2 = 2131623994;

    public static int activity_multi_screen_layout_3 = 2131623995;

    public static int activity_multi_screen_layout_4 = 2131623996;

    public static int activity_multi_screen_layout_5 = 2131623997;

    public static int activity_multi_screen_layout_6 = 2131623998;

    public static int activity_multiuser = 2131623999;

    public static int activity_my_account = 2131624000;

    public static int activity_notification_popup_reminder = 2131624001;

    public static int activity_restart_helper = 2131624002;

    public static int activity_routing = 2131624003;

    public static int activity_series_info = 2131624004;

    public static int activity_series_info_2 = 2131624005;

    public static int activity_series_info_3 = 2131624006;

    public static int activity_series_info_4 = 2131624007;

    public static int activity_settings = 2131624008;

    public static int activity_settings_1 = 2131624009;

    public static int activity_settings_2 = 2131624010;

    public static int activity_settings_3 = 2131624011;

    public static int activity_settings_4 = 2131624012;

    public static int activity_splash = 2131624013;

    public static int activity_terms_condition_page_tv = 2131624014;

    public static int activity_tvarchive = 2131624015;

    public static int activity_tvguide = 2131624016;

    public static int activity_tvguide_categories = 2131624017;

    public static int activity_view_all_vodactivity_1 = 2131624018;

    public static int activity_view_all_vodactivity_2 = 2131624019;

    public static int activity_view_all_vodactivity_3 = 2131624020;

    public static int activity_view_program_reminders = 2131624021;

    public static int activity_vpn_profile = 2131624022;

    public static int activity_web_view = 2131624023;

    public static int activity_you_tube_player = 2131624024;

    public static int api_confirm = 2131624025;

    public static int auto_play_popup_layout = 2131624026;

    /**
     * base_layout_wrapper is 2131624030, four above auto_play_popup_layout at 2131624026. This is
     * one of many gaps, so counting fields does not give a value.
     */
    public static int base_layout_wrapper = 2131624030;

    public static int cast_and_crew = 2131624033;

    public static int categories_popup = 2131624034;

    public static int categories_popup_tv_guide = 2131624035;

    public static int continue_watching_poster = 2131624036;

    public static int continue_watching_poster_series = 2131624037;

    public static int custom_browser_not_supported_tv = 2131624038;

    public static int custom_dialog_browser_forgot_password = 2131624040;

    public static int custom_dialog_layout_add_epg_program_reminder = 2131624041;

    public static int custom_dialog_layout_devices_list = 2131624042;

    public static int custom_dialog_layout_epg_days = 2131624043;

    public static int custom_dialog_layout_switch_player = 2131624044;

    public static int custom_layout_add_epg_source_popup = 2131624045;

    public static int custom_layout_add_rename_custom_category = 2131624046;

    public static int custom_layout_all_m3u_list = 2131624047;

    public static int custom_layout_announcements_popup = 2131624048;

    public static int custom_layout_ask_parental_pin = 2131624049;

    public static int custom_layout_ask_parental_pin_new_layout = 2131624050;

    public static int custom_layout_auto_complete_suggestion = 2131624051;

    public static int custom_layout_cast_related_movie_series_categories_adapter = 2131624052;

    public static int custom_layout_cast_related_movie_series_categories_adapter_rtl = 2131624053;

    public static int custom_layout_color_pallete = 2131624054;

    public static int custom_layout_dialog_file_chooser = 2131624055;

    public static int custom_layout_downloading_apk = 2131624056;

    public static int custom_layout_edit_epg_source = 2131624057;

    public static int custom_layout_epg_days = 2131624058;

    public static int custom_layout_epg_reminder_suggestions_adapter = 2131624059;

    public static int custom_layout_exit_app = 2131624060;

    public static int custom_layout_exo_tracks_adapter = 2131624061;

    public static int custom_layout_full_bio_dialog = 2131624062;

    public static int custom_layout_inbuilt_player_selection_adapter = 2131624063;

    public static int custom_layout_max_connections_reached = 2131624064;

    public static int custom_layout_no_content_available = 2131624065;

    public static int custom_layout_playback_error_switch_player = 2131624066;

    public static int custom_layout_player_font_size = 2131624067;

    public static int custom_layout_player_playback_speed = 2131624068;

    public static int custom_layout_playlist_updating_in_background = 2131624069;

    public static int custom_layout_programs_search = 2131624070;

    public static int custom_layout_push_notification_content = 2131624071;

    public static int custom_layout_rate_us = 2131624072;

    public static int custom_layout_read_full_description = 2131624073;

    public static int custom_layout_recent_master_search_keywords = 2131624074;

    public static int custom_layout_refresh_epg_popup = 2131624075;

    public static int custom_layout_setup_parental_pin = 2131624076;

    public static int custom_layout_show_alert_dialog_mobile = 2131624077;

    public static int custom_layout_sorting = 2131624078;

    public static int custom_layout_storage_permissions_required = 2131624079;

    public static int custom_layout_update_parental_pin = 2131624080;

    public static int custom_layout_view_all_reminders_adapter = 2131624081;

    public static int custom_layout_view_epg_reminder_info = 2131624082;

    public static int custom_layout_vpn_auth_credentials = 2131624083;

    public static int custom_layout_vpn_popup_dashboard = 2131624084;

    public static int custom_menu_notification_window = 2131624085;

    public static int custom_popup_menu_layout_multiuser_adapter = 2131624086;

    public static int custom_popup_vpn_profile_adapter = 2131624087;

    public static int custom_poster_view_all = 2131624088;

    public static int custom_progress_loader = 2131624089;

    public static int custom_view_playlist_status = 2131624090;

    public static int custom_vpn_profile_layout = 2131624091;

    public static int delete_recording_popup_tv = 2131624092;

    public static int dialog_full_view_epg_tv = 2131624108;

    public static int dialog_track_selection_exo_player = 2131624109;

    public static int epg_days_adapter_layout = 2131624111;

    public static int epg_program_reminder_notification_popup_tv = 2131624112;

    public static int episodes_adapter = 2131624113;

    public static int fragment_about = 2131624125;

    public static int fragment_add_edit_categories = 2131624126;

    public static int fragment_all_players_list = 2131624127;

    public static int fragment_allow_push_notifications = 2131624128;

    public static int fragment_app_storage_preferences = 2131624129;

    public static int fragment_auto_clear_cache = 2131624130;

    public static int fragment_auto_play_next_episode = 2131624131;

    public static int fragment_auto_update_content = 2131624132;

    public static int fragment_buffer_size_limit = 2131624133;

    public static int fragment_channels_history_limit = 2131624134;

    public static int fragment_collapsible_sidebar_menu = 2131624135;

    public static int fragment_customize = 2131624136;

    public static int fragment_e_p_g_days = 2131624137;

    public static int fragment_e_p_g_options = 2131624138;

    public static int fragment_e_p_g_sources = 2131624139;

    public static int fragment_e_p_g_timeline = 2131624140;

    public static int fragment_empty = 2131624141;

    public static int fragment_exo_track = 2131624142;

    public static int fragment_general_settings = 2131624143;

    public static int fragment_hardware_acceleration_support_v_l_c = 2131624144;

    public static int fragment_home = 2131624145;

    public static int fragment_home_2 = 2131624146;

    public static int fragment_home_3 = 2131624147;

    public static int fragment_home_3_empty_slider = 2131624148;

    public static int fragment_home_4 = 2131624149;

    public static int fragment_home_5 = 2131624150;

    public static int fragment_language = 2131624151;

    public static int fragment_live = 2131624152;

    public static int fragment_live_2 = 2131624153;

    public static int fragment_manage_epg_reminders = 2131624154;

    public static int fragment_master_search = 2131624155;

    public static int fragment_master_search_2 = 2131624156;

    public static int fragment_master_search_history = 2131624157;

    public static int fragment_movies = 2131624158;

    public static int fragment_movies_1 = 2131624159;

    public static int fragment_movies_2 = 2131624160;

    public static int fragment_movies_3 = 2131624161;

    public static int fragment_open_gl = 2131624162;

    public static int fragment_open_s_l = 2131624163;

    public static int fragment_parental_control = 2131624164;

    public static int fragment_player_decoder = 2131624165;

    public static int fragment_player_selection = 2131624166;

    public static int fragment_player_selection_common = 2131624167;

    public static int fragment_player_settings = 2131624168;

    public static int fragment_playlist_auto_update_in_background = 2131624169;

    public static int fragment_playlist_auto_update_in_background_options = 2131624170;

    public static int fragment_profile = 2131624171;

    public static int fragment_reorder_categories = 2131624172;

    public static int fragment_series = 2131624173;

    public static int fragment_series_1 = 2131624174;

    public static int fragment_series_2 = 2131624175;

    public static int fragment_series_3 = 2131624176;

    public static int fragment_show_network_speed_in_player = 2131624177;

    public static int fragment_sorting = 2131624178;

    public static int fragment_speed_test = 2131624179;

    public static int fragment_stream_format = 2131624180;

    public static int fragment_sub_tv_catchup = 2131624181;

    public static int fragment_subtitle = 2131624182;

    public static int fragment_subtitle_font_size = 2131624183;

    public static int fragment_subtitle_font_style = 2131624184;

    public static int fragment_subtitle_settings = 2131624185;

    public static int fragment_subtitles_background_color = 2131624186;

    public static int fragment_subtitles_font_color = 2131624187;

    public static int fragment_switch_player_threshold_settings = 2131624188;

    public static int fragment_switch_theme = 2131624189;

    public static int fragment_t_v_guide_options = 2131624190;

    public static int fragment_upgrade_apk = 2131624191;

    public static int fragment_user_agent = 2131624192;

    public static int fragment_v_p_n_settings = 2131624193;

    public static int fragment_view_playlist_update_status_in_background = 2131624194;

    public static int fragment_watching_history = 2131624195;

    public static int hp_subtitle_layout = 2131624196;

    public static int hp_subtitle_layout_tv = 2131624197;

    public static int image_slider_layout_item = 2131624199;

    public static int input_section_snapper = 2131624202;

    public static int input_toggle = 2131624203;

    public static int launchvpn = 2131624204;

    public static int layout_add_edit_categories = 2131624205;

    public static int layout_announcements = 2131624206;

    public static int layout_announcements_popup = 2131624207;

    public static int layout_authenticate_vpn = 2131624208;

    public static int layout_buffer_size_limit_adapter = 2131624209;

    public static int layout_catchup_programs = 2131624210;

    public static int layout_custom_keyboard = 2131624211;

    public static int layout_drag_drop_categories = 2131624212;

    public static int layout_epg_sources_adapter = 2131624213;

    public static int layout_live_categories_adapter_multiscreen = 2131624214;

    public static int layout_live_channels_adapter_multiscreen = 2131624215;

    public static int layout_playlists_adapter = 2131624216;

    public static int layout_push_notification_tv = 2131624217;

    public static int layout_subtitle_font_style = 2131624218;

    public static int layout_themes_adapter = 2131624219;

    public static int layout_top_picks_adapter = 2131624220;

    public static int lb_search_fragment = 2131624271;

    public static int list_devices_adapter = 2131624280;

    public static int live_categories_adapter = 2131624281;

    public static int live_channels_popup_multiscreen = 2131624282;

    public static int live_tv_channels_adapter = 2131624283;

    public static int live_tv_channels_adapter_listview = 2131624284;

    public static int live_tv_channels_adapter_player = 2131624285;

    public static int m3u_categories_box = 2131624291;

    public static int movies_slider = 2131624306;

    public static int multi_user_adapter = 2131624354;

    /**
     * multiscreen_layout_2 (2131624355) and its _exo variant (2131624356) are one apart. The _vlc
     * variant, though, is 2131624369, 14 higher, because the screen1 to screen4 entries sort
     * between them. A player variant has to be chosen by naming its field; adding 1 or 2 to the
     * base value is wrong.
     */
    public static int multiscreen_layout_2 = 2131624355;

    public static int multiscreen_layout_2_exo = 2131624356;

    /**
     * Within one screen the base, _exo and _vlc fields are consecutive: 2131624357, 2131624358 and
     * 2131624359 for screen1. This holds only within a single screen block, and the next screen
     * starts right after the previous _vlc.
     */
    public static int multiscreen_layout_2_screen1 = 2131624357;

    public static int multiscreen_layout_2_screen1_exo = 2131624358;

    public static int multiscreen_layout_2_screen1_vlc = 2131624359;

    public static int multiscreen_layout_2_screen2 = 2131624360;

    public static int multiscreen_layout_2_screen2_exo = 2131624361;

    public static int multiscreen_layout_2_screen2_vlc = 2131624362;

    public static int multiscreen_layout_2_screen3 = 2131624363;

    public static int multiscreen_layout_2_screen3_exo = 2131624364;

    public static int multiscreen_layout_2_screen3_vlc = 2131624365;

    public static int multiscreen_layout_2_screen4 = 2131624366;

    public static int multiscreen_layout_2_screen4_exo = 2131624367;

    public static int multiscreen_layout_2_screen4_vlc = 2131624368;

    /**
     * This _vlc value (2131624369) comes after all four screen blocks of layout 2, not after _exo.
     * The same pattern repeats for layouts 3 to 6 and default, each with its own count of screens.
     */
    public static int multiscreen_layout_2_vlc = 2131624369;

    public static int multiscreen_layout_3 = 2131624370;

    public static int multiscreen_layout_3_exo = 2131624371;

    public static int multiscreen_layout_3_screen1 = 2131624372;

    public static int multiscreen_layout_3_screen1_exo = 2131624373;

    public static int multiscreen_layout_3_screen1_vlc = 2131624374;

    public static int multiscreen_layout_3_screen2 = 2131624375;

    public static int multiscreen_layout_3_screen2_exo = 2131624376;

    public static int multiscreen_layout_3_screen2_vlc = 2131624377;

    public static int multiscreen_layout_3_screen3 = 2131624378;

    public static int multiscreen_layout_3_screen3_exo = 2131624379;

    public static int multiscreen_layout_3_screen3_vlc = 2131624380;

    public static int multiscreen_layout_3_vlc = 2131624381;

    public static int multiscreen_layout_4 = 2131624382;

    public static int multiscreen_layout_4_exo = 2131624383;

    public static int multiscreen_layout_4_screen1 = 2131624384;

    public static int multiscreen_layout_4_screen1_exo = 2131624385;

    public static int multiscreen_layout_4_screen1_vlc = 2131624386;

    public static int multiscreen_layout_4_screen2 = 2131624387;

    public static int multiscreen_layout_4_screen2_exo = 2131624388;

    public static int multiscreen_layout_4_screen2_vlc = 2131624389;

    public static int multiscreen_layout_4_screen3 = 2131624390;

    public static int multiscreen_layout_4_screen3_exo = 2131624391;

    public static int multiscreen_layout_4_screen3_vlc = 2131624392;

    public static int multiscreen_layout_4_vlc = 2131624393;

    /**
     * Layout 5 has screen1 and screen2 only, while layouts 2 and 4 each have up to four. Code that
     * loops over screen numbers must stop at the fields that exist for each layout.
     */
    public static int multiscreen_layout_5 = 2131624394;

    public static int multiscreen_layout_5_exo = 2131624395;

    public static int multiscreen_layout_5_screen1 = 2131624396;

    public static int multiscreen_layout_5_screen1_exo = 2131624397;

    public static int multiscreen_layout_5_screen1_vlc = 2131624398;

    public static int multiscreen_layout_5_screen2 = 2131624399;

    public static int multiscreen_layout_5_screen2_exo = 2131624400;

    public static int multiscreen_layout_5_screen2_vlc = 2131624401;

    public static int multiscreen_layout_5_vlc = 2131624402;

    /**
     * Layout 6 likewise stops at screen2, and its _vlc value is 2131624411, eight above the base
     * 2131624403.
     */
    public static int multiscreen_layout_6 = 2131624403;

    public static int multiscreen_layout_6_exo = 2131624404;

    public static int multiscreen_layout_6_screen1 = 2131624405;

    public static int multiscreen_layout_6_screen1_exo = 2131624406;

    public static int multiscreen_layout_6_screen1_vlc = 2131624407;

    public static int multiscreen_layout_6_screen2 = 2131624408;

    public static int multiscreen_layout_6_screen2_exo = 2131624409;

    public static int multiscreen_layout_6_screen2_vlc = 2131624410;

    public static int multiscreen_layout_6_vlc = 2131624411;

    /**
     * The default layout has four screen blocks, like layout 2. Its _vlc value is 2131624426, 14
     * above the base 2131624412.
     */
    public static int multiscreen_layout_default = 2131624412;

    public static int multiscreen_layout_default_exo = 2131624413;

    public static int multiscreen_layout_default_screen1 = 2131624414;

    public static int multiscreen_layout_default_screen1_exo = 2131624415;

    public static int multiscreen_layout_default_screen1_vlc = 2131624416;

    public static int multiscreen_layout_default_screen2 = 2131624417;

    public static int multiscreen_layout_default_screen2_exo = 2131624418;

    public static int multiscreen_layout_default_screen2_vlc = 2131624419;

    public static int multiscreen_layout_default_screen3 = 2131624420;

    public static int multiscreen_layout_default_screen3_exo = 2131624421;

    public static int multiscreen_layout_default_screen3_vlc = 2131624422;

    public static int multiscreen_layout_default_screen4 = 2131624423;

    public static int multiscreen_layout_default_screen4_exo = 2131624424;

    public static int multiscreen_layout_default_screen4_vlc = 2131624425;

    public static int multiscreen_layout_default_vlc = 2131624426;

    public static int popup_tv_guide_options = 2131624443;

    public static int poster = 2131624444;

    public static int poster_layout_rtl = 2131624445;

    public static int poster_sub = 2131624446;

    public static int poster_sub_live_channels = 2131624447;

    public static int poster_sub_live_channels_small = 2131624448;

    public static int programguide_category_item_filter = 2131624465;

    public static int programguide_day_item_filter = 2131624466;

    public static int programguide_fragment = 2131624467;

    public static int programguide_fragment_player_fullscreen = 2131624468;

    public static int programguide_item_channel = 2131624469;

    public static int programguide_item_filter = 2131624470;

    public static int programguide_item_program = 2131624471;

    public static int programguide_item_program_container = 2131624472;

    public static int programguide_item_row = 2131624473;

    public static int programguide_item_time = 2131624474;

    public static int programguide_item_time_indicator = 2131624475;

    public static int screen_selector_popup_tv = 2131624476;

    public static int seasons_adapter = 2131624478;

    public static int select_dialog_item_folder_load_data_locally = 2131624479;

    public static int settings_adapter = 2131624483;

    public static int settings_adapter_sub_items = 2131624484;

    public static int show_add_to_fav_popup = 2131624485;

    public static int show_popup_live_channel = 2131624486;

    public static int show_seasons_popup = 2131624487;

    public static int smarters_player_ijk_live_tv = 2131624488;

    public static int smarters_player_ijk_vod_series = 2131624489;

    /**
     * The smarters_playerview_multi_layout fields step by three per layout, since base, _exo and
     * _vlc sit together. Layout 1 is 2131624490 to 2131624492 and layout 4 ends at 2131624501.
     * Layouts 1 to 4 exist here; there is no 5 or 6.
     */
    public static int smarters_playerview_multi_layout_1 = 2131624490;

    public static int smarters_playerview_multi_layout_1_exo = 2131624491;

    public static int smarters_playerview_multi_layout_1_vlc = 2131624492;

    public static int smarters_playerview_multi_layout_2 = 2131624493;

    public static int smarters_playerview_multi_layout_2_exo = 2131624494;

    public static int smarters_playerview_multi_layout_2_vlc = 2131624495;

    public static int smarters_playerview_multi_layout_3 = 2131624496;

    public static int smarters_playerview_multi_layout_3_exo = 2131624497;

    public static int smarters_playerview_multi_layout_3_vlc = 2131624498;

    public static int smarters_playerview_multi_layout_4 = 2131624499;

    public static int smarters_playerview_multi_layout_4_exo = 2131624500;

    public static int smarters_playerview_multi_layout_4_vlc = 2131624501;

    public static int speech_orb_view = 2131624503;

    public static int table_media_info = 2131624507;

    public static int table_media_info_row1 = 2131624508;

    public static int table_media_info_row2 = 2131624509;

    public static int table_media_info_section = 2131624510;

    public static int tv_archive_popup_dialog = 2131624512;

    public static int userpass = 2131624513;

    public static int webview_popup = 2131624516;

    public static int youtubecustonui = 2131624517;

    /**
     * This holder cannot be created or subclassed either. All access is through its static fields.
     */
    private layout() {}
  }
}
