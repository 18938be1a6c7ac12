package com.talvivex.infinitytvboxapp;

/**
 * Holds the app's resource ids as plain Java ints, grouped in nested classes named after Android
 * resource types. The class is final, so it cannot be subclassed, but it has no private
 * constructor, so it can still be instantiated.
 */
public final class AppResources {

    /* Maps drawable resource names to their integer ids. */
    public static final class drawable {
        /**
         * These fields are public static but not final. Any code can reassign them, and the
         * compiler does not treat them as constants, so they cannot be used as switch case labels.
         * Each value is read at run time. An id only means something while it matches the resource
         * table packaged with the app. A hand-edited value resolves to a different drawable, or
         * makes the lookup throw Resources.NotFoundException. Following the Android id layout,
         * 2131230907 is 0x7F0800BB: package byte 0x7F, type byte 0x08, entry 0x00BB. Every id in
         * this class shares the 0x7F08 prefix.
         */
        public static int custom_thumb_player = 2131230907;
        public static int dashboard_sidebar_account_info = 2131230908;
        /**
         * Ids are not contiguous. This entry jumps from 2131230908 to 2131230914, and the skipped
         * values belong to no name here. So never derive one id from another by adding an offset
         * across the table.
         */
        public static int edit_text_color_selector_listview = 2131230914;
        public static int empty_circle_black = 2131230915;
        public static int epg_reminder_notification_layout_bg = 2131230916;
        public static int epgprogress = 2131230917;
        public static int episode_play_hover = 2131230918;
        /**
         * Entries are in name order and their ids rise with that order. Keep both orders when
         * adding a name, or the list stops matching the sorted sequence the ids follow.
         */
        public static int exo_icon_next = 2131230941;
        /**
         * The name is used exactly as the resource is named. Renaming the field without renaming
         * the resource breaks the link between them.
         */
        public static int eye1_closed = 2131231000;
        public static int eye1_open = 2131231001;
        public static int fab_vpn = 2131231002;
        public static int favourite_yellow = 2131231003;
        public static int focus_selector = 2131231004;
        public static int focus_selector_button = 2131231005;
        public static int folder_icon = 2131231006;
        public static int forward_arrow_black = 2131231007;
        public static int forward_arrow_white = 2131231008;
        public static int gradient_list = 2131231011;
        public static int gradient_preloader = 2131231012;
        public static int gradient_shadow = 2131231013;
        public static int gradient_shadow2 = 2131231014;
        public static int gradient_shadow3 = 2131231015;
        public static int gradient_shadow4 = 2131231016;
        public static int gradient_shadow5 = 2131231017;
        public static int gradient_shadow6 = 2131231018;
        public static int gradient_shadow_bottom_continue_watching_poster = 2131231019;
        public static int gradient_shadow_bottom_episodes_list_player = 2131231020;
        public static int gradient_shadow_bottom_radius = 2131231021;
        public static int gradient_shadow_bottom_seasons = 2131231022;
        public static int gradient_shadow_bottom_slider_adapter = 2131231023;
        public static int gradient_shadow_bottom_vod_series_poster = 2131231024;
        public static int gradient_shadow_livetv_bottom_up = 2131231025;
        public static int gradient_shadow_solid = 2131231026;
        public static int gradient_shadow_top_continue_watching_poster = 2131231027;
        public static int gradient_shadow_top_radius = 2131231028;
        public static int gradient_shadow_top_seasons = 2131231029;
        public static int gradient_shadow_top_slider_adapter = 2131231030;
        public static int gradient_shadow_top_vod_series_poster = 2131231031;
        public static int gradient_shape_1 = 2131231032;
        public static int gradient_shape_2 = 2131231033;
        public static int green_tick = 2131231034;
        public static int horizontal_progress = 2131231035;
        public static int hp_arrow_back = 2131231036;
        public static int hp_aspect_ratio = 2131231037;
        public static int hp_audio_icon = 2131231038;
        /**
         * hp_bright_1 to hp_bright_7 take seven consecutive ids, 2131231039 to 2131231045. Picking
         * level n as hp_bright_1 + (n - 1) works only while nothing is inserted between them.
         * Reference the fields by name to avoid depending on that.
         */
        public static int hp_bright_1 = 2131231039;
        public static int hp_bright_2 = 2131231040;
        public static int hp_bright_3 = 2131231041;
        public static int hp_bright_4 = 2131231042;
        public static int hp_bright_5 = 2131231043;
        public static int hp_bright_6 = 2131231044;
        public static int hp_bright_7 = 2131231045;
        public static int hp_dropdown = 2131231046;
        public static int hp_episodes = 2131231047;
        public static int hp_forward = 2131231048;
        public static int hp_play = 2131231049;
        public static int hp_play_hover = 2131231050;
        public static int hp_playback_speed = 2131231051;
        public static int hp_radio = 2131231052;
        public static int hp_replay = 2131231053;
        public static int hp_rewind = 2131231054;
        public static int hp_seekbar = 2131231055;
        public static int hp_seekbar_circle_1 = 2131231056;
        public static int hp_seekbar_circle_2 = 2131231057;
        public static int hp_subtitle_settings = 2131231058;
        public static int hp_subtitles = 2131231059;
        public static int hp_unlocked = 2131231060;
        public static int hp_video_icon = 2131231061;
        /**
         * The volume icons run 2131231062, 2131231063, 2131231064 for levels 1 to 3, then
         * 2131231065 for mute. That follows alphabetical order, not volume order.
         */
        public static int hp_volume_1 = 2131231062;
        public static int hp_volume_2 = 2131231063;
        public static int hp_volume_3 = 2131231064;
        public static int hp_volume_mute = 2131231065;
        public static int hplib_ic_grid = 2131231066;
        public static int hplib_ic_pause = 2131231067;
        public static int hplib_ic_play_download = 2131231068;
        public static int ic_add = 2131231069;
        public static int ic_arrow_right = 2131231072;
        public static int ic_audiotrack_black_24dp = 2131231073;
        public static int ic_baseline_add_circle_outline_24 = 2131231076;
        public static int ic_baseline_archive_24 = 2131231077;
        public static int ic_baseline_check_24 = 2131231078;
        public static int ic_baseline_close_24 = 2131231079;
        public static int ic_baseline_delete_outline_24 = 2131231080;
        public static int ic_baseline_file_copy_24 = 2131231081;
        public static int ic_baseline_filter_list_24 = 2131231082;
        public static int ic_baseline_pause_24 = 2131231083;
        public static int ic_baseline_play_arrow_24 = 2131231084;
        public static int ic_baseline_receipt_long_24 = 2131231085;
        public static int ic_baseline_search_24 = 2131231086;
        public static int ic_baseline_share_24 = 2131231087;
        public static int ic_baseline_sort_24 = 2131231088;
        public static int ic_baseline_warning_24 = 2131231089;
        public static int ic_cancel = 2131231096;
        public static int ic_close = 2131231100;
        public static int ic_delete = 2131231101;
        public static int ic_dialog_alert = 2131231102;
        public static int ic_down = 2131231105;
        public static int ic_dpad = 2131231106;
        public static int ic_edit = 2131231107;
        public static int ic_icon_system = 2131231140;
        public static int ic_launcher_background = 2131231142;
        public static int ic_launcher_foreground = 2131231143;
        public static int ic_menu_add = 2131231153;
        public static int ic_menu_add_grey = 2131231154;
        public static int ic_menu_close_clear_cancel = 2131231155;
        public static int ic_menu_copy = 2131231156;
        public static int ic_menu_delete = 2131231157;
        public static int ic_menu_delete_grey = 2131231158;
        public static int ic_menu_edit = 2131231159;
        public static int ic_menu_import = 2131231160;
        public static int ic_menu_import_grey = 2131231161;
        public static int ic_menu_pause = 2131231162;
        public static int ic_menu_play = 2131231163;
        public static int ic_menu_save = 2131231164;
        public static int ic_menu_share = 2131231165;
        public static int ic_menu_view = 2131231166;
        public static int ic_mic = 2131231167;
        public static int ic_mic_outline = 2131231168;
        /**
         * The ids jump here from 2131231168 to 2131231302. Across that gap, any arithmetic on ids
         * would point at values no field in this class holds.
         */
        public static int ic_play_arrow_white_24dp = 2131231302;
        public static int ic_quick = 2131231303;
        public static int ic_receipt = 2131231304;
        public static int ic_search = 2131231305;
        public static int ic_sort = 2131231307;
        public static int ic_stat_vpn = 2131231308;
        public static int ic_stat_vpn_empty_halo = 2131231309;
        public static int ic_stat_vpn_offline = 2131231310;
        public static int ic_stat_vpn_outline = 2131231311;
        public static int ic_swap = 2131231312;
        public static int ic_up = 2131231314;
        public static int ic_videocam_black_24dp = 2131231315;
        public static int ic_warning_black_24dp = 2131231324;
        public static int icon_about = 2131231325;
        public static int icon_account_routing = 2131231326;
        public static int icon_account_status = 2131231327;
        public static int icon_active_connections = 2131231328;
        public static int icon_add_edit_custom_category = 2131231329;
        public static int icon_add_playlist = 2131231330;
        public static int icon_add_source_epg = 2131231331;
        public static int icon_add_to_fav = 2131231332;
        public static int icon_add_vpn_certificate_settings = 2131231333;
        public static int icon_announcement_dashboard = 2131231334;
        public static int icon_announcements = 2131231335;
        public static int icon_announcementss = 2131231336;
        public static int icon_api = 2131231337;
        public static int icon_app_language = 2131231338;
        public static int icon_app_storage_preferences = 2131231339;
        public static int icon_auto_clear_cache = 2131231340;
        public static int icon_autoplay_next_episode = 2131231341;
        public static int icon_backspace = 2131231342;
        public static int icon_buffer_limit = 2131231343;
        public static int icon_catchup = 2131231344;
        public static int icon_catchup_player_selection = 2131231345;
        public static int icon_categories = 2131231346;
        public static int icon_channel_history_limit_live = 2131231347;
        public static int icon_check = 2131231348;
        public static int icon_check_autoplay_next_episode_duration = 2131231349;
        public static int icon_check_circle = 2131231350;
        public static int icon_checkbox_checked_black = 2131231351;
        public static int icon_checkbox_checked_white = 2131231352;
        public static int icon_checkbox_unchecked_black = 2131231353;
        public static int icon_checkbox_unchecked_white = 2131231354;
        public static int icon_collapsible_sidebar_menu = 2131231355;
        public static int icon_customize_categories = 2131231356;
        public static int icon_customize_subtitles = 2131231357;
        public static int icon_dashboard_vpn_dark_theme = 2131231358;
        public static int icon_dashboard_vpn_light_theme = 2131231359;
        public static int icon_delete_continue_watching = 2131231360;
        public static int icon_edit_category = 2131231361;
        public static int icon_edit_profile = 2131231362;
        public static int icon_enable_disable_adult_content = 2131231363;
        public static int icon_epg = 2131231364;
        public static int icon_epg_days = 2131231365;
        public static int icon_epg_source = 2131231366;
        public static int icon_epg_source_default = 2131231367;
        public static int icon_epg_timeline = 2131231368;
        public static int icon_expiry_date = 2131231369;
        public static int icon_general_settings = 2131231370;
        public static int icon_green_tick = 2131231371;
        public static int icon_hamburger = 2131231372;
        public static int icon_hamburger_focused = 2131231373;
        public static int icon_heart_livetv_favorite = 2131231374;
        public static int icon_heart_livetv_favorite_black = 2131231375;
        public static int icon_img = 2131231376;
        public static int icon_is_trial = 2131231377;
        public static int icon_list_categories = 2131231378;
        public static int icon_live_m3u = 2131231379;
        public static int icon_live_player_selection = 2131231380;
        public static int icon_live_program_reminder = 2131231381;
        public static int icon_logout = 2131231382;
        public static int icon_m3u = 2131231383;
        public static int icon_m3u_file = 2131231384;
        public static int icon_m3u_routing = 2131231385;
        public static int icon_manage_epg_reminders = 2131231386;
        public static int icon_master_search_focus = 2131231387;
        public static int icon_master_search_history = 2131231388;
        public static int icon_master_search_unfocus = 2131231389;
        public static int icon_max_connections = 2131231390;
        public static int icon_movies_m3u = 2131231391;
        public static int icon_movies_player_selection = 2131231392;
        public static int icon_my_account = 2131231393;
        public static int icon_network_connection_signal_player = 2131231394;
        public static int icon_open_as_link = 2131231395;
        public static int icon_open_gl_pixel = 2131231396;
        public static int icon_open_sl_es_audio = 2131231397;
        public static int icon_ovpn_file = 2131231398;
        public static int icon_parental_control = 2131231399;
        public static int icon_password = 2131231400;
        public static int icon_play = 2131231401;
        public static int icon_player = 2131231402;
        public static int icon_player_decoder = 2131231403;
        public static int icon_player_selection = 2131231404;
        public static int icon_player_settings = 2131231405;
        public static int icon_playlist = 2131231406;
        public static int icon_privacy_policy = 2131231407;
        public static int icon_push_notifications = 2131231408;
        public static int icon_radio_button_unchecked = 2131231409;
        public static int icon_refresh_content = 2131231410;
        public static int icon_refresh_source_epg = 2131231411;
        public static int icon_refresh_source_epg_2 = 2131231412;
        public static int icon_schedule_playlist_update_time_in_background = 2131231413;
        public static int icon_select_all_green_1 = 2131231414;
        public static int icon_select_all_green_2 = 2131231415;
        public static int icon_series_m3u = 2131231416;
        public static int icon_series_player_selection = 2131231417;
        public static int icon_series_seasons_drop_down_arrow = 2131231418;
        public static int icon_server_url = 2131231419;
        public static int icon_settings = 2131231420;
        public static int icon_setup_parental_pin = 2131231421;
        public static int icon_shadow = 2131231422;
        public static int icon_shadow_focused = 2131231423;
        public static int icon_shadow_light = 2131231424;
        public static int icon_show_hide_network_connection_in_player = 2131231425;
        public static int icon_sorting = 2131231426;
        public static int icon_sorting_categories_list = 2131231427;
        public static int icon_speed_test = 2131231428;
        public static int icon_stalker = 2131231429;
        public static int icon_stream_format_live = 2131231430;
        public static int icon_subtitle_background_color = 2131231431;
        public static int icon_subtitles = 2131231432;
        public static int icon_subtitles_font_size = 2131231433;
        public static int icon_subtitles_font_style = 2131231434;
        public static int icon_subtitles_text_color = 2131231435;
        public static int icon_switch_grid_list = 2131231436;
        public static int icon_switch_player = 2131231437;
        public static int icon_switch_player_threshold = 2131231438;
        public static int icon_switch_playlist = 2131231439;
        public static int icon_switch_theme = 2131231440;
        public static int icon_terms_of_use = 2131231441;
        public static int icon_tv_guide = 2131231442;
        public static int icon_tv_guide_player_selection = 2131231443;
        public static int icon_unselect = 2131231444;
        public static int icon_upgrade_apk = 2131231445;
        public static int icon_user = 2131231446;
        public static int icon_user_agent = 2131231447;
        public static int icon_username = 2131231448;
        public static int icon_video_routing = 2131231449;
        public static int icon_view_details = 2131231450;
        public static int icon_view_playlist_update_status = 2131231451;
        public static int icon_view_vpn_profiles_settings = 2131231452;
        public static int icon_vpn_connected_dark_theme = 2131231453;
        public static int icon_vpn_connected_light_theme = 2131231454;
        public static int icon_vpn_disconnected_dark_theme = 2131231455;
        public static int icon_vpn_disconnected_light_theme = 2131231456;
        public static int icon_vpn_profile = 2131231457;
        public static int icon_vpn_settings = 2131231458;
        public static int icon_vpn_status_connected = 2131231459;
        public static int icon_vpn_status_connecting = 2131231460;
        public static int icon_vpn_status_error = 2131231461;
        public static int icon_watch_now = 2131231462;
        public static int icon_watch_trailer = 2131231463;
        public static int icon_watching_history = 2131231464;
        public static int icon_zip_file = 2131231465;
        public static int import_data_loader = 2131231466;
        public static int list_item_background = 2131231517;
        public static int list_item_focusable_foreground = 2131231518;
        public static int list_item_foreground = 2131231519;
        public static int live_background = 2131231520;
        public static int live_channel_box_unfocused = 2131231521;
        public static int live_fav = 2131231522;
        public static int live_unfav = 2131231523;
        public static int lock_circle = 2131231524;
        /**
         * Each slider image is followed by its _default twin. So consecutive numbered images are 2
         * apart, 2131231525, 2131231527, 2131231529, not 1 apart.
         */
        public static int login_slider_image_1 = 2131231525;
        public static int login_slider_image_1_default = 2131231526;
        public static int login_slider_image_2 = 2131231527;
        public static int login_slider_image_2_default = 2131231528;
        public static int login_slider_image_3 = 2131231529;
        public static int login_slider_image_3_default = 2131231530;
        /**
         * Each logo and its _dark variant are adjacent, with the dark id one higher. For example,
         * 2131231531 and 2131231532. That pairing holds only while no name sorts between the two.
         */
        public static int logo_announcements = 2131231531;
        public static int logo_announcements_dark = 2131231532;
        public static int logo_dashboard = 2131231533;
        public static int logo_dashboard_dark = 2131231534;
        public static int logo_login = 2131231535;
        public static int logo_login_dark = 2131231536;
        public static int logo_multi_user_import_screen = 2131231537;
        public static int logo_multi_user_import_screen_dark = 2131231538;
        public static int logo_pop_up_dialog = 2131231539;
        public static int logo_pop_up_dialog_dark = 2131231540;
        public static int logo_splash = 2131231541;
        public static int logo_splash_dark = 2131231542;
        public static int logo_tv_guide = 2131231543;
        public static int logo_tv_guide_dark = 2131231544;
        public static int menu_option_title_bg_account_info = 2131231566;
        public static int multiscreen_add_channel_icon = 2131231632;
        public static int multiscreen_icon = 2131231633;
        /**
         * multiscreen_layout_icon_1 to _6 occupy 2131231634 to 2131231639 in order. As with the
         * other numbered series, use the named fields instead of an index offset.
         */
        public static int multiscreen_layout_icon_1 = 2131231634;
        public static int multiscreen_layout_icon_2 = 2131231635;
        public static int multiscreen_layout_icon_3 = 2131231636;
        public static int multiscreen_layout_icon_4 = 2131231637;
        public static int multiscreen_layout_icon_5 = 2131231638;
        public static int multiscreen_layout_icon_6 = 2131231639;
        public static int new_user_img = 2131231641;
        public static int no_image_available = 2131231642;
        public static int parent_bottom_shadow = 2131231656;
        public static int parent_top_shadow = 2131231657;
        public static int parental_password_lock = 2131231658;
        public static int player_footer_gradient = 2131231659;
        public static int player_header_gradient = 2131231660;
        public static int player_pause = 2131231661;
        public static int poster_overlay = 2131231662;
        public static int programguide_button_background = 2131231664;
        public static int programguide_channel_item_background = 2131231665;
        public static int programguide_channel_item_background_light = 2131231666;
        public static int programguide_current_time_indicator_circle = 2131231667;
        public static int programguide_current_time_indicator_triangle = 2131231668;
        public static int programguide_filter_spinner_background = 2131231669;
        public static int programguide_gap_item_background = 2131231670;
        public static int programguide_icon_dropdown = 2131231671;
        public static int programguide_icon_placeholder = 2131231672;
        public static int programguide_item_program_background = 2131231673;
        public static int programguide_tile_placeholder = 2131231674;
        public static int progress_icon_splash = 2131231675;
        public static int rating_star_yellow = 2131231676;
        public static int recent_watch_progress = 2131231677;
        public static int ripple_effect_vpn = 2131231678;
        public static int ripple_episode = 2131231679;
        public static int ripple_episode_rounded = 2131231680;
        public static int round_corner_bg_message_playlist_updating_background = 2131231681;
        public static int round_corners_slider_rating = 2131231682;
        public static int round_corners_slider_relase_date = 2131231683;
        public static int round_progress_determinate = 2131231684;
        public static int round_progress_shape_1 = 2131231685;
        public static int round_progress_shape_2 = 2131231686;
        public static int rounded_edge_button_focused = 2131231687;
        public static int rounded_edge_button_unfocused = 2131231688;
        public static int rounded_edge_live_categories_extracted = 2131231689;
        public static int rounded_edge_live_categories_focused = 2131231690;
        public static int rounded_edge_live_categories_items_focused = 2131231691;
        public static int rounded_edge_live_categories_items_unfocused = 2131231692;
        public static int rounded_edge_live_categories_search_focused = 2131231693;
        public static int rounded_edge_live_categories_search_unfocused = 2131231694;
        public static int rounded_edge_live_categories_streams = 2131231695;
        public static int rounded_edge_live_categories_unfocused = 2131231696;
        public static int rounded_edge_live_epg = 2131231697;
        public static int rounded_edge_live_player = 2131231698;
        public static int rounded_edge_poster = 2131231699;
        public static int rounded_edge_poster_rating = 2131231700;
        public static int rounded_edge_season_items_focused = 2131231701;
        public static int rounded_edge_season_items_unfocused = 2131231702;
        public static int rounded_edge_settings_items_focused = 2131231703;
        public static int rounded_edge_settings_items_unfocused = 2131231704;
        public static int scrollbar_list_view = 2131231705;
        public static int seekbar_style = 2131231706;
        public static int seekbar_style_player = 2131231707;
        public static int seekbar_thumb_livetv_channels = 2131231708;
        /**
         * Selector drawables start here. Their ids continue the same ascending run, and nothing in
         * this class tells a selector apart from any other drawable.
         */
        public static int selector_announcement_icon_dashboard = 2131231709;
        public static int selector_announcements_adapter = 2131231710;
        public static int selector_auto_complete_textview = 2131231711;
        public static int selector_button = 2131231712;
        public static int selector_button_3 = 2131231713;
        public static int selector_button_popup = 2131231714;
        public static int selector_catchup_program_currently_playing = 2131231715;
        public static int selector_categories = 2131231716;
        public static int selector_categories_bg_tv_guide = 2131231717;
        public static int selector_categories_items = 2131231718;
        public static int selector_checkbox = 2131231719;
        public static int selector_close_icon_vod = 2131231720;
        public static int selector_color_pallete = 2131231721;
        public static int selector_custom_radio_slider_home_fragment = 2131231722;
        public static int selector_custom_radio_slider_login = 2131231723;
        public static int selector_epg_reminder_suggestion_item_selected = 2131231724;
        public static int selector_episodes = 2131231725;
        public static int selector_header_titles = 2131231726;
        public static int selector_header_titles_color = 2131231727;
        public static int selector_header_titles_textcolor = 2131231728;
        public static int selector_icon_master_search = 2131231729;
        public static int selector_keyboard_alphanumeric = 2131231730;
        public static int selector_live_categories_multiscreen = 2131231731;
        public static int selector_live_channels_box = 2131231732;
        public static int selector_live_channels_box_adult_blocked = 2131231733;
        public static int selector_live_player = 2131231734;
        public static int selector_live_selected_item = 2131231735;
        public static int selector_login_button = 2131231736;
        public static int selector_login_fields = 2131231737;
        public static int selector_m3u_playlist_dashboard_items = 2131231738;
        public static int selector_m3u_playlist_dashboard_items_focused = 2131231739;
        public static int selector_m3u_playlist_dashboard_items_unfocused = 2131231740;
        public static int selector_master_search = 2131231741;
        public static int selector_master_search_recent_keyword = 2131231742;
        public static int selector_master_search_tab = 2131231743;
        public static int selector_menu_dots_bg_account_info = 2131231744;
        public static int selector_menu_options_account_info = 2131231745;
        public static int selector_movies_slider = 2131231746;
        public static int selector_multiuser_box = 2131231747;
        public static int selector_new_table_row = 2131231748;
        public static int selector_new_table_row_currently_ongoing_program = 2131231749;
        public static int selector_notification_window_buttons = 2131231750;
        public static int selector_outline = 2131231751;
        public static int selector_playlist_automatic_update_button = 2131231752;
        public static int selector_program_channel_search = 2131231753;
        public static int selector_program_channel_selected = 2131231754;
        public static int selector_round = 2131231755;
        public static int selector_routing_box = 2131231756;
        public static int selector_search_categories = 2131231757;
    }
}
