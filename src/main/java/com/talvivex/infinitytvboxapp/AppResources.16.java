package com.talvivex.infinitytvboxapp;

// Generated resource identifiers for strings, styles, styleables, transitions and XML files.
public final class AppResources {
    /**
     * Holder for string resource ids only; the private constructor below keeps it from being
     * instantiated, and the same holds for every nested class here.
     */
    public static final class string {
        private string() {}

        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot serve as switch case labels, and each use reads the field at run time. Each
         * number must match the id of the same name in the packaged resource table; editing one by
         * hand makes lookups resolve to another entry or to none.
         */
        public static int remote_no_server_selected = 2132018382;
        public static int remote_trust = 2132018383;
        public static int remote_warning = 2132018384;
        public static int remove = 2132018385;
        public static int remove_channel = 2132018386;
        public static int remove_fav = 2132018387;
        public static int remove_from_channel_history = 2132018388;
        public static int remove_playlist_picture = 2132018389;
        public static int removed_from_favorites = 2132018390;
        public static int rename = 2132018391;
        public static int rename_custom_category = 2132018392;
        public static int replace_amp_activate_the_new_device = 2132018393;
        public static int required_below_permissions = 2132018394;
        public static int reread_log = 2132018395;
        public static int reset = 2132018396;
        public static int reset_categories = 2132018397;
        public static int reset_order = 2132018398;
        public static int reset_order_desc = 2132018399;
        public static int restart = 2132018400;
        public static int restart_app = 2132018401;
        public static int restart_now = 2132018402;
        public static int restart_required = 2132018403;
        public static int restart_test = 2132018404;
        public static int restriction_ignorenetworkstate = 2132018405;
        public static int restriction_pausevpn = 2132018406;
        public static int restriction_restartvpnonboot = 2132018407;
        public static int resume = 2132018408;
        public static int resumevpn = 2132018409;
        public static int retry = 2132018410;
        public static int route_not_cidr = 2132018411;
        public static int route_not_netip = 2132018412;
        public static int route_rejected = 2132018413;
        public static int routes_debug = 2132018414;
        public static int routes_info_excl = 2132018415;
        public static int routes_info_incl = 2132018416;
        public static int routing = 2132018417;
        public static int sample_below = 2132018418;
        public static int save = 2132018419;
        public static int save_connect = 2132018420;
        public static int save_password = 2132018421;
        public static int saved = 2132018422;
        public static int schedule_playlist_update_time = 2132018423;
        public static int screen_nopersistenttun = 2132018424;
        public static int screenoff_pause = 2132018425;
        public static int search = 2132018426;
        public static int search_categories = 2132018428;
        public static int search_channels = 2132018429;
        public static int search_history = 2132018430;
        public static int search_history_cleared = 2132018431;
        public static int search_movie = 2132018433;
        public static int search_movies_or_series = 2132018434;
        public static int search_movies_or_series_or_cast = 2132018435;
        public static int search_series = 2132018436;
        public static int season_number = 2132018440;
        public static int seasons = 2132018441;
        public static int seek_cost = 2132018442;
        public static int seek_load_cost = 2132018443;
        public static int seems_you_have_already_paid_for_premium_access_to_get_it_activated_on_this_version_simply_sign_up_with_your_email_address = 2132018444;
        public static int select_a_channel_to_view_its_tv_guide_info = 2132018445;
        public static int select_a_picture = 2132018446;
        public static int select_a_playlist_for_auto_update_in_background_you_can_schedule_single_playlist = 2132018447;
        public static int select_a_schedule_time = 2132018448;
        public static int select_all = 2132018449;
        public static int select_an_audio_video_file = 2132018450;
        public static int select_any_epg_source = 2132018451;
        public static int select_day_s = 2132018452;
        public static int select_duration = 2132018453;
        public static int select_future_days = 2132018454;
        public static int select_how_early_to_be_notified = 2132018455;
        public static int select_language = 2132018456;
        public static int select_m3u_file = 2132018457;
        public static int select_ovpn_zip_file = 2132018458;
        public static int select_past_days = 2132018459;
        public static int series = 2132018461;
        public static int series_categories = 2132018462;
        public static int server_address = 2132018463;
        public static int server_list = 2132018464;
        public static int server_url = 2132018465;
        public static int service_restarted = 2132018466;
        public static int session_ipv4string = 2132018467;
        public static int session_ipv6string = 2132018468;
        public static int set_a_reminder_so_you_don_t_miss_this_program = 2132018469;
        public static int set_as_default = 2132018470;
        public static int setting_a_layout_for_you = 2132018471;
        public static int setting_save_already = 2132018472;
        public static int settings = 2132018473;
        public static int setup_parental_pin = 2132018474;
        public static int setup_your_pin_code = 2132018475;
        public static int shortcut_profile_notfound = 2132018476;
        public static int show = 2132018477;
        public static int show_all = 2132018478;
        public static int show_all_channels = 2132018479;
        public static int show_channels_only_with_epg = 2132018480;
        public static int show_hide_collapsible_sidebar_menu_at_top_left_side_in_movies_or_series_section = 2132018481;
        public static int show_hide_collapsible_sidebar_menu_at_top_right_side_in_movies_or_series_section = 2132018482;
        public static int show_network_speed = 2132018483;
        public static int show_or_hide_categories = 2132018484;
        public static int show_or_hide_network_connection_speed_in_player_screen = 2132018485;
        public static int show_password = 2132018486;
        public static int show_the_switch_player_dialog_after_consecutive_playback_failures = 2132018487;
        public static int sign_up = 2132018490;
        public static int size = 2132018491;
        public static int skip = 2132018492;
        public static int small_play = 2132018493;
        public static int small_problem = 2132018494;
        public static int small_resume = 2132018495;
        public static int smarters = 2132018496;
        public static int software_decoder = 2132018498;
        public static int something_wrong = 2132018499;
        public static int sort = 2132018500;
        public static int sort_by = 2132018501;
        public static int source_already_exists = 2132018502;
        public static int source_deleted = 2132018503;
        public static int source_name = 2132018504;
        public static int source_url = 2132018505;
        public static int speed = 2132018506;
        public static int speed_test = 2132018507;
        public static int stalker_portal = 2132018508;
        public static int start_time = 2132018509;
        public static int starting_now = 2132018510;
        public static int state_add_routes = 2132018511;
        public static int state_add_routes_not_translatable = 2132018512;
        public static int state_assign_ip = 2132018513;
        public static int state_assign_ip_not_translatable = 2132018514;
        public static int state_auth = 2132018515;
        public static int state_auth_failed = 2132018516;
        public static int state_auth_failed_not_translatable = 2132018517;
        public static int state_auth_not_translatable = 2132018518;
        public static int state_auth_pending = 2132018519;
        public static int state_auth_pending_not_translatable = 2132018520;
        public static int state_connected = 2132018521;
        public static int state_connected_not_translatable = 2132018522;
        public static int state_connecting = 2132018523;
        public static int state_connecting_not_translatable = 2132018524;
        public static int state_disconnected = 2132018525;
        public static int state_disconnected_not_translatable = 2132018526;
        public static int state_exiting = 2132018527;
        public static int state_exiting_not_translatable = 2132018528;
        public static int state_get_config = 2132018529;
        public static int state_get_config_not_translatable = 2132018530;
        public static int state_nonetwork = 2132018531;
        public static int state_noprocess = 2132018532;
        public static int state_noprocess_not_translatable = 2132018533;
        public static int state_reconnecting = 2132018534;
        public static int state_reconnecting_not_translatable = 2132018535;
        public static int state_resolve = 2132018536;
        public static int state_resolve_not_translatable = 2132018537;
        public static int state_screenoff = 2132018538;
        public static int state_stopped = 2132018539;
        public static int state_tcp_connect = 2132018540;
        public static int state_tcp_connect_not_translatable = 2132018541;
        public static int state_user_vpn_password = 2132018542;
        public static int state_user_vpn_password_cancelled = 2132018543;
        public static int state_user_vpn_permission = 2132018544;
        public static int state_user_vpn_permission_cancelled = 2132018545;
        public static int state_userpause = 2132018546;
        public static int state_wait = 2132018547;
        public static int state_wait_not_translatable = 2132018548;
        public static int state_waitconnectretry = 2132018549;
        public static int state_waitorbot = 2132018550;
        public static int status = 2132018551;
        public static int status_suspend = 2132018553;
        public static int statusline_bytecount = 2132018554;
        public static int storage_permissions_required = 2132018555;
        public static int stream_format = 2132018556;
        public static int submit = 2132018557;
        public static int submit_ = 2132018558;
        public static int subscription = 2132018559;
        public static int subscription_info = 2132018560;
        public static int subtitle_font_size = 2132018561;
        public static int subtitle_tracks = 2132018562;
        public static int subtitles_settings = 2132018563;
        public static int subtitles_tracks = 2132018564;
        public static int suggestions = 2132018565;
        public static int switch_between_grid_and_list_view_for_easier_browsing = 2132018568;
        public static int switch_live_channels_view_to = 2132018569;
        public static int switch_player = 2132018570;
        public static int switch_player_threshold = 2132018571;
        public static int switch_playlist = 2132018572;
        public static int switch_theme = 2132018574;
        public static int switch_to_dark_mode = 2132018575;
        public static int switch_to_light_mode = 2132018576;
        public static int switchh = 2132018577;
        public static int switching_theme = 2132018578;
        public static int switching_view = 2132018579;
        public static int tcp_speed = 2132018581;
        public static int terms_and_conditions = 2132018583;
        public static int terms_of_use = 2132018584;
        public static int the_application_does_not_include_any_media_content = 2132018585;
        public static int these_customizations_are_not_supported_for = 2132018586;
        public static int these_settings_are_not_supported_for = 2132018587;
        public static int this_code_will_refresh_in = 2132018588;
        public static int this_device_doesn_t_seems_to_support_the_payments_via_google_play = 2132018589;
        public static int this_is_subtitle_text_in_a_video = 2132018590;
        public static int this_program_has_already_started = 2132018591;
        public static int title = 2132018604;
        public static int title_cancel = 2132018605;
        public static int to_personalize_subtitles_open_settings_player_settings_customize_subtitles = 2132018606;
        public static int to_show_program_reminders_while_app_is_in_background_n_go_to_settings_general_settings_draw_over_other_apps_allow = 2132018607;
        public static int top_picks_for_you = 2132018610;
        public static int total_hidden_item_s = 2132018611;
        public static int total_item_count_in_category = 2132018612;
        public static int total_selected_items = 2132018613;
        public static int touch_to_connect = 2132018614;
        public static int tracks_info = 2132018615;
        public static int truee = 2132018616;
        public static int try_again = 2132018617;
        public static int tun_open_error = 2132018618;
        public static int turn_on_off = 2132018619;
        public static int tv_archive = 2132018620;
        public static int tv_guide = 2132018621;
        public static int tv_guide_info_downloading = 2132018622;
        public static int tv_guide_not_available_for_this_channel = 2132018623;
        public static int unable_to_add_playlist_please_make_sure_your_m3u_is_correct = 2132018624;
        public static int unable_to_play = 2132018625;
        public static int uncategories = 2132018626;
        public static int unhandled_exception = 2132018627;
        public static int unhandled_exception_context = 2132018628;
        public static int unknown_state = 2132018629;
        public static int unlimited = 2132018630;
        public static int unlock_amp_stream_all_content_like_live_channels_movies_and_series = 2132018631;
        public static int unlock_features = 2132018632;
        public static int unlock_premium = 2132018633;
        public static int up_next_in = 2132018634;
        public static int up_to_date = 2132018635;
        public static int up_to_date2 = 2132018636;
        public static int upcoming = 2132018637;
        public static int update = 2132018638;
        public static int update_available = 2132018639;
        public static int update_parental_pin = 2132018640;
        public static int update_picture = 2132018641;
        public static int update_playlist = 2132018642;
        public static int update_playlist_picture = 2132018643;
        public static int update_program_reminder = 2132018644;
        public static int update_reminder = 2132018645;
        public static int update_schedule = 2132018646;
        public static int updated_successfully = 2132018647;
        public static int updating = 2132018648;
        public static int upload = 2132018649;
        public static int uploaded_data = 2132018650;
        public static int url = 2132018651;
        public static int url_not_working = 2132018652;
        public static int user_added = 2132018653;
        public static int user_agent = 2132018654;
        public static int username = 2132018655;
        public static int username_password_and_url_are_supplied_by_tv_service_provider = 2132018656;
        public static int username_with_cllon = 2132018657;
        public static int using_proxy = 2132018658;
        public static int v_cache = 2132018661;
        public static int vdec = 2132018662;
        public static int verification_successfull = 2132018663;
        public static int video = 2132018664;
        public static int video_tracks = 2132018665;
        public static int view_all = 2132018666;
        public static int view_all_categories = 2132018667;
        public static int view_details = 2132018668;
        public static int view_full_epg = 2132018669;
        public static int view_more = 2132018670;
        public static int view_notification = 2132018671;
        public static int view_notifications = 2132018672;
        public static int view_playlist_update_status = 2132018673;
        public static int view_program_reminders = 2132018674;
        public static int view_reminder = 2132018675;
        public static int view_vpn_profiles = 2132018676;
        public static int vod_title_count = 2132018677;
        public static int vod_title_count_rtl = 2132018678;
        public static int volume_byte = 2132018679;
        public static int volume_gbyte = 2132018680;
        public static int volume_kbyte = 2132018681;
        public static int volume_mbyte = 2132018682;
        public static int vpn = 2132018683;
        public static int vpn_launch_title = 2132018684;
        public static int vpn_paused = 2132018685;
        public static int vpn_profile = 2132018686;
        public static int vpn_profile_desc = 2132018687;
        public static int vpn_status = 2132018688;
        public static int want_to_delete_source = 2132018689;
        public static int warn_no_dns = 2132018690;
        public static int watch_now = 2132018691;
        public static int watch_trailer = 2132018692;
        public static int watching_history = 2132018693;
        public static int we_found_an_existing_google_playstore_account_linked_to_this_purchase = 2132018694;
        public static int weakmd = 2132018695;
        public static int website_url_smarters = 2132018696;
        public static int wrap_parent = 2132018697;
        public static int wrong_format = 2132018698;
        public static int yes = 2132018699;
        public static int you_account_status_is = 2132018700;
        public static int you_can_modify_this_dialog_behavior_from_n_b_settings_b_b_player_settings_b_n_b_common_settings_b_b_switch_player_threshold_b = 2132018701;
        public static int you_can_purchase_it_from_your_mobile_and_then_logged_in_with_that_details_here = 2132018702;
        public static int you_can_set_a_reminder_between_minutes_and_before_this_program = 2132018703;
        public static int you_may_then_use_this_app_for_up_to_5_devices = 2132018704;
        public static int you_need_to_create_an_account_with_us_to_proceed = 2132018705;
        public static int you_playlist_does_not_have_any_movie_or_series_do_you_want_to_import_it_again = 2132018706;
        public static int you_re_using_the_latest_version_of_the_app = 2132018707;
        public static int your_account_is_invalid_or_has_expired = 2132018708;
        public static int your_activation_code_is_not_invalid = 2132018709;
        public static int your_code = 2132018710;
        public static int your_name = 2132018711;
        public static int your_playlist_has_been_updated_successfully_please_restart_the_app_to_see_the_new_content = 2132018712;
        public static int your_playlist_is_updating_in_background = 2132018713;
        public static int your_playlist_s_max_connections_limit_reached_please_contact_your_service_provider_for_further_assistance = 2132018714;
        public static int zoom = 2132018715;
    }

