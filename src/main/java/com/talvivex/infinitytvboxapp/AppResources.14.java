package com.talvivex.infinitytvboxapp;

// Android resource identifiers, grouped into nested classes by resource type.
public final class AppResources {
  /**
   * Every id here follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte
   * and an entry index. For example, 2131755008 is 0x7F100000, which is package 0x7F, type 0x10,
   * entry 0. All fields of one nested class share the same type byte, and that byte differs
   * between classes. So pass an id only to the lookup method for its own resource type, never a
   * menu id to a string getter.
   */
  public static final class menu {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as case labels in a switch, and the compiler reads them at run time instead of
     * inlining the number. Branch on an id with if/else comparisons instead.
     */
    public static int menu_card_multiuser = 2131755008;

    public static int menu_multiscreen = 2131755009;

    public static int menu_players_hp = 2131755010;

    /**
     * The private constructor keeps this holder from being instantiated, and the same pattern is
     * repeated in every nested class. Each holder exists only for its static fields, so add new
     * entries as static fields and not as instance state.
     */
    private menu() {}
  }

  /**
   * The class name matches the resource type name, as with the other holders. Code refers to these
   * ids as mipmap.ic_launcher, so renaming a nested class changes every reference to its ids.
   */
  public static final class mipmap {
    /**
     * Mipmap ids carry type byte 0x11, so ic_launcher is 0x7F110000 and tv_banner is 0x7F110001.
     * They name images and must go to drawable-loading calls, not to string or layout getters.
     */
    public static int ic_launcher = 2131820544;

    public static int tv_banner = 2131820545;

    private mipmap() {}
  }

  /**
   * A plural id goes to getQuantityString together with a count, and that count only selects the
   * grammatical form for the current locale. For example, 1 and 5 may select different forms. Any
   * number shown in the text must also be passed again as a format argument.
   */
  public static final class plurals {
    /**
     * The entry indices in this class are not consecutive: days_left is 0x7F120000 and hours_left
     * is 0x7F120003. Never derive one id from another by adding an offset; always refer to the
     * named field.
     */
    public static int days_left = 2131886080;

    public static int hours_left = 2131886083;

    public static int minutes_left = 2131886084;

    public static int months_left = 2131886085;

    private plurals() {}
  }

  /**
   * This holder keeps a single id. Adding another raw entry means a new static field here with the
   * value from the rebuilt resource table.
   */
  public static final class raw {
    /**
     * A raw id is opened as a byte stream, for example with openRawResource. The caller owns that
     * stream and must close it. 2131951624 is 0x7F130008, entry 8 of type 0x13.
     */
    public static int splash = 2131951624;

    private raw() {}
  }

  /**
   * All string ids share type byte 0x14; 2132017152 is 0x7F140000, entry 0. The numbers here also
   * skip values, for example from and_portal at 2132017263 to announcements at 2132017265. Treat
   * each id as opaque and do not step through the range to enumerate strings.
   */
  public static final class string {
    /**
     * Looking up an id that is not in the compiled resource table throws
     * Resources.NotFoundException rather than returning null or an empty string. Every number in
     * this file must therefore match the resource table packaged with the app, so a hand-edited
     * value fails at the first lookup.
     */
    public static int N_A = 2132017152;

    public static int TrackType_audio = 2132017153;

    public static int TrackType_metadata = 2132017154;

    public static int TrackType_subtitle = 2132017155;

    public static int TrackType_timedtext = 2132017156;

    public static int TrackType_unknown = 2132017157;

    public static int TrackType_video = 2132017158;

    public static int VideoView_ar_16_9_fit_parent = 2132017159;

    public static int VideoView_ar_4_3_fit_parent = 2132017160;

    public static int VideoView_ar_aspect_fill_parent = 2132017161;

    public static int VideoView_ar_aspect_fit_parent = 2132017162;

    public static int VideoView_ar_aspect_wrap_content = 2132017163;

    public static int VideoView_ar_match_parent = 2132017164;

    public static int VideoView_player_AndroidMediaPlayer = 2132017165;

    public static int VideoView_player_IjkExoMediaPlayer = 2132017166;

    public static int VideoView_player_IjkMediaPlayer = 2132017167;

