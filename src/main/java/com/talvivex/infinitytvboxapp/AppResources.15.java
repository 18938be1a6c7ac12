package com.talvivex.infinitytvboxapp;

/**
 * Resource identifiers used by the app.
 */
public final class AppResources {

    /**
     * String resource ids, read as AppResources.string.name. The fields are static but not final,
     * so they are not compile-time constants. They cannot be used as switch case labels or
     * annotation values, and an assignment anywhere changes the value every later reader in the
     * process sees. Each value has to match the id the compiled resource table holds for that
     * name; otherwise a lookup gets some other entry's text or finds no entry at all.
     */
    public static final class string {
        /**
         * Worked number in the usual Android 0xPPTTEEEE id layout: 2132017757 is 0x7F14025D, which
         * is package byte 0x7F, type byte 0x14 and entry 605 (0x025D). Every field here falls
         * between 0x7F140000 (2132017152) and 0x7F14FFFF (2132082687), so all of them share that
         * type byte.
         */
        public static int if_you_have_paid_for_the_premium_features_already_you_will_simply_log_back_in_using_the_same_credentials = 2132017757;
        public static int if_you_re_unable_to_click_the_or_button_you_need_to_manually_enable_this_setting_on_your_tv = 2132017758;
        public static int ignore_multicast_route = 2132017759;
        public static int ignore_vpn_start_request = 2132017760;
        /**
         * The trailing underscore is needed because import is a reserved Java keyword and cannot
         * be a field name. The id 2132017761, between this field and the one above, has no field
         * in this class. A skipped number must not be picked up by hand for a new name.
         */
        public static int import_ = 2132017762;
        /**
         * Fields are ordered by character code, not by case-insensitive alphabet. Uppercase U
         * (0x55) sorts before lowercase a (0x61), so import_from_URL sits above
         * import_from_access_server, and the ids still rise in that same order.
         */
        public static int import_from_URL = 2132017763;
        public static int import_from_access_server = 2132017764;
        public static int in_order_to_restrict_block_adult_content_we_recommend_parental_pin_code_setup_do_you_want_to_set_it_now = 2132017765;
        public static int in_your_phone_s_app_setting_tap_watch_on_tv = 2132017767;
        public static int inbuilt_epg_source = 2132017768;
        public static int incorrect_file_url = 2132017769;
        public static int incorrect_pin = 2132017770;
        public static int incorrect_pin_code = 2132017771;
        public static int incorrect_url = 2132017772;
        /**
         * The ids jump from 2132017772 to 2132017774, so 2132017773 has no field here.
         */
        public static int info_from_server = 2132017774;
        public static int input_m3u_url = 2132017775;
        public static int insufficient_permissions = 2132017776;
        public static int internet_error = 2132017777;
        public static int internet_error_new = 2132017778;
        public static int invalid_activation_code = 2132017779;
        public static int invalid_detail = 2132017780;
        public static int invalid_details = 2132017781;
        public static int invalid_input = 2132017782;
        public static int invalid_playlist_credentials = 2132017783;
        public static int invalid_request = 2132017784;
        public static int invalid_server_response = 2132017785;
        public static int invalid_server_url = 2132017786;
        public static int invalid_status = 2132017787;
        public static int invalid_url = 2132017788;
        public static int ip_add_error = 2132017789;
        public static int ip_looks_like_subnet = 2132017790;
        public static int ip_not_cidr = 2132017791;
        public static int ipv4 = 2132017792;
        public static int ipv4_format_error = 2132017793;
        public static int ipv6 = 2132017794;
        public static int is_trial = 2132017795;
        public static int item = 2132017796;
        public static int item_deleted = 2132017797;
        /**
         * The ids jump from 2132017797 to 2132017799, so 2132017798 has no field here.
         */
        public static int items = 2132017799;
        public static int jelly_keystore_alphanumeric_bug = 2132017800;
        public static int kbits_per_second = 2132017801;
        public static int keep = 2132017802;
        /**
         * Uppercase C (0x43) sorts before lowercase c (0x63), so keyChainAccessError comes before
         * keychain_access. They are separate entries with ids one apart.
         */
        public static int keyChainAccessError = 2132017803;
        public static int keychain_access = 2132017804;
        public static int known_for = 2132017805;
        public static int last_openvpn_tun_config = 2132017806;
        public static int last_updated = 2132017807;
        public static int lastdumpdate = 2132017808;
        public static int later = 2132017809;
        /**
         * The ids jump by 48 from later (2132017809). The 47 numbers in between cannot be reached
         * by name through this class.
         */
        public static int license_agreement = 2132017857;
        public static int light_mode = 2132017858;
        public static int link_with_tv_code = 2132017859;
        public static int list_item_aspect_ratio = 2132017860;
        public static int list_view = 2132017861;
        public static int live = 2132017862;
        public static int live_categories = 2132017863;
        public static int live_channels = 2132017864;
        public static int live_channels_movies_series = 2132017865;
        public static int live_channels_view = 2132017866;
        /**
         * This is a separate entry from live_channels, with its own id (2132017867 against
         * 2132017864). Using one in place of the other shows whatever text that other entry holds.
         */
        public static int live_channelss = 2132017867;
        public static int live_tv = 2132017868;
        public static int live_tv_importing = 2132017869;
        public static int load_cost = 2132017870;
        public static int load_your_m3u_playlist_with_standard_format = 2132017871;
        public static int loading = 2132017872;
        public static int loading_categories = 2132017873;
        public static int loading_channels = 2132017874;
        public static int loading_epg_source_s = 2132017875;
        public static int loading_more_programs = 2132017876;
        public static int loading_playlist = 2132017877;
        public static int loading_profiles = 2132017878;
        public static int loading_program_reminders = 2132017879;
        public static int loading_tv_archive = 2132017880;
        public static int local_audio_video_data = 2132017881;
        public static int local_ip_info = 2132017882;
        public static int local_storage = 2132017883;
        public static int local_storage_description = 2132017884;
        public static int log_in_with_your_smarters_account_to_get_your_premium_features_activated_on_this_device = 2132017885;
        public static int logged_in = 2132017886;
        public static int logged_out = 2132017887;
        public static int login_from_mobile_app = 2132017888;
        public static int login_user = 2132017889;
        public static int login_with_act_code = 2132017890;
        public static int login_with_text_routing_page = 2132017891;
        public static int login_with_user_pass = 2132017892;
        public static int logout = 2132017893;
        public static int logout_message = 2132017894;
        /**
         * This is a separate entry from logout, two ids later (2132017895 against 2132017893), so
         * the two are not interchangeable.
         */
        public static int logoutt = 2132017895;
        public static int long_hold_for_more_options = 2132017896;
        public static int long_press_to_show_more = 2132017897;
        public static int lorem_ipsum_text = 2132017898;
        public static int lzo = 2132017899;
        public static int lzo_copyright = 2132017900;
        /**
         * The ids jump from 2132017900 to 2132017917, leaving 16 numbers with no field here.
         */
        public static int m3u = 2132017917;
        public static int m3u_file = 2132017918;
        public static int m3u_file_not_found = 2132017919;
        public static int m3u_line_not_found = 2132017920;
        public static int m3u_playlist = 2132017921;
        public static int m3u_url = 2132017922;
        public static int m3u_url_file = 2132017923;
        public static int manage_devices = 2132017924;
        public static int manage_profiles = 2132017925;
        public static int manage_program_reminders = 2132017926;
        public static int master_search_history = 2132017927;
        public static int match_parent = 2132017928;
        /**
         * The ids jump from 2132017928 to 2132017951, leaving 22 numbers with no field here.
         */
        public static int max_connection_reached = 2132017951;
        public static int max_connections = 2132017952;
        public static int max_connections_available = 2132017953;
        public static int maximum_reminder_duration_is_12_hours = 2132017954;
        public static int mbits_per_second = 2132017955;
        public static int media_information = 2132017956;
        /**
         * The double underscore is part of the name. Underscore (0x5F) sorts before b (0x62), so
         * the mi__ fields come ahead of mi_bit_rate and take the lower ids.
         */
        public static int mi__selected_audio_track = 2132017957;
        public static int mi__selected_subtitle_track = 2132017958;
        public static int mi__selected_video_track = 2132017959;
        public static int mi_bit_rate = 2132017960;
        public static int mi_channels = 2132017961;
        public static int mi_codec = 2132017962;
        public static int mi_frame_rate = 2132017963;
        public static int mi_language = 2132017964;
        public static int mi_length = 2132017965;
        public static int mi_media = 2132017966;
        public static int mi_pixel_format = 2132017967;
        public static int mi_player = 2132017968;
        public static int mi_profile_level = 2132017969;
        public static int mi_resolution = 2132017970;
        public static int mi_sample_rate = 2132017971;
        public static int mi_stream_fmt1 = 2132017972;
        public static int mi_type = 2132017973;
        public static int minidump_generated = 2132017974;
        public static int minutes_must_be_between_0_and_59 = 2132017975;
        public static int missing_certificates = 2132017976;
        public static int missing_tlsauth = 2132017977;
        public static int mobile_info = 2132017978;
        public static int modify_history_limit = 2132017979;
        public static int movie_categories = 2132017980;
        public static int movies = 2132017981;
        public static int movies_and_series = 2132017982;
        /**
         * The ids jump from 2132017982 to 2132018070, leaving 87 numbers with no field in this
         * class.
         */
        public static int multi_screen = 2132018070;
        public static int music_and_audio = 2132018071;
        public static int my_account = 2132018072;
        public static int my_fav = 2132018073;
        public static int my_smarters_account = 2132018074;
        public static int name = 2132018075;
        public static int native_decoder = 2132018076;
        public static int nav_play = 2132018077;
        public static int need_auth_credentials = 2132018079;
        public static int need_password = 2132018080;
        public static int need_todownload_playlists = 2132018081;
        public static int netstatus = 2132018082;
        public static int network_error = 2132018083;
        public static int network_error_connection = 2132018084;
        public static int network_timeout = 2132018085;
        public static int new_pin_code_and_confirm_pin_code_did_not_match = 2132018086;
        public static int new_user = 2132018087;
        public static int next = 2132018088;
        public static int next_channel = 2132018089;
        public static int next_episode = 2132018090;
        public static int next_loading = 2132018091;
        public static int next_program_found = 2132018092;
        public static int next_update_scheduled_at = 2132018093;
        /**
         * This is a separate entry from next (2132018088), with id 2132018094. The two names refer
         * to different entries.
         */
        public static int nextt = 2132018094;
        public static int no = 2132018095;
        public static int no_allowed_app = 2132018096;
        public static int no_announcement_available = 2132018097;
        public static int no_announcement_found = 2132018098;
        public static int no_archive_found = 2132018099;
        public static int no_arrangement_found = 2132018100;
        public static int no_audio_found = 2132018101;
        public static int no_ca_cert_selected = 2132018102;
        public static int no_cast_available = 2132018103;
        public static int no_cast_information_available = 2132018104;
        public static int no_cat_found = 2132018105;
        public static int no_category_found = 2132018106;
        public static int no_channel_available = 2132018107;
        public static int no_channel_found = 2132018108;
        public static int no_connection = 2132018109;
        public static int no_content_available = 2132018110;
        public static int no_custom_category_found = 2132018111;
        public static int no_device_found = 2132018112;
        public static int no_epg_found = 2132018113;
        public static int no_error_found = 2132018114;
        public static int no_file_found = 2132018115;
        public static int no_information = 2132018116;
        public static int no_internet = 2132018117;
        public static int no_keystore_cert_selected = 2132018118;
        public static int no_match = 2132018119;
        public static int no_movie_available = 2132018120;
        public static int no_movie_found = 2132018121;
        public static int no_movie_or_series_found = 2132018122;
        public static int no_orbotfound = 2132018123;
        public static int no_profile_found = 2132018124;
        public static int no_program_found = 2132018125;
        public static int no_program_info = 2132018126;
        public static int no_program_information = 2132018127;
        public static int no_record_found = 2132018128;
        public static int no_recording_found = 2132018129;
        public static int no_reminder_found = 2132018130;
        public static int no_series_available = 2132018131;
        public static int no_series_found = 2132018132;
        public static int no_server_found = 2132018133;
        public static int no_speech_input = 2132018134;
        public static int no_subtitle_found = 2132018135;
        public static int no_track_available = 2132018136;
        public static int no_tv_guide_available = 2132018137;
        public static int no_update = 2132018138;
        public static int no_video_track_found = 2132018139;
        public static int no_vpn_support_image = 2132018140;
        public static int not_allowed = 2132018141;
        public static int not_available_catchup = 2132018142;
        public static int not_downloaded = 2132018143;
        /**
         * The ids jump from 2132018143 to 2132018146, so 2132018144 and 2132018145 have no field
         * here.
         */
        public static int note_app_needs_restart_to_apply_changes = 2132018146;
        public static int note_changes_will_take_effect_after_app_restart = 2132018147;
        public static int note_only_the_url_option_is_supported_on_android_11_and_above = 2132018148;
        public static int note_reminder_time_must_be_at_least_5_min_before_the_program_starts = 2132018149;
        public static int note_subtitle_customizations_are_not_supported_by_this_player = 2132018150;
        public static int nothanksst = 2132018151;
        public static int notifcation_title_notconnect = 2132018152;
        public static int notify_me_before = 2132018153;
        public static int nought_alwayson_warning = 2132018154;
        public static int now = 2132018155;
        public static int now_loading = 2132018156;
        public static int now_program_found = 2132018157;
        public static int official_build = 2132018159;
        public static int official_o2build = 2132018160;
        public static int ok = 2132018161;
        public static int old_pin_is_incorrect = 2132018162;
        public static int on_android_tv_devices_you_can_enable_or_disable_this_permission_from_system_settings = 2132018164;
        public static int on_fire_tv_devices_amazon_does_not_provide_a_settings_option_for_this_permission_it_can_only_be_changed_using_adb_commands_from_a_computer = 2132018165;
        public static int one_stream = 2132018166;
        public static int one_time_payment_499_inr = 2132018167;
        public static int only_completed_reminders_will_be_cleared = 2132018168;
        public static int opacity = 2132018169;
        public static int open_the_tv_guide_and_long_press_any_upcoming_program_to_set_a_reminder = 2132018170;
        public static int opengl_opengl_pixel_format = 2132018171;
        public static int opensl_es_hw_accelerated_audio = 2132018172;
        public static int openssl = 2132018173;
        public static int opentun_no_ipaddr = 2132018174;
        public static int openvpn = 2132018175;
        public static int openvpn3_nostatickeys = 2132018176;
        public static int openvpn3_pkcs12 = 2132018177;
        public static int openvpn3_socksproxy = 2132018178;
        public static int opevpn_copyright = 2132018179;
        public static int original = 2132018181;
        public static int parental_code_setup = 2132018182;
        public static int parental_control = 2132018183;
        public static int parental_pin_code = 2132018184;
        public static int password = 2132018185;
        public static int past_days = 2132018187;
        /**
         * The ids jump from 2132018187 to 2132018192, leaving four numbers with no field here.
         * pauseVPN follows pause because a longer name with the same prefix sorts after the
         * shorter one.
         */
        public static int pause = 2132018192;
        public static int pauseVPN = 2132018193;
        public static int pay_from_website = 2132018194;
        public static int permission_denied = 2132018195;
        public static int permission_description = 2132018196;
        public static int permission_icon_app = 2132018197;
        public static int permission_required = 2132018198;
        public static int permission_revoked = 2132018199;
        public static int permission_s_required = 2132018200;
        public static int permissionreq = 2132018201;
        public static int permissions_instructions_local_audio_video = 2132018202;
        public static int photos = 2132018203;
        public static int photos_and_videos = 2132018204;
        public static int pin_code_updated_successfully = 2132018205;
        public static int ping = 2132018206;
        public static int ping_based = 2132018207;
        public static int ping_speed = 2132018208;
        public static int pkcs12_file_encryption_key = 2132018209;
        public static int play_back_error = 2132018210;
        public static int play_media_files_directly_from_the_device_s_internal_storage = 2132018211;
        public static int play_network_stream_audio_video_with_a_direct_url = 2132018212;
        public static int play_next = 2132018213;
        public static int play_now = 2132018214;
        public static int play_single_stream = 2132018215;
        public static int play_with = 2132018216;
        public static int play_with_mx_player = 2132018217;
        public static int play_with_vlc_player = 2132018218;
        public static int playback_error = 2132018219;
        public static int playback_speed = 2132018220;
        public static int player_api = 2132018221;
        public static int player_decoder = 2132018222;
        public static int player_selection = 2132018223;
        public static int player_setting_error = 2132018224;
        public static int player_setting_save = 2132018225;
        public static int player_settings = 2132018226;
        public static int playlist = 2132018227;
        public static int playlist_already_exists_with_same_credentials_please_try_with_different_playlist = 2132018228;
        public static int playlist_authorising = 2132018229;
        public static int playlist_is_empty = 2132018230;
        public static int playlist_name = 2132018231;
        public static int playlist_not_found = 2132018232;
        public static int playlist_picture_removed_successfully = 2132018233;
        public static int playlist_picture_updated_successfully = 2132018234;
        public static int playlist_type = 2132018235;
        public static int playlist_update_complete = 2132018236;
        public static int playlists = 2132018237;
        public static int please_allow_app_to_display_popups_over_other_apps_while_app_in_background = 2132018238;
        public static int please_allow_appname_pro_to_draw_over_other_apps_to_receive_latest_notifications_on_android_tv = 2132018239;
        public static int please_allow_notifications = 2132018240;
        public static int please_allow_smarters_pro_to_draw_over_other_apps_to_receive_latest_notifications_on_android_tv = 2132018241;
        public static int please_check_portal = 2132018242;
        public static int please_enter_a_password = 2132018243;
        public static int please_enter_an_email = 2132018244;
        public static int please_enter_confirm_password = 2132018245;
        public static int please_enter_correct_url_format = 2132018246;
        public static int please_enter_your_email = 2132018247;
        public static int please_enter_your_password = 2132018248;
        public static int please_fill_all_fields = 2132018249;
        public static int please_make_sure_your_passwords_match = 2132018250;
        public static int please_provide_playlist_name = 2132018251;
        public static int please_provide_valid_ovpn_or_zip_file = 2132018252;
        public static int please_select_a_valid_reminder_duration = 2132018253;
        public static int please_select_any_device_to_activate = 2132018254;
        public static int please_select_reminder_time = 2132018255;
        public static int please_wait = 2132018256;
        public static int please_wait_act = 2132018257;
        public static int please_wait_while_checking_app_update = 2132018258;
        public static int please_wait_while_updating_your_playlist = 2132018259;
        public static int please_wait_while_we_are_downloading_apk_file = 2132018260;
        public static int please_wait_while_we_are_downloading_your_data = 2132018261;
        public static int popularity = 2132018262;
        /**
         * The pref_key_ fields hold the resource id, not the key text. The key string has to be
         * resolved from this id before it can be used to read or write a preference. The int
         * itself is not the key.
         */
        public static int pref_key_enable_background_play = 2132018263;
        public static int pref_key_enable_detached_surface_texture = 2132018264;
        public static int pref_key_enable_no_view = 2132018265;
        public static int pref_key_enable_surface_view = 2132018266;
        public static int pref_key_enable_texture_view = 2132018267;
        public static int pref_key_last_directory = 2132018268;
        public static int pref_key_media_codec_handle_resolution_change = 2132018269;
        public static int pref_key_pixel_format = 2132018270;
        public static int pref_key_player = 2132018271;
        public static int pref_key_using_android_player = 2132018272;
        public static int pref_key_using_media_codec = 2132018273;
        public static int pref_key_using_media_codec_auto_rotate = 2132018274;
        public static int pref_key_using_mediadatasource = 2132018275;
        public static int pref_key_using_opensl_es = 2132018276;
        public static int pref_summary_enable_background_play = 2132018277;
        public static int pref_summary_enable_detached_surface_texture = 2132018278;
        public static int pref_summary_enable_no_view = 2132018279;
        public static int pref_summary_enable_surface_view = 2132018280;
        public static int pref_summary_enable_texture_view = 2132018281;
        public static int pref_summary_media_codec_handle_resolution_change = 2132018282;
        public static int pref_summary_using_android_player = 2132018283;
        public static int pref_summary_using_media_codec = 2132018284;
        public static int pref_summary_using_media_codec_auto_rotate = 2132018285;
        public static int pref_summary_using_mediadatasource = 2132018286;
        public static int pref_summary_using_opensl_es = 2132018287;
        public static int pref_title_enable_background_play = 2132018288;
        public static int pref_title_enable_detached_surface_texture = 2132018289;
        public static int pref_title_enable_no_view = 2132018290;
        public static int pref_title_enable_surface_view = 2132018291;
        public static int pref_title_enable_texture_view = 2132018292;
        public static int pref_title_general = 2132018293;
        public static int pref_title_ijkplayer_audio = 2132018294;
        public static int pref_title_ijkplayer_video = 2132018295;
        public static int pref_title_media_codec_handle_resolution_change = 2132018296;
        public static int pref_title_misc = 2132018297;
        public static int pref_title_pixel_format = 2132018298;
        public static int pref_title_player = 2132018299;
        public static int pref_title_render_view = 2132018300;
        public static int pref_title_using_android_player = 2132018301;
        public static int pref_title_using_media_codec = 2132018302;
        public static int pref_title_using_media_codec_auto_rotate = 2132018303;
        public static int pref_title_using_mediadatasource = 2132018304;
        public static int pref_title_using_opensl_es = 2132018305;
        /**
         * The ids jump from 2132018305 to 2132018307, so 2132018306 has no field here.
         */
        public static int premium_version = 2132018307;
        public static int preparing_a_layout_for_you = 2132018308;
        public static int press_and_hold_to_remove_from_search_history = 2132018309;
        public static int press_back_button_to_go_to_top = 2132018310;
        public static int press_ok_to_play = 2132018311;
        public static int press_ok_to_watch_live = 2132018312;
        public static int previous_channel = 2132018313;
        public static int privacy_policy = 2132018314;
        public static int private_key_password = 2132018315;
        public static int privpolicy = 2132018316;
        public static int problem_host = 2132018317;
        public static int proceed = 2132018318;
        public static int profile_info = 2132018319;
        public static int program = 2132018320;
        public static int program_starting_now = 2132018321;
        public static int programguide_button_jump_to_live = 2132018322;
        public static int programguide_content_description_channel_logo = 2132018323;
        public static int programguide_content_description_dropdown_icon = 2132018324;
        public static int programguide_content_description_large_thumbnail = 2132018325;
        public static int programguide_day_selector_title = 2132018326;
        public static int programguide_day_time_selector_title = 2132018327;
        public static int programguide_day_today = 2132018328;
        public static int programguide_day_tomorrow = 2132018329;
        public static int programguide_day_yesterday = 2132018330;
        public static int programguide_error_fetching_content = 2132018331;
        public static int programguide_part_of_day_afternoon = 2132018332;
        public static int programguide_part_of_day_evening = 2132018333;
        public static int programguide_part_of_day_morning = 2132018334;
        public static int programguide_title_no_program = 2132018335;
        public static int programs = 2132018336;
        public static int project_id = 2132018337;
        public static int prompt = 2132018338;
        public static int protocol = 2132018339;
        public static int provide_crt_file = 2132018340;
        public static int provide_crt_url = 2132018341;
        public static int proxy = 2132018342;
        public static int proxy_info = 2132018343;
        /**
         * The ids jump from 2132018343 to 2132018346, so 2132018344 and 2132018345 have no field
         * here.
         */
        public static int rate_us = 2132018346;
        public static int re_order_amp_show_hide = 2132018347;
        public static int re_order_amp_show_hide_categories = 2132018348;
        public static int re_order_any_category_in_live_tv_movies_and_series = 2132018349;
        public static int re_order_categories = 2132018350;
        public static int read_more = 2132018351;
        public static int recently_added = 2132018352;
        public static int recently_searched = 2132018353;
        public static int recently_watched = 2132018354;
        public static int recognitionservice_busy = 2132018355;
        public static int reconnect = 2132018356;
        public static int reconnect_vpn = 2132018357;
        public static int refresh = 2132018358;
        public static int refresh_code = 2132018359;
        public static int refresh_content = 2132018360;
        public static int refresh_epg = 2132018361;
        public static int refresh_epg_now = 2132018362;
        public static int refresh_source = 2132018363;
        public static int related_channels = 2132018364;
        public static int related_episodes = 2132018365;
        public static int related_movies = 2132018366;
        public static int related_series = 2132018367;
        public static int remind_before = 2132018368;
        public static int reminder = 2132018369;
        public static int reminder_added_successfully = 2132018370;
        public static int reminder_already_exists = 2132018371;
        public static int reminder_can_only_be_set_for_upcoming_programs = 2132018372;
        public static int reminder_deleted_successfully = 2132018373;
        public static int reminder_notify_at = 2132018374;
        public static int reminder_time = 2132018375;
        public static int reminder_time_already_passed = 2132018376;
        public static int reminder_updated_successfully = 2132018377;
        public static int reminder_was_triggered_at = 2132018378;
        public static int reminder_will_trigger_at = 2132018379;
        public static int reminders_must_be_set_at_least_minutes_before_the_program_starts = 2132018380;
        /**
         * This is the highest id in the class: 2132018381 is 0x7F1404CD, entry 1229. The type's
         * range tops out at 0x7F14FFFF (2132082687), which is still below Integer.MAX_VALUE
         * (2147483647). Because the top byte is 0x7F, every id in this range is a positive int and
         * cannot overflow into a negative value.
         */
        public static int reminders_removed_successfully = 2132018381;
    }
}