    /**
     * Style ids, read where a theme or style is applied by id.
     */
    public static final class style {
        private style() {}

        public static int Animation = 2132082690;
        public static int AppTheme = 2132082698;
        /**
         * Java names cannot contain dots, so a dotted style name such as a theme variant of
         * AppTheme appears here with underscores.
         */
        public static int AppTheme_BitterSweet = 2132082699;
        public static int AppTheme_Brown = 2132082700;
        public static int AppTheme_FacebookBlue = 2132082701;
        public static int AppTheme_FrenchRose = 2132082702;
        public static int AppTheme_Green = 2132082703;
        public static int AppTheme_Maroon = 2132082704;
        public static int AppTheme_MidnightIndigo = 2132082705;
        public static int AppTheme_Mustard = 2132082706;
        public static int AppTheme_NavyBlue = 2132082707;
        public static int AppTheme_OliveGreen = 2132082708;
        public static int AppTheme_Onion = 2132082709;
        public static int AppTheme_Orange = 2132082710;
        public static int AppTheme_ParrotGreen = 2132082711;
        public static int AppTheme_Pavlova = 2132082712;
        public static int AppTheme_PeacockBlue = 2132082713;
        public static int AppTheme_Pink = 2132082714;
        public static int AppTheme_Purple = 2132082715;
        public static int AppTheme_Red = 2132082716;
        public static int AppTheme_RoseGold = 2132082717;
        public static int AppTheme_RusticBronze = 2132082718;
        public static int AppTheme_Salmon = 2132082719;
        public static int AppTheme_SeaGreen = 2132082720;
        public static int AppTheme_SlateGreen = 2132082721;
        public static int BaseTheme = 2132082995;
        public static int Circular = 2132082999;
        public static int CornerCut = 2132083000;
        public static int CustomCheckboxWhite = 2132083001;
        public static int CustomDialogAnimation = 2132083002;
        public static int CustomDialogFadeInOutAnimation = 2132083003;
        public static int CustomDialogPushNotifications = 2132083004;
        public static int CustomRadioButtonGreen = 2132083005;
        public static int CustomRadioButtonWhite = 2132083006;
        public static int DiamondCut = 2132083008;
        public static int ProgramGuide_Button_JumpToLive = 2132083108;
        public static int ProgramGuide_ErrorMessage = 2132083109;
        public static int ProgramGuide_Image_Channel = 2132083110;
        public static int ProgramGuide_Image_Detail = 2132083111;
        public static int ProgramGuide_Text_Channel = 2132083112;
        public static int ProgramGuide_Text_Detail_Description = 2132083113;
        public static int ProgramGuide_Text_Detail_Metadata = 2132083114;
        public static int ProgramGuide_Text_Detail_Title = 2132083115;
        public static int ProgramGuide_Text_Detail_duration = 2132083116;
        public static int ProgramGuide_Text_Filter = 2132083117;
        public static int ProgramGuide_Text_Program_Title = 2132083118;
        public static int ProgramGuide_Text_Time = 2132083119;
        public static int RoundedSquare = 2132083120;
        public static int SpecificCornerCut = 2132083197;
        public static int SpecificCornerRounded = 2132083198;
        public static int TvReminderDialog = 2132083635;
        public static int hpSeekbar2 = 2132084088;
        public static int roundedCornersImageView = 2132084089;
        public static int tallerBarStyle = 2132084090;
        public static int whiteLoader = 2132084091;
    }