    public static int VideoView_player_none = 2132017168;

    public static int VideoView_render_none = 2132017169;

    public static int VideoView_render_surface_view = 2132017170;

    public static int VideoView_render_texture_view = 2132017171;

    /**
     * Java identifiers cannot start with a digit, so these step-numbered names begin with an
     * underscore before the digit. Code must refer to them with that underscore.
     */
    public static int _1_go_to_official_website_https_users_ = 2132017172;

    public static int _1_go_to_the_client_area_https_users_appname_com_index_php_rp_password_reset = 2132017173;

    public static int _1_open_b_settings_b_n2_navigate_to_b_apps_b_n3_select_b_b_n4_navigate_to_b_permissions_b_n5_allow_required_permission_s = 2132017174;

    public static int _1_open_tv_b_settings_b_br = 2132017175;

    public static int _1_open_tv_b_settings_b_br_2_navigate_to_b_apps_b_br_3_under_the_b_permissions_b_section_select_b_special_app_access_b_br_4_choose_b_display_over_other_apps_b_br_5_enable_or_disable_the_b_smarters_pro_b_app = 2132017176;

    public static int _2_click_on_submit_after_entering_your_registered_email_address = 2132017177;

    public static int _2_navigate_to_b_apps_b_br = 2132017178;

    public static int _3_complete_your_purchase_and_log_back_in_your_application_with_the_same_credentials_email_and_password = 2132017179;

    public static int _3_reset_your_new_password = 2132017180;

    public static int _3_select_b = 2132017181;

    public static int _3_select_b_smarters_pro_b_br = 2132017182;

    public static int _4_navigate_to_b_permissions_b_br = 2132017183;

    public static int _5_allow_required_permission_s = 2132017184;

    public static int a_cache = 2132017185;

    public static int a_new_version_of_the_app_is_available_would_you_like_to_update_now = 2132017186;

    public static int abi_mismatch = 2132017214;

    public static int about = 2132017215;

    public static int accept = 2132017216;

    public static int account_created = 2132017217;

    public static int account_status = 2132017218;

    public static int act_code = 2132017219;

    public static int action_not_supported = 2132017220;

    public static int activate = 2132017221;

    public static int activation = 2132017222;

    public static int activation_code_has_been_expired = 2132017223;

    public static int activation_code_not_invalid = 2132017224;

    public static int activation_url_error = 2132017225;

    public static int active = 2132017226;

    public static int active_connections = 2132017227;

    public static int active_subtitle = 2132017228;

    public static int add = 2132017229;

    public static int add_certificate = 2132017230;

    public static int add_crt_file = 2132017231;

    public static int add_custom_category = 2132017232;

    public static int add_custom_category_live = 2132017233;

    public static int add_custom_category_movies = 2132017234;

    public static int add_custom_category_series = 2132017235;

    public static int add_edit = 2132017236;

    public static int add_edit_custom_categories = 2132017237;

    public static int add_epg_source = 2132017238;

    public static int add_external_epg = 2132017239;

    public static int add_fav = 2132017240;

    public static int add_playlist = 2132017241;

    public static int add_program_reminder = 2132017242;

    public static int add_reminder = 2132017243;

    public static int add_source = 2132017244;

    public static int add_switch_playlist = 2132017245;

    public static int add_user = 2132017246;

    public static int added_to_favorites = 2132017247;

    public static int adult = 2132017248;

    public static int advanced = 2132017249;

    public static int alert = 2132017250;

    public static int alertt = 2132017251;

    public static int all = 2132017252;

    public static int all_app_prompt = 2132017253;

    public static int all_categories = 2132017254;

    public static int allow_push_notifications = 2132017255;

    public static int allowed = 2132017256;

    public static int allowed_apps = 2132017257;

    public static int allowed_vpn_apps_info = 2132017258;

    public static int already_exist_with_name = 2132017259;

    public static int already_exists = 2132017260;

    public static int already_have_an_account = 2132017261;

    public static int also_know_as = 2132017262;

    public static int and_portal = 2132017263;

    public static int announcements = 2132017265;

    public static int app_name = 2132017266;

    public static int app_needs_a_restart_to_apply_changes_do_you_want_to_restart_now = 2132017267;

    public static int app_needs_a_restart_to_load_language = 2132017268;

