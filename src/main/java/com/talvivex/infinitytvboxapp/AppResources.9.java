package com.talvivex.infinitytvboxapp;

// Resource identifier constants for drawables, fonts and view ids.
public final class AppResources {

    /**
     * Drawable ids. Each field is public static but not final, so it is not a compile-time
     * constant. It cannot be used as a case label in a switch, and callers read its current value
     * at run time. Any code may reassign it, and every reader in the process then sees the new
     * value.
     */
    public static final class drawable {
        /**
         * Values rise in the same order as the names, from 2131231758 here to 2131231906 at
         * white_cross. The run is not dense, so an id cannot be found by adding a position to this
         * first value.
         */
        public static int selector_search_icon_vod = 2131231758;
        public static int selector_search_text_color = 2131231759;
        public static int selector_searched_program_channel = 2131231760;
        public static int selector_seasons_items = 2131231761;
        public static int selector_settings_items = 2131231762;
        public static int selector_sidebar = 2131231763;
        public static int selector_tab_catchup = 2131231764;
        public static int selector_tab_catchup_2 = 2131231765;
        public static int selector_titles_drag_drop_show_hide_categories = 2131231766;
        public static int selector_tracks_layout = 2131231767;
        public static int selector_user_agent_field = 2131231768;
        public static int selector_vod_layout = 2131231769;
        public static int selector_window_option_menu_bg = 2131231770;
        public static int settings_icon = 2131231771;
        public static int shape_announcement_icon_dashboard_focused = 2131231772;
        public static int shape_announcement_icon_dashboard_unfocused = 2131231773;
        public static int shape_auto_complete_textview_focused = 2131231774;
        public static int shape_auto_complete_textview_unfocused = 2131231775;
        public static int shape_bg_custom_alert_dialog = 2131231776;
        public static int shape_button_3_unfocused = 2131231777;
        public static int shape_button_focused_2 = 2131231778;
        public static int shape_button_popup_focused = 2131231779;
        public static int shape_button_popup_unfocused = 2131231780;
        public static int shape_button_unfocused = 2131231781;
        public static int shape_button_unfocused_2 = 2131231782;
        public static int shape_catchup_program_currently_playing_unfocused = 2131231783;
        public static int shape_categories_bg_tv_guide_focused = 2131231784;
        public static int shape_categories_bg_tv_guide_unfocused = 2131231785;
        public static int shape_checkbox_focused = 2131231786;
        public static int shape_close_icon_unfocused = 2131231787;
        public static int shape_color_pallete_focused = 2131231788;
        public static int shape_color_pallete_unfocused = 2131231789;
        public static int shape_corner_radius_10 = 2131231790;
        public static int shape_corner_radius_5 = 2131231791;
        public static int shape_current_playlist_text = 2131231792;
        public static int shape_custom_radio_slider_checked = 2131231793;
        public static int shape_custom_radio_slider_home_fragment_checked = 2131231794;
        public static int shape_custom_radio_slider_home_fragment_unchecked = 2131231795;
        public static int shape_custom_radio_slider_unchecked = 2131231796;
        public static int shape_default_theme_color_bg = 2131231797;
        public static int shape_epg_reminder_status_completed = 2131231798;
        public static int shape_epg_reminder_status_error = 2131231799;
        public static int shape_epg_reminder_status_upcoming = 2131231800;
        public static int shape_epg_reminder_suggestion_item_selected_focused = 2131231801;
        public static int shape_epg_reminder_suggestion_item_selected_unfocused = 2131231802;
        public static int shape_episodes_focused = 2131231803;
        public static int shape_episodes_unfocused = 2131231804;
        public static int shape_full_view_epg_title_bar = 2131231805;
        public static int shape_header_titles_active = 2131231806;
        public static int shape_header_titles_focus = 2131231807;
        public static int shape_header_titles_unfocused = 2131231808;
        public static int shape_keyboard_alphanumeric_focused = 2131231809;
        public static int shape_keyboard_alphanumeric_unfocused = 2131231810;
        public static int shape_live_category_item_focused_multiscreen = 2131231811;
        public static int shape_live_category_item_unfocused_multiscreen = 2131231812;
        public static int shape_live_player_focused = 2131231813;
        public static int shape_live_player_unfocused = 2131231814;
        public static int shape_live_selected_item_focused = 2131231815;
        public static int shape_live_selected_item_unfocused = 2131231816;
        public static int shape_login_fields_background = 2131231817;
        public static int shape_login_fields_focused = 2131231818;
        public static int shape_login_fields_unfocused = 2131231819;
        public static int shape_login_slider_background = 2131231820;
        public static int shape_master_search_fields_focused = 2131231821;
        public static int shape_master_search_fields_unfocused = 2131231822;
        public static int shape_master_search_recent_keyword_focused = 2131231823;
        public static int shape_master_search_recent_keyword_unfocused = 2131231824;
        public static int shape_master_search_tab_focused = 2131231825;
        public static int shape_master_search_tab_selected = 2131231826;
        public static int shape_master_search_tab_unfocused = 2131231827;
        public static int shape_menu_dots_bg_account_info_unfocused = 2131231828;
        public static int shape_menu_options_account_info_focused = 2131231829;
        public static int shape_menu_options_account_info_unfocused = 2131231830;
        public static int shape_movie_desc_video_quality_text = 2131231831;
        public static int shape_movie_desc_video_quality_text_focused = 2131231832;
        public static int shape_movies_slider_focused = 2131231833;
        public static int shape_movies_slider_unfocused = 2131231834;
        public static int shape_multiuser_focused = 2131231835;
        public static int shape_multiuser_unfocused = 2131231836;
        public static int shape_outline_focused = 2131231837;
        public static int shape_outline_unfocused = 2131231838;
        public static int shape_playlist_automatic_update_button_focused = 2131231839;
        public static int shape_playlist_automatic_update_button_unfocused = 2131231840;
        public static int shape_popup_window_announcements_bg = 2131231841;
        public static int shape_profile_fragment_bg = 2131231842;
        public static int shape_program_channel_search_unfocused = 2131231843;
        public static int shape_program_channel_selected_focused = 2131231844;
        public static int shape_program_channel_selected_unfocused = 2131231845;
        public static int shape_program_search_description_box = 2131231846;
        public static int shape_quick_settings_item_focused = 2131231847;
        public static int shape_round_edges_radius = 2131231848;
        public static int shape_round_edges_radius_2 = 2131231849;
        public static int shape_round_edges_radius_shadow = 2131231850;
        public static int shape_round_focused = 2131231851;
        public static int shape_round_indicator_shimmer_effect = 2131231852;
        public static int shape_round_theme_color = 2131231853;
        public static int shape_round_unfocused = 2131231854;
        public static int shape_round_white_bg = 2131231855;
        public static int shape_round_yellow_bg = 2131231856;
        public static int shape_routing_focused = 2131231857;
        public static int shape_routing_unfocused = 2131231858;
        public static int shape_search_icon_vod_focused = 2131231859;
        public static int shape_search_icon_vod_unfocused = 2131231860;
        public static int shape_searched_program_channel_focused = 2131231861;
        public static int shape_shimmer_element_bg = 2131231862;
        public static int shape_shimmer_element_bg_light = 2131231863;
        public static int shape_shimmer_player_tv_guide_screen = 2131231864;
        public static int shape_solid_primary_50 = 2131231865;
        public static int shape_solid_secondary_fixed_dim = 2131231866;
        public static int shape_tab_catchup_focused = 2131231867;
        public static int shape_tab_catchup_unfocused = 2131231868;
        public static int shape_tab_catchup_unfocused_2 = 2131231869;
        public static int shape_table_row_focused = 2131231870;
        public static int shape_table_row_unfocused = 2131231871;
        public static int shape_table_row_unfocused_currently_ongoing_program = 2131231872;
        public static int shape_titles_drag_drop_show_hide_categories_focused = 2131231873;
        public static int shape_titles_drag_drop_show_hide_categories_unfocused = 2131231874;
        public static int shape_tracks_focused = 2131231875;
        public static int shape_transparent = 2131231876;
        public static int shape_user_agent_field_focused = 2131231877;
        public static int shape_user_agent_field_unfocused = 2131231878;
        public static int shape_vod_layout_focused = 2131231879;
        public static int shape_vod_layout_unfocused = 2131231880;
        public static int shape_vpn_focus = 2131231881;
        public static int shape_window_notification_button_focused = 2131231882;
        public static int shape_window_notification_button_unfocused = 2131231883;
        public static int shape_window_options_menu_bg_focused = 2131231884;
        public static int shape_window_options_menu_bg_unfocused = 2131231885;
        public static int sidebar_items_focused = 2131231886;
        public static int sidebar_items_unfocused = 2131231887;
        public static int speech_orb_view_background = 2131231888;
        public static int speech_orb_view_background_active = 2131231889;
        public static int speedtest_meter = 2131231890;
        public static int speedtest_meter_bar = 2131231891;
        public static int speedtest_meter_black_text = 2131231892;
        public static int switch_add_playlist_icon = 2131231893;
        /**
         * The numbering skips 2131231894 after switch_add_playlist_icon (2131231893). From here
         * on, an offset counted from the top is off by one.
         */
        public static int three_dots_options_menu = 2131231895;
        /**
         * This jumps from 2131231895 to 2131231898, skipping two more values. Nothing in this
         * class holds the skipped numbers.
         */
        public static int tv_arch = 2131231898;
        public static int tv_banner = 2131231899;
        public static int user_avatar = 2131231900;
        public static int vpn_checkbox = 2131231901;
        public static int watch_now_icon = 2131231902;
        public static int watch_trailer_icon = 2131231903;
        public static int white_arrow_right = 2131231904;
        public static int white_check = 2131231905;
        public static int white_cross = 2131231906;