    /**
     * Each int[] lists attribute ids in ascending order, and the int fields that follow are
     * positions into that array, not resource ids. The ascending order is what Android's
     * styled-attribute lookup expects. The index constants and the arrays must therefore change
     * together, and adding an attribute can shift the index of every entry after it.
     */
    public static final class styleable {
        private styleable() {}

        /**
         * Five attributes, so the valid indexes are 0 to 4. The arrays are shared by every reader;
         * writing into one would change the lookup for all of them.
         */
        public static int[] CustomTextView = new int[] {2130969691,2130970030,2130970031,2130970032,2130970033};
        /**
         * Index 0 selects the first id in the CustomTextView array, 2130969691.
         */
        public static int CustomTextView_outerShadowRadius = 0;
        public static int CustomTextView_strokeColor = 1;
        public static int CustomTextView_strokeJoinStyle = 2;
        public static int CustomTextView_strokeMiter = 3;
        public static int CustomTextView_strokeWidth = 4;
        /**
         * The framework attribute ids come first because they are numerically smaller than the
         * app's own ids, which keeps the array ascending.
         */
        public static int[] HorizontalListView = new int[] {16842976,16843049,16843685,2130969031};
        /**
         * The index constants are declared in name order, not index order. The value is what
         * counts: 1 selects 16843049, the second element.
         */
        public static int HorizontalListView_android_divider = 1;
        public static int HorizontalListView_android_fadingEdgeLength = 0;
        public static int HorizontalListView_android_requiresFadingEdge = 2;
        /**
         * A worked case: a TypedArray read at index 3 returns the value for id 2130969031, the
         * last of the four elements.
         */
        public static int HorizontalListView_dividerWidth = 3;
        /**
         * A single-element array, so 0 is the only valid index.
         */
        public static int[] IjkListPreference = new int[] {2130969097};
        public static int IjkListPreference_entrySummaries = 0;
        /**
         * maxHeight is the only attribute here, at index 0.
         */
        public static int[] ListViewMaxHeight = new int[] {2130969552};
        public static int ListViewMaxHeight_maxHeight = 0;
        /**
         * The same single-element pattern as above: repeatMode is read at index 0.
         */
        public static int[] SpeechOrbView = new int[] {2130969827};
        public static int SpeechOrbView_repeatMode = 0;
    }

    /**
     * Transition resource ids, for loading a transition by id.
     */
    public static final class transition {
        private transition() {}

        public static int shared_element_transition = 2132213778;
    }

    /**
     * Ids of XML resource files.
     */
    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132279296;
        public static int data_extraction_rules = 2132279298;
        public static int file_paths = 2132279299;
        public static int network_security_config = 2132279302;
    }
}