    public static int app_needs_a_restart_to_load_theme = 2132017269;

    public static int app_needs_a_restart_to_update_playlist = 2132017270;

    public static int app_no_longer_exists = 2132017271;

    public static int app_requires_below_permissions_to_play_local_audio_video_data = 2132017272;

    public static int app_requires_below_permissions_to_read_photos_from_device = 2132017273;

    public static int app_storage_preferences = 2132017274;

    public static int app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_save_directly_to_your_device_s_local_storage_please_restart_the_app_to_apply_changes = 2132017275;

    public static int app_storage_preferences_have_been_updated_favorites_recently_watched_and_continue_watching_will_sync_across_all_logged_in_devices_using_cloud_storage_please_restart_the_app_to_apply_changes = 2132017276;

    public static int app_update = 2132017277;

    public static int app_version_code = 2132017279;

    public static int apply_changes = 2132017281;

    public static int apprest_aidl_list = 2132017282;

    public static int apprest_certalias = 2132017283;

    public static int apprest_certalias_desc = 2132017284;

    public static int apprest_defprof = 2132017285;

    public static int apprest_name = 2132017286;

    public static int apprest_name_desc = 2132017287;

    public static int apprest_ovpn = 2132017288;

    public static int apprest_ovpn_desc = 2132017289;

    public static int apprest_remoteaidl = 2132017290;

    public static int apprest_uuid = 2132017291;

    public static int apprest_uuid_desc = 2132017292;

    public static int apprest_ver = 2132017293;

    public static int apprest_vpn_applist = 2132017294;

    public static int apprest_vpn_applist_desc = 2132017295;

    public static int apprest_vpnconf = 2132017296;

    public static int apprest_vpnlist = 2132017297;

    public static int are_you_sure_delete_custom_category = 2132017298;

    public static int are_you_sure_you_want_to_add_as_favorite = 2132017299;

    public static int are_you_sure_you_want_to_cancel_downloading_m3u_playlist = 2132017300;

    public static int are_you_sure_you_want_to_clear = 2132017301;

    public static int are_you_sure_you_want_to_clear_continue_watching_history = 2132017302;

    public static int are_you_sure_you_want_to_delete_all_reminders = 2132017303;

    public static int are_you_sure_you_want_to_delete_this_epg_source = 2132017304;

    public static int are_you_sure_you_want_to_delete_this_reminder = 2132017305;

    public static int are_you_sure_you_want_to_delete_this_vpn_profile = 2132017306;

    public static int are_you_sure_you_want_to_exit_the_app = 2132017307;

    public static int are_you_sure_you_want_to_remove_from_favorite = 2132017308;

    public static int are_you_sure_you_want_to_remove_from_search_history = 2132017309;

    public static int are_you_sure_you_want_to_reset_categories_to_default = 2132017310;

    public static int are_you_sure_you_want_to_save_changes = 2132017311;

    public static int are_you_sure_you_want_to_update_movies_and_series = 2132017312;

    public static int aspect_ratio = 2132017313;

    public static int audio_recording_error = 2132017314;

    public static int audio_tracks = 2132017315;

    public static int authorization_failed = 2132017316;

    public static int auto_clear_cache = 2132017317;

    public static int auto_clear_program_reminders = 2132017318;

    public static int auto_update_content = 2132017319;

    public static int auto_update_playlist = 2132017320;

    public static int auto_update_playlist_in_background = 2132017321;

    public static int automatic = 2132017322;

    public static int automatically_delete_reminders_older_than = 2132017323;

    public static int autoplay_next_episode = 2132017324;

    public static int autoplay_next_episode_in = 2132017325;

    public static int back = 2132017333;

    public static int background_color = 2132017334;

    public static int best_fit = 2132017335;

    public static int bf_cbc_requires_legacy = 2132017336;

    public static int biography = 2132017337;

    public static int birth_place = 2132017338;

    public static int birthday = 2132017339;

    public static int bit_rate = 2132017340;

    public static int bits_per_second = 2132017341;

    public static int block_adult_content = 2132017342;

    public static int blocked_content = 2132017343;

    public static int bouncy_castle = 2132017354;

    public static int browse = 2132017355;

    public static int buffer_size = 2132017356;