        /**
         * The class only holds static fields, so the private constructor keeps it from being
         * instantiated.
         */
        private drawable() {}
    }

    /**
     * Font ids follow the same non-final rule as the drawables. They start at 2131296256, a range
     * apart from both the drawable and view ids shown, so no font id here equals a drawable or
     * view id.
     */
    public static final class font {
        public static int inter_regular = 2131296256;
        public static int open_sans_bold = 2131296257;
        public static int open_sans_regular = 2131296258;

        /**
         * Same as the drawable class: no instances, only static fields.
         */
        private font() {}
    }

    /**
     * View ids. These values are also not constants, so they cannot serve as switch case labels.
     * Compare them with if/else against the field instead.
     */
    public static final class id {
        /**
         * Ids ascend by name but leave wide gaps. The step from account_status (2131427396) to
         * active_connections (2131427424) is 28.
         */
        public static int account_status = 2131427396;
        public static int active_connections = 2131427424;
        /**
         * alphabet_a to alphabet_z are 26 consecutive values, 2131427433 through 2131427458, a
         * difference of 25. Letter arithmetic such as alphabet_a + ('c' - 'a') gives 2131427435,
         * which matches alphabet_c. That holds only while the run stays unbroken, and the
         * non-final fields do not enforce it.
         */
        public static int alphabet_a = 2131427433;
        public static int alphabet_b = 2131427434;
        public static int alphabet_c = 2131427435;
        public static int alphabet_d = 2131427436;
        public static int alphabet_e = 2131427437;
        public static int alphabet_f = 2131427438;
        public static int alphabet_g = 2131427439;
        public static int alphabet_h = 2131427440;
        public static int alphabet_i = 2131427441;
        public static int alphabet_j = 2131427442;
        public static int alphabet_k = 2131427443;
        public static int alphabet_l = 2131427444;
        public static int alphabet_m = 2131427445;
        public static int alphabet_n = 2131427446;
        public static int alphabet_o = 2131427447;
        public static int alphabet_p = 2131427448;
        public static int alphabet_q = 2131427449;
        public static int alphabet_r = 2131427450;
        public static int alphabet_s = 2131427451;
        public static int alphabet_t = 2131427452;
        public static int alphabet_u = 2131427453;
        public static int alphabet_v = 2131427454;
        public static int alphabet_w = 2131427455;
        public static int alphabet_x = 2131427456;
        public static int alphabet_y = 2131427457;
        public static int alphabet_z = 2131427458;
        public static int announcement_date = 2131427464;
        public static int announcement_dot = 2131427465;
        public static int announcement_message = 2131427466;
        public static int announcement_title = 2131427467;
        /**
         * The unsuffixed name is the lowest value in its group, and the _1 to _4 variants follow
         * it directly. Here app_aspect_ratio_text_4 = 2131427470 + 4 = 2131427474.
         */
        public static int app_aspect_ratio_text = 2131427470;
        public static int app_aspect_ratio_text_1 = 2131427471;
        public static int app_aspect_ratio_text_2 = 2131427472;
        public static int app_aspect_ratio_text_3 = 2131427473;
        public static int app_aspect_ratio_text_4 = 2131427474;
        public static int app_channel_jumping_text = 2131427475;
        public static int app_storage_preference_description = 2131427476;
        public static int app_storage_preference_title = 2131427477;
        /**
         * The same base-plus-suffix layout holds for the app_video_box, app_video_loading,
         * app_video_status and app_video_status_text groups. For example, app_video_box_3 =
         * 2131427478 + 3 = 2131427481.
         */
        public static int app_video_box = 2131427478;
        public static int app_video_box_1 = 2131427479;
        public static int app_video_box_2 = 2131427480;
        public static int app_video_box_3 = 2131427481;
        public static int app_video_box_4 = 2131427482;
        public static int app_video_loading = 2131427483;
        public static int app_video_loading_1 = 2131427484;
        public static int app_video_loading_2 = 2131427485;
        public static int app_video_loading_3 = 2131427486;
        public static int app_video_loading_4 = 2131427487;
        public static int app_video_status = 2131427488;
        public static int app_video_status_1 = 2131427489;
        public static int app_video_status_2 = 2131427490;
        public static int app_video_status_3 = 2131427491;
        public static int app_video_status_4 = 2131427492;
        public static int app_video_status_text = 2131427493;
        public static int app_video_status_text_1 = 2131427494;
        public static int app_video_status_text_2 = 2131427495;
        public static int app_video_status_text_3 = 2131427496;
        public static int app_video_status_text_4 = 2131427497;
        public static int audio_radio_group = 2131427501;
        public static int auto_play_popup_layout = 2131427506;
        public static int background = 2131427508;
        public static int background_overlay = 2131427512;
        public static int backspace = 2131427513;
        public static int bar_speed = 2131427517;
        /**
         * Order is by character code, not by words. "bar_speed" precedes "baseRoot" because 'r'
         * sorts before 's', and "baseRoot" precedes "bevel".
         */
        public static int baseRoot = 2131427519;
        public static int bevel = 2131427524;
        public static int bottom_detail = 2131427527;
        public static int bottom_margin = 2131427528;
        /**
         * "bt_" sorts before "btn" because '_' (95) is lower than 'n' (110). So bt_back through
         * bt_start_recording take values just below the btn group.
         */
        public static int bt_back = 2131427549;
        public static int bt_close = 2131427550;
        public static int bt_more_options = 2131427551;
        public static int bt_save_and_connect = 2131427552;
        public static int bt_start_recording = 2131427553;
        /**
         * Capital letters sort before '_', so btnDismiss and btnRedirect (2131427554, 2131427555)
         * come ahead of btn_activate (2131427556).
         */
        public static int btnDismiss = 2131427554;
        public static int btnRedirect = 2131427555;
        public static int btn_activate = 2131427556;
        public static int btn_add_certificate = 2131427557;
        public static int btn_add_custom_category = 2131427558;
        public static int btn_add_epg_source = 2131427559;
        public static int btn_add_playlist = 2131427560;
        public static int btn_back = 2131427561;
        public static int btn_browse_file = 2131427562;
        public static int btn_browse_m3u_file = 2131427563;
        public static int btn_cancel = 2131427564;
        public static int btn_clear_all = 2131427565;
        public static int btn_clear_history = 2131427566;
        public static int btn_clear_reminders = 2131427567;
        public static int btn_close = 2131427568;
        public static int btn_close_dialog = 2131427569;
        public static int btn_delete = 2131427570;
        public static int btn_dismiss = 2131427571;
        public static int btn_enable_disable_adult_content = 2131427572;
        public static int btn_enable_disable_auto_clear_past_epg_reminders = 2131427573;
        public static int btn_enable_disable_automatic_update = 2131427574;
        public static int btn_enable_disable_master_search_history = 2131427575;
        public static int btn_exit = 2131427576;
        public static int btn_font_size = 2131427577;
        public static int btn_future_days = 2131427578;
        public static int btn_history_limit = 2131427579;
        public static int btn_import = 2131427580;
        public static int btn_list_playlist = 2131427581;
        public static int btn_live = 2131427582;
        public static int btn_logout = 2131427583;
        public static int btn_movies = 2131427584;
        public static int btn_ok = 2131427585;
        public static int btn_past_days = 2131427586;
        public static int btn_past_reminders_limit = 2131427587;
        public static int btn_privacy_policy = 2131427588;
        public static int btn_rate_us = 2131427589;
        public static int btn_refresh = 2131427590;
        public static int btn_refresh_code = 2131427591;
        public static int btn_refresh_epg_source = 2131427592;
        public static int btn_reminder_popup_duration = 2131427593;
        public static int btn_reset_order = 2131427594;
        public static int btn_retry = 2131427595;
        public static int btn_save = 2131427596;
        public static int btn_search = 2131427597;
        public static int btn_series = 2131427598;
        public static int btn_set_up_pin_code = 2131427599;
        public static int btn_show_hide_all = 2131427600;
        public static int btn_submit = 2131427601;
        public static int btn_switch_to_dark_mode = 2131427602;
        public static int btn_switch_to_light_mode = 2131427603;
        public static int btn_terms_and_usage = 2131427604;
        public static int btn_update = 2131427605;
        public static int btn_update_pin_code = 2131427606;
        public static int btn_view_all = 2131427607;
        public static int btn_view_more_description = 2131427608;
        public static int btn_view_profiles = 2131427609;
        public static int button = 2131427610;
        public static int button_container = 2131427612;
        public static int button_trailer = 2131427614;
        public static int cancel_autoplay = 2131427618;
        /**
         * cardView and cardview differ only in case and are two distinct ids, 2131427620 and
         * 2131427621. Java names are case-sensitive, so both fields coexist. The capitalised one
         * gets the lower value because 'V' (86) sorts before 'v' (118).
         */
        public static int cardView = 2131427620;
        /**
         * A lookup that ignored case would merge this id with cardView and return one of two
         * different values.
         */
        public static int cardview = 2131427621;
        public static int cast_button = 2131427623;
        public static int category_drop_down_icon = 2131427624;
        public static int category_name = 2131427625;
        public static int channel_name = 2131427634;
        public static int check = 2131427635;
        /**
         * circularProgressContainer sorts after "check" and before "cl_" because 'i' is lower than
         * 'l'. Camel-case names share one sequence with the underscore names.
         */
        public static int circularProgressContainer = 2131427641;
        public static int cl_add_program_reminder = 2131427642;
        public static int cl_add_to_fav = 2131427643;
        public static int cl_add_to_fav_popup = 2131427644;
        public static int cl_add_to_fav_popup_inner = 2131427645;
        public static int cl_announcements = 2131427646;
        public static int cl_bottom_container = 2131427647;
        public static int cl_catchup = 2131427648;
        public static int cl_categories = 2131427649;
        public static int cl_category = 2131427650;
        public static int cl_channels = 2131427651;
        public static int cl_code_activation = 2131427652;
        public static int cl_container = 2131427653;
        public static int cl_container_program = 2131427654;
        public static int cl_day_filter = 2131427655;
        public static int cl_days_list = 2131427656;
        public static int cl_device_list = 2131427657;
        public static int cl_epg = 2131427658;
        public static int cl_eye = 2131427659;
        public static int cl_fields_container = 2131427660;
        public static int cl_fifth_container = 2131427661;
        public static int cl_first_container = 2131427662;
        public static int cl_fourth_container = 2131427663;
        public static int cl_jump_to_live = 2131427664;
        public static int cl_live_category = 2131427665;
        public static int cl_live_channel = 2131427666;
        public static int cl_live_sub = 2131427667;
        public static int cl_local_audio_video = 2131427668;
        public static int cl_login_button = 2131427669;
        public static int cl_login_with_mobile_button = 2131427670;
        public static int cl_login_with_username = 2131427671;
        public static int cl_m3u = 2131427672;
        public static int cl_m3u_list = 2131427673;
        public static int cl_main_container = 2131427674;
        public static int cl_movie_info = 2131427675;
        public static int cl_movies_sub = 2131427676;
        public static int cl_multiscreen = 2131427677;
        public static int cl_one_stream = 2131427678;
        public static int cl_password = 2131427679;
        public static int cl_password_child = 2131427680;
        public static int cl_payer_list = 2131427681;
        public static int cl_player = 2131427682;
        public static int cl_playlist_name = 2131427683;
        public static int cl_playlist_name_child = 2131427684;
        public static int cl_profile_name = 2131427685;
        public static int cl_rate_us = 2131427686;
        public static int cl_refresh_content = 2131427687;
        public static int cl_reminder = 2131427688;
        public static int cl_reminders = 2131427689;
        public static int cl_remove_continue_watching = 2131427690;
        public static int cl_root = 2131427691;
        public static int cl_seasons = 2131427692;
        public static int cl_seasons_popup = 2131427693;
        public static int cl_second_container = 2131427694;
        public static int cl_series_sub = 2131427695;
        public static int cl_server_url = 2131427696;
        public static int cl_server_url_child = 2131427697;
        public static int cl_settings = 2131427698;
        public static int cl_single_stream = 2131427699;
        public static int cl_sixth_container = 2131427700;
        public static int cl_slider_container = 2131427701;
        public static int cl_switch_playlist = 2131427702;
        public static int cl_switch_playlist_button = 2131427703;
        public static int cl_third_container = 2131427704;
        public static int cl_time_of_day = 2131427705;
        public static int cl_tv_archive = 2131427706;
        public static int cl_tv_guide = 2131427707;
        public static int cl_username = 2131427708;
        public static int cl_username_child = 2131427709;
        public static int cl_view_details = 2131427710;
        public static int cl_view_epg = 2131427711;
        public static int cl_view_more = 2131427712;
        public static int cl_vpn_button = 2131427713;
        public static int cl_watch_now = 2131427714;
        public static int cl_watch_trailer = 2131427715;
        public static int cl_xc_api = 2131427716;
        public static int clip_drawable = 2131427718;
        public static int close_webview = 2131427722;
        public static int color_pallete = 2131427727;
        public static int constraintLayout_rating = 2131427734;
        public static int constraint_root = 2131427735;
        public static int container = 2131427737;
        /**
         * Numbers inside names sort as characters, not as quantities. container_10 (2131427738)
         * precedes container_10s because it is a prefix of it. container_12_hours precedes
         * container_1_day because '2' (50) is lower than '_' (95).
         */
        public static int container_10 = 2131427738;
        public static int container_10s = 2131427739;
        public static int container_12_hours = 2131427740;
        public static int container_1_day = 2131427741;
        public static int container_20 = 2131427742;
        public static int container_20s = 2131427743;
        public static int container_2_day = 2131427744;
        public static int container_30 = 2131427745;
        public static int container_30s = 2131427746;
        public static int container_3_day = 2131427747;
        public static int container_40 = 2131427748;
        public static int container_40s = 2131427749;
        /**
         * container_5 (2131427750) follows container_40s (2131427749), so it sits after larger
         * quantities. Do not expect the order of these values to match the durations or counts in
         * their names.
         */
        public static int container_5 = 2131427750;
        public static int container_50 = 2131427751;
        public static int container_50s = 2131427752;
        /**
         * container_60s (2131427753) comes before container_6_hours (2131427754) because '0' is
         * lower than '_'.
         */
        public static int container_60s = 2131427753;
        public static int container_6_hours = 2131427754;
        public static int container_add_edit_categories = 2131427755;
        public static int container_announcement = 2131427756;
        public static int container_announcement_badge = 2131427757;
        /**
         * Word-named containers start here at 2131427758, directly after container_6_hours. They
         * run in plain alphabetical order, with no gaps, through container_error_message at
         * 2131427793.
         */
        public static int container_ascending = 2131427758;
        public static int container_automatic = 2131427759;
        public static int container_background_color = 2131427760;
        public static int container_boxes = 2131427761;
        public static int container_btn = 2131427762;
        public static int container_built_in_player_hardware_software_decoder = 2131427763;
        public static int container_built_in_player_native = 2131427764;
        public static int container_built_in_player_vlc = 2131427765;
        public static int container_buttons = 2131427766;
        public static int container_category_name_drop_down = 2131427767;
        public static int container_channel = 2131427768;
        public static int container_channels_with_epg = 2131427769;
        public static int container_check_authorization = 2131427770;
        public static int container_close_search = 2131427771;
        public static int container_code = 2131427772;
        public static int container_code_activation = 2131427773;
        public static int container_common_settings = 2131427774;
        public static int container_content = 2131427775;
        public static int container_content_layouts = 2131427776;
        public static int container_decoding_acceleration = 2131427777;
        public static int container_default = 2131427778;
        public static int container_delete_category = 2131427779;
        public static int container_delete_playlist_pic = 2131427780;
        public static int container_descending = 2131427781;
        public static int container_dialog_need_credentials = 2131427782;
        public static int container_disabled = 2131427783;
        public static int container_downloading_smarters_epg = 2131427784;
        public static int container_drop_down = 2131427785;
        public static int container_drop_down_reminder_popup_duration = 2131427786;
        public static int container_dummy = 2131427787;
        public static int container_duration = 2131427788;
        public static int container_eight = 2131427789;
        public static int container_enabled = 2131427790;
        public static int container_epg_source = 2131427791;
        public static int container_episode_title = 2131427792;
        /**
         * Last view id shown, 2131427793. From container_10 (2131427738) to here the ids are
         * consecutive.
         */
        public static int container_error_message = 2131427793;
    }
}