    public static int buffer_size_limit = 2132017357;

    public static int building_configration = 2132017360;

    public static int built_by = 2132017361;

    public static int built_in_player_hardware_software_decoder = 2132017362;

    public static int built_in_player_native = 2132017363;

    public static int built_in_player_vlc = 2132017364;

    public static int button_test = 2132017365;

    public static int buy_epg_service = 2132017366;

    public static int buy_now = 2132017367;

    public static int buy_premium_version = 2132017368;

    public static int by_using_this_application_i_agree_to = 2132017369;

    public static int can_not_play = 2132017377;

    public static int cancel = 2132017378;

    public static int cancel_connection = 2132017379;

    public static int cancel_connection_query = 2132017380;

    public static int cancel_download = 2132017381;

    public static int cannotparsecert = 2132017382;

    public static int cast = 2132017383;

    public static int cast_crew = 2132017384;

    public static int cast_information = 2132017385;

    public static int catch_up = 2132017386;

    public static int categories = 2132017387;

    public static int category_added_successfully = 2132017388;

    public static int category_already_exists = 2132017389;

    public static int change_your_pin_code = 2132017390;

    public static int channel = 2132017391;

    public static int channel_description_background = 2132017392;

    public static int channel_description_status = 2132017393;

    public static int channel_description_userreq = 2132017394;

    public static int channel_name_background = 2132017395;

    public static int channel_name_status = 2132017396;

    public static int channel_name_userreq = 2132017397;

    public static int channels_history_limit = 2132017398;

    public static int channels_list = 2132017399;

    public static int check_app_update = 2132017403;

    public static int check_if_an_app_update_is_available = 2132017404;

    public static int check_update = 2132017405;

    public static int choose_a_time_interval_to_auto_update_playlists_in_background = 2132017406;

    public static int choose_multiple_playlists_to_update_in_the_background = 2132017407;

    public static int choose_screen = 2132017408;

    public static int choose_screen_layout = 2132017409;

    public static int choose_your_playlist_type = 2132017410;

    public static int clear = 2132017411;

    public static int clear_completed_reminders = 2132017412;

    public static int clear_devices = 2132017413;

    public static int clear_history = 2132017414;

    public static int clear_reminders = 2132017415;

    public static int clear_search_history = 2132017416;

    public static int clear_upcoming_reminders = 2132017418;

    public static int client_side_error = 2132017419;

    public static int close = 2132017420;

    public static int cloud_storage = 2132017423;

    public static int cloud_storage_description = 2132017424;

    public static int code_act = 2132017425;

    public static int code_activator = 2132017426;

    public static int collapsible_sidebar_menu = 2132017428;

    public static int coming_soon = 2132017429;

    public static int coming_soonn = 2132017430;

    public static int common_settings = 2132017447;

    public static int completed = 2132017450;

    public static int config_error_found = 2132017451;

    public static int configure = 2132017452;

    public static int confirm_password = 2132017453;

    public static int confirm_your_new_pin_code = 2132017454;

    public static int confirm_your_pin_code = 2132017455;

    public static int connect_last_vpn_profile = 2132017456;

    public static int connect_timeout = 2132017457;

    public static int connect_vpn = 2132017458;

    public static int continue_watching = 2132017459;

    public static int continue_watching_movies = 2132017460;

    public static int continue_watching_series = 2132017461;

    public static int copyright_blinktgui = 2132017464;

    public static int copyright_bouncycastle = 2132017465;

    public static int copyright_file_dialog = 2132017466;

    public static int copyright_logo = 2132017467;

    public static int copyright_openssl = 2132017468;

    public static int could_not_connect = 2132017469;

    public static int could_not_download_data = 2132017470;

    public static int crash_toast_text = 2132017471;

    public static int create_account = 2132017472;

    public static int create_an_account = 2132017473;

    public static int crt_file = 2132017474;

    public static int crt_type = 2132017475;

    public static int crt_url = 2132017476;

    public static int crtext_requested = 2132017477;

    public static int current_playlist = 2132017478;

    public static int currently_active = 2132017479;

    public static int custom_category_deleted = 2132017480;

    public static int custom_category_name = 2132017481;

    public static int custom_category_renamed = 2132017482;

    public static int custom_route_format_error = 2132017483;

    public static int customize_categories = 2132017484;

    public static int customize_subtitle = 2132017485;

    public static int d_failed = 2132017486;

    public static int dark_mode = 2132017487;

    public static int day = 2132017519;

    public static int days = 2132017520;

    public static int debug_build = 2132017521;

    public static int decoding_acceleration = 2132017522;

    public static int default_cipherlist_test = 2132017523;

    public static int default_notification_channel_id = 2132017525;

    public static int default_option = 2132017526;

    public static int defaultport = 2132017528;

    public static int defaultserver = 2132017529;

    public static int defaultt = 2132017530;

    public static int delete = 2132017532;

    public static int delete_continue_watching = 2132017533;

    public static int delete_custom_category = 2132017534;

    public static int delete_epg_source = 2132017535;

    public static int delete_message = 2132017536;

    public static int delete_picture = 2132017537;

    public static int delete_playlist = 2132017538;

    public static int delete_program_reminder = 2132017539;

    public static int delete_reminder = 2132017540;

    public static int delete_source = 2132017541;

    public static int delete_sourcee = 2132017542;

    public static int delete_this_recording = 2132017543;

    public static int delete_vpn_profile = 2132017544;

    public static int deleting_playlist = 2132017545;

    public static int deprecated_tls_remote = 2132017546;

    public static int description = 2132017547;

    public static int developed_by = 2132017548;

    public static int device_not_supported = 2132017549;

    public static int devices_cleared_succesfully = 2132017550;

    public static int devices_list = 2132017551;

    public static int didn_t_understand_please_try_again = 2132017553;

    public static int directed_by = 2132017554;

    public static int director = 2132017555;

    public static int disable = 2132017556;

    public static int disable_auto_update = 2132017557;

    public static int disable_smarters_epg = 2132017558;

    public static int disabled = 2132017559;

    public static int disallowed_vpn_apps_info = 2132017560;

    public static int disconnect_vpn = 2132017561;

    public static int dismiss = 2132017562;

    public static int display_over_other_apps = 2132017563;

    public static int dns_add_error = 2132017564;

    public static int dns_server_info = 2132017565;

    public static int dnsserver_ignore_dnnsec = 2132017566;

    public static int dnsserver_ignore_dnsport = 2132017567;

    public static int dnsserver_ignore_port = 2132017568;

    public static int dnsserver_ignore_tls_doh = 2132017569;

    public static int dnsserver_no_valid_server = 2132017570;

    public static int do_not_press_back_button_or_turn_off_your_tv = 2132017571;

    public static int do_you_want_to_switch_to_another_player = 2132017572;

    public static int download_failed = 2132017573;

    public static int downloaded = 2132017574;

    public static int downloaded_data = 2132017575;

    public static int downloading = 2132017576;

    public static int downloading_apk = 2132017577;

    public static int downloading_smarters_epg = 2132017578;

    public static int drag_and_drop_categories = 2132017579;

    public static int draw_over_other_apps_message = 2132017580;

    public static int dummy_text_subtitle = 2132017582;

    public static int dwn_speed = 2132017583;

    public static int edit_auth_credentials = 2132017584;

    public static int edit_channel = 2132017585;

    public static int edit_epg_source = 2132017586;

    public static int edit_picture = 2132017587;

    public static int edit_profile = 2132017588;

    public static int edit_user = 2132017589;

    public static int email = 2132017590;

    public static int enable = 2132017591;

    public static int enable_auto_update = 2132017592;

    public static int enable_smarters_epg = 2132017593;

    public static int enabled = 2132017594;

    public static int encryption = 2132017595;

    public static int end_time = 2132017596;

    public static int enter_act_code = 2132017597;

    public static int enter_activation_code = 2132017598;

    public static int enter_any_name = 2132017599;

    public static int enter_category_name = 2132017600;

    public static int enter_login_credentials = 2132017601;

    public static int enter_password = 2132017602;

    public static int enter_password_error = 2132017603;

    public static int enter_playlist_name = 2132017604;

    public static int enter_server_url_error = 2132017605;

    public static int enter_source_name = 2132017606;

    public static int enter_source_url = 2132017607;

    public static int enter_the_code_below = 2132017608;

    public static int enter_username_error = 2132017609;

    public static int enter_your_new_pin_code = 2132017610;

    public static int enter_your_old_pin_code = 2132017611;

    public static int enter_your_pin_code = 2132017612;

    public static int enter_your_playlist_details_username_password_and_server_url_as_provided_by_your_authorized_tv_service_provider = 2132017613;

    public static int eol_notice = 2132017614;

    public static int eol_notice_header = 2132017615;

    public static int epg = 2132017616;

    public static int epg_days = 2132017617;

    public static int epg_found_for_channels = 2132017618;

    public static int epg_program_starts_at_to = 2132017619;

    public static int epg_reminder_history_days = 2132017620;

    public static int epg_source = 2132017621;

    public static int epg_source_link_example = 2132017622;

    public static int epg_sources = 2132017623;

    public static int epg_timeline = 2132017624;

    public static int episodes = 2132017625;

    public static int error = 2132017626;

    public static int error_extapp_sign = 2132017628;

    public static int error_from_server = 2132017629;

    public static int error_orbot_and_proxy_options = 2132017631;

    public static int error_rsa_sign = 2132017632;

    public static int exit = 2132017633;

    public static int exit_app = 2132017634;

    public static int experience_your_favorite_content_anytime_anywhere = 2132017689;

    public static int expire_code = 2132017690;

    public static int expiry_date = 2132017691;

    public static int explore_all = 2132017692;

    public static int facing_playback_issue = 2132017696;

    public static int failed_get_file = 2132017697;

    public static int failed_to_get_file = 2132017698;

    public static int falsee = 2132017702;

    public static int faq_howto = 2132017703;

    public static int faq_title_ncp = 2132017704;

    public static int favorites_camel_case = 2132017705;

    public static int favourites = 2132017706;

    public static int features_disabled = 2132017708;

    public static int file = 2132017709;

    public static int file_dialog = 2132017710;

    public static int file_is_invalid = 2132017711;

    public static int file_not_supported = 2132017712;

    public static int file_too_large = 2132017713;

    public static int file_url = 2132017714;

    public static int files_and_media = 2132017715;

    public static int fill_parent = 2132017716;

    public static int fit_parent = 2132017717;

    public static int fit_screen = 2132017718;

    public static int fixed_height = 2132017719;

    public static int fixed_width = 2132017720;

    public static int font = 2132017721;

    public static int font_color = 2132017722;

    public static int font_family_black = 2132017723;

    public static int font_family_bold = 2132017724;

    public static int font_family_condensed = 2132017725;

    public static int font_family_light = 2132017726;

    public static int font_family_medium = 2132017727;

    public static int font_family_regular = 2132017728;

    public static int font_family_thin = 2132017729;

    public static int font_size = 2132017730;

    public static int font_style = 2132017731;

    public static int forgot_password = 2132017732;

    public static int fps = 2132017733;

    public static int full_screen = 2132017734;

    public static int future_days = 2132017735;

    public static int gbits_per_second = 2132017736;

    /**
     * gcm_defaultSenderId, google_api_key, google_app_id, google_crash_reporting_api_key and
     * google_storage_bucket are read by resource name when Firebase initializes from resources.
     * Their names must stay exactly as written, or that initialization cannot find them.
     */
    public static int gcm_defaultSenderId = 2132017737;

    public static int general_settings = 2132017738;

    public static int genre = 2132017739;

    public static int getproxy_error = 2132017740;

    public static int google_api_key = 2132017741;

    public static int google_app_id = 2132017742;

    public static int google_crash_reporting_api_key = 2132017743;

    public static int google_storage_bucket = 2132017744;

    public static int grid_view = 2132017745;

    public static int hardware_acceleration = 2132017746;

    public static int hardware_decoder = 2132017747;

    public static int hello_blank_fragment = 2132017748;

    public static int helpline_email = 2132017749;

    public static int hide = 2132017750;

    public static int hide_all = 2132017751;

    public static int hide_amp_show_categories_in_live_tv_movies_or_series = 2132017752;

    public static int home = 2132017754;

    public static int if_you_enjoy_using_this_application_would_you_mind_taking_a_minute_to_rate_it_thanks = 2132017756;
  }
}
