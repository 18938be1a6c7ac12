package com.talvivex.infinitytvboxapp;

/**
 * Holds only the nested id table. Every member is static, so nothing here needs an instance.
 * Because the class is final, the table cannot be extended by subclassing.
 */
public final class AppResources {

    /**
     * These fields are public static int but not final, so they are not constant expressions. They
     * cannot be used as case labels in a switch, and other classes read them at run time instead
     * of copying the number in when compiled. Any code can reassign one, and every reader in the
     * process then sees the new value.
     */
    public static final class id {
        /**
         * Entries are sorted by name in ASCII order, with upper case before lower case, so
         * mVideoView sorts ahead of main. The values rise in that same order. All values shown are
         * distinct, and a new entry that reused a number could not be told apart from the existing
         * one by value.
         */
        public static int ll_audio_subtitle_settings_click_4 = 2131428540;
        public static int ll_auto_play_next_episode = 2131428541;
        /**
         * A family usually has an unsuffixed name followed by _1 to _4, with consecutive values.
         * For example, ll_back is 2131428542 and ll_back_4 is 2131428546. Code that steps through
         * a family by adding 1 depends on every member staying present and consecutive.
         */
        public static int ll_back = 2131428542;
        public static int ll_back_1 = 2131428543;
        public static int ll_back_2 = 2131428544;
        public static int ll_back_3 = 2131428545;
        public static int ll_back_4 = 2131428546;
        public static int ll_back_click = 2131428547;
        public static int ll_back_click_1 = 2131428548;
        public static int ll_back_click_2 = 2131428549;
        public static int ll_back_click_3 = 2131428550;
        public static int ll_back_click_4 = 2131428551;
        public static int ll_bottom_footer_icons = 2131428552;
        public static int ll_bottom_footer_icons_1 = 2131428553;
        public static int ll_bottom_footer_icons_2 = 2131428554;
        public static int ll_bottom_footer_icons_3 = 2131428555;
        public static int ll_bottom_footer_icons_4 = 2131428556;
        public static int ll_brightness = 2131428557;
        public static int ll_brightness_1 = 2131428558;
        public static int ll_brightness_2 = 2131428559;
        public static int ll_brightness_3 = 2131428560;
        public static int ll_brightness_4 = 2131428561;
        public static int ll_button = 2131428562;
        public static int ll_casting_to_tv = 2131428563;
        public static int ll_channel_jumping = 2131428564;
        public static int ll_channels_list = 2131428565;
        public static int ll_chromecast_click = 2131428566;
        public static int ll_click_to_play = 2131428567;
        public static int ll_container = 2131428568;
        public static int ll_crop = 2131428569;
        public static int ll_crop_1 = 2131428570;
        public static int ll_crop_2 = 2131428571;
        public static int ll_crop_3 = 2131428572;
        public static int ll_crop_4 = 2131428573;
        public static int ll_episodes = 2131428574;
        public static int ll_expandable = 2131428575;
        public static int ll_hp_lock_click = 2131428576;
        public static int ll_hp_play_from_beginning_click = 2131428577;
        public static int ll_hp_switch_player = 2131428578;
        public static int ll_iv_switch_player = 2131428579;
        public static int ll_list_view = 2131428580;
        public static int ll_live_tv = 2131428581;
        public static int ll_location = 2131428582;
        public static int ll_main_layout = 2131428583;
        public static int ll_manage_profile = 2131428584;
        public static int ll_movies = 2131428585;
        public static int ll_multi_screen = 2131428586;
        public static int ll_next_channel = 2131428587;
        public static int ll_next_episode = 2131428588;
        public static int ll_pause_play = 2131428589;
        public static int ll_pause_play_1 = 2131428590;
        public static int ll_pause_play_2 = 2131428591;
        public static int ll_pause_play_3 = 2131428592;
        public static int ll_pause_play_4 = 2131428593;
        public static int ll_play_button_main_layout = 2131428594;
        public static int ll_playback_speed = 2131428595;
        public static int ll_player_footer = 2131428596;
        public static int ll_player_footer_1 = 2131428597;
        public static int ll_player_footer_2 = 2131428598;
        public static int ll_player_footer_3 = 2131428599;
        public static int ll_player_footer_4 = 2131428600;
        public static int ll_player_header = 2131428601;
        public static int ll_player_header_1 = 2131428602;
        public static int ll_player_header_2 = 2131428603;
        public static int ll_player_header_3 = 2131428604;
        public static int ll_player_header_4 = 2131428605;
        public static int ll_player_header_footer = 2131428606;
        public static int ll_player_header_footer_1 = 2131428607;
        public static int ll_player_header_footer_2 = 2131428608;
        public static int ll_player_header_footer_3 = 2131428609;
        public static int ll_player_header_footer_4 = 2131428610;
        public static int ll_player_inner_icons = 2131428611;
        public static int ll_player_inner_icons_1 = 2131428612;
        public static int ll_player_inner_icons_2 = 2131428613;
        public static int ll_player_inner_icons_3 = 2131428614;
        public static int ll_player_inner_icons_4 = 2131428615;
        public static int ll_previous_channel = 2131428616;
        public static int ll_related_channels = 2131428617;
        public static int ll_restart = 2131428618;
        /**
         * ll_screen_1 to ll_screen_4 have no unsuffixed partner, unlike ll_back or ll_crop. In
         * this family, index 1 is the first entry, not an offset from a base name.
         */
        public static int ll_screen_1 = 2131428619;
        public static int ll_screen_2 = 2131428620;
        public static int ll_screen_3 = 2131428621;
        public static int ll_screen_4 = 2131428622;
        /**
         * ll_screen_locked and ll_screen_locked_1 to _4 are a separate family from ll_screen_1 to
         * _4, even though the names share a prefix.
         */
        public static int ll_screen_locked = 2131428623;
        public static int ll_screen_locked_1 = 2131428624;
        public static int ll_screen_locked_2 = 2131428625;
        public static int ll_screen_locked_3 = 2131428626;
        public static int ll_screen_locked_4 = 2131428627;
        public static int ll_season_button_main_layout = 2131428628;
        public static int ll_series = 2131428629;
        public static int ll_status_connecting = 2131428630;
        public static int ll_switch_player = 2131428631;
        public static int ll_tab_to_connect = 2131428632;
        public static int ll_tagline = 2131428633;
        public static int ll_title = 2131428634;
        public static int ll_top_left_back = 2131428635;
        public static int ll_top_left_back_1 = 2131428636;
        public static int ll_top_left_back_2 = 2131428637;
        public static int ll_top_left_back_3 = 2131428638;
        public static int ll_top_left_back_4 = 2131428639;
        public static int ll_top_right_setting = 2131428640;
        public static int ll_top_right_setting_1 = 2131428641;
        public static int ll_top_right_setting_2 = 2131428642;
        public static int ll_top_right_setting_3 = 2131428643;
        public static int ll_top_right_setting_4 = 2131428644;
        public static int ll_top_right_switch_player = 2131428645;
        public static int ll_tv_switch_player = 2131428646;
        public static int ll_volume = 2131428647;
        public static int ll_volume_1 = 2131428648;
        public static int ll_volume_2 = 2131428649;
        public static int ll_volume_3 = 2131428650;
        public static int ll_volume_4 = 2131428651;
        /**
         * Values are not dense. loader is 2131428652 and login_user is 2131428654, and 2131428653
         * is absent. Neither an entry's position in this list nor the gap between two values can
         * serve as an index.
         */
        public static int loader = 2131428652;
        public static int login_user = 2131428654;
        public static int logo = 2131428655;
        public static int long_hold_message = 2131428656;
        public static int lv_dirs = 2131428658;
        public static int mVideoView = 2131428660;
        public static int main = 2131428661;
        public static int mainRecyclerView = 2131428663;
        public static int max_connections = 2131428693;
        public static int message_playlist_updating_background = 2131428708;
        public static int miter = 2131428713;
        public static int movie_genre_top_pics = 2131428722;
        public static int movie_name_top_pics = 2131428723;
        public static int movie_title_image_info = 2131428724;
        public static int name = 2131428802;
        public static int nav_edit_channel = 2131428803;
        public static int nav_remove_channel = 2131428804;
        public static int no_category_found = 2131428818;
        public static int no_channel_found = 2131428819;
        public static int no_content_found = 2131428820;
        public static int notification_image = 2131428825;
        public static int notification_message = 2131428828;
        /**
         * number_0 to number_9 run from 2131428830 to 2131428839 with no gaps. As the values
         * stand, number_N equals number_0 + N for N from 0 to 9. That holds only while all ten
         * stay consecutive.
         */
        public static int number_0 = 2131428830;
        public static int number_1 = 2131428831;
        public static int number_2 = 2131428832;
        public static int number_3 = 2131428833;
        public static int number_4 = 2131428834;
        public static int number_5 = 2131428835;
        public static int number_6 = 2131428836;
        public static int number_7 = 2131428837;
        public static int number_8 = 2131428838;
        public static int number_9 = 2131428839;
        public static int on_demand = 2131428845;
        public static int on_demand_video = 2131428846;
        public static int option1 = 2131428849;
        public static int options_menu = 2131428850;
        public static int palleteOverlayView = 2131428857;
        public static int palleteShadowOverlay = 2131428858;
        public static int password = 2131428865;
        public static int pb_button_recent_watch = 2131428870;
        public static int pb_import = 2131428871;
        public static int pb_loader = 2131428872;
        public static int pb_program = 2131428873;
        public static int pb_recent_watch = 2131428874;
        public static int pb_seekbar = 2131428875;
        public static int pb_watched_episode = 2131428876;
        public static int pingChart = 2131428881;
        public static int ping_text = 2131428882;
        public static int playlist_status = 2131428890;
        public static int playlist_status_title = 2131428891;
        public static int posterBGColorPalleteView = 2131428895;
        public static int prg = 2131428900;
        public static int profileFragmentContainer = 2131428901;
        public static int programguide_category_filter = 2131428902;
        public static int programguide_channel_container = 2131428903;
        public static int programguide_channel_logo = 2131428904;
        public static int programguide_channel_name = 2131428905;
        public static int programguide_channel_tv_archive = 2131428906;
        public static int programguide_constraint_root = 2131428907;
        public static int programguide_content_animator = 2131428908;
        public static int programguide_current_date = 2131428909;
        public static int programguide_current_time_indicator = 2131428910;
        public static int programguide_current_time_indicator_top_offset = 2131428911;
        public static int programguide_day_filter = 2131428912;
        public static int programguide_detail_description = 2131428913;
        public static int programguide_detail_duration = 2131428914;
        public static int programguide_detail_image = 2131428915;
        public static int programguide_detail_metadata = 2131428916;
        public static int programguide_detail_title = 2131428917;
        public static int programguide_error_message = 2131428918;
        public static int programguide_filter_title = 2131428919;
        public static int programguide_filter_title_day = 2131428920;
        public static int programguide_filter_title_day_image = 2131428921;
        public static int programguide_filter_title_image = 2131428922;
        public static int programguide_focus_catcher = 2131428923;
        public static int programguide_grid = 2131428924;
        public static int programguide_jump_to_live = 2131428925;
        public static int programguide_menu_visible_margin = 2131428926;
        public static int programguide_time_of_day_filter = 2131428927;
        public static int programguide_time_row = 2131428928;
        public static int programguide_timeline_row_negative_margin = 2131428929;
        public static int programguide_top_margin = 2131428930;
        public static int progress = 2131428931;
        public static int progressBar = 2131428932;
        /**
         * progressBar_1 to _4 follow progressBar, but progress_bar, progress_bar_loading and the
         * other progress_ entries are separate fields with their own values.
         */
        public static int progressBar_1 = 2131428933;
        public static int progressBar_2 = 2131428934;
        public static int progressBar_3 = 2131428935;
        public static int progressBar_4 = 2131428936;
        public static int progress_bar = 2131428937;
        public static int progress_bar_loading = 2131428938;
        public static int progress_continue_watching = 2131428940;
        public static int progress_epg_loading = 2131428941;
        public static int progress_loader = 2131428943;
        public static int progress_loader_live = 2131428944;
        public static int progress_loader_movies = 2131428945;
        public static int progress_loader_series = 2131428946;
        public static int progress_message = 2131428947;
        public static int progress_percentage_playlist_updating_background = 2131428948;
        public static int progressbar_playlist_updating_background = 2131428949;
        public static int prompt = 2131428950;
        public static int rb_account_status = 2131428954;
        public static int rb_ascending = 2131428955;
        public static int rb_automatic = 2131428956;
        public static int rb_background_color = 2131428957;
        public static int rb_built_in_player_hardware_software_decoder = 2131428958;
        public static int rb_built_in_player_native = 2131428959;
        public static int rb_built_in_player_vlc = 2131428960;
        public static int rb_channels_with_epg = 2131428961;
        public static int rb_decoding_acceleration = 2131428962;
        public static int rb_default = 2131428963;
        public static int rb_descending = 2131428964;
        public static int rb_disabled = 2131428965;
        public static int rb_eight = 2131428966;
        public static int rb_enabled = 2131428967;
        public static int rb_epg_source = 2131428968;
        public static int rb_fbBlue = 2131428969;
        public static int rb_file = 2131428970;
        public static int rb_five = 2131428971;
        public static int rb_four = 2131428972;
        public static int rb_green = 2131428973;
        public static int rb_hardware_decoder = 2131428974;
        public static int rb_m3u8 = 2131428975;
        public static int rb_m3u_file = 2131428976;
        public static int rb_m3u_url = 2131428977;
        public static int rb_mustard = 2131428978;
        public static int rb_one = 2131428979;
        public static int rb_orange = 2131428980;
        public static int rb_parrotgreen = 2131428981;
        public static int rb_pink = 2131428982;
        public static int rb_purple = 2131428983;
        public static int rb_recently_added = 2131428984;
        public static int rb_red = 2131428985;
        public static int rb_seagreen = 2131428986;
        public static int rb_seven = 2131428987;
        public static int rb_show_all_channels = 2131428988;
        public static int rb_six = 2131428989;
        public static int rb_software_decoder = 2131428990;
        public static int rb_switch_to_dark_mode = 2131428991;
        public static int rb_switch_to_light_mode = 2131428992;
        public static int rb_text_color = 2131428993;
        public static int rb_three = 2131428994;
        public static int rb_ts = 2131428995;
        public static int rb_two = 2131428996;
        public static int rb_url = 2131428997;
        public static int recent_search_long_press_hint = 2131428998;
        public static int relative_title = 2131429001;
        public static int reminderRoot = 2131429002;
        public static int remove_playlist_pic = 2131429006;
        public static int ripple_effect = 2131429016;
        public static int rl_accept = 2131429017;
        public static int rl_authenticate_vpn = 2131429018;
        public static int rl_body = 2131429019;
        public static int rl_bottom_message = 2131429020;
        public static int rl_bt_submit = 2131429021;
        public static int rl_cancel = 2131429022;
        public static int rl_epgLayout = 2131429023;
        public static int rl_epgLayout_1 = 2131429024;
        public static int rl_epgLayout_2 = 2131429025;
        public static int rl_epgLayout_3 = 2131429026;
        public static int rl_epgLayout_4 = 2131429027;
        public static int rl_episodes_box = 2131429028;
        public static int rl_episodes_box_player = 2131429029;
        public static int rl_movie_poster_box = 2131429030;
        public static int rl_movie_poster_box_1 = 2131429031;
        public static int rl_movie_poster_box_2 = 2131429032;
        public static int rl_movie_poster_box_3 = 2131429033;
        public static int rl_movie_poster_box_4 = 2131429034;
        public static int rl_next_episode = 2131429035;
        public static int rl_outer = 2131429036;
        public static int rl_outer_channel = 2131429037;
        public static int rl_outer_top_slider = 2131429038;
        public static int rl_password_verification = 2131429039;
        public static int rl_settings_box = 2131429040;
        public static int rl_settings_box_1 = 2131429041;
        public static int rl_settings_box_2 = 2131429042;
        public static int rl_settings_box_3 = 2131429043;
        public static int rl_settings_box_4 = 2131429044;
        public static int rl_subtitle_layout = 2131429045;
        /**
         * rootContainer (2131429046) and root_container (2131429047) differ only in spelling
         * style, yet they are separate fields with different values.
         */
        public static int rootContainer = 2131429046;
        public static int root_container = 2131429047;
        public static int root_layout = 2131429048;
        public static int round = 2131429049;
        public static int row = 2131429051;
        public static int rv_announcements = 2131429058;
        public static int rv_buffer_size = 2131429059;
        public static int rv_cast_and_crew = 2131429060;
        public static int rv_cast_images = 2131429061;
        public static int rv_catchup = 2131429062;
        public static int rv_categories = 2131429063;
        public static int rv_categories_live = 2131429064;
        public static int rv_categories_movies = 2131429065;
        public static int rv_categories_series = 2131429066;
        public static int rv_channels = 2131429067;
        public static int rv_color_pallete_subtitles_background = 2131429068;
        public static int rv_completed_reminders = 2131429069;
        public static int rv_content = 2131429070;
        public static int rv_continue_watching_series = 2131429071;
        public static int rv_devices = 2131429072;
        public static int rv_epg_settings = 2131429073;
        public static int rv_epg_sources = 2131429074;
        public static int rv_episodes = 2131429075;
        public static int rv_font_size = 2131429076;
        public static int rv_font_style = 2131429077;
        public static int rv_general_settings = 2131429078;
        public static int rv_language = 2131429079;
        public static int rv_main_content = 2131429080;
        public static int rv_multiuser = 2131429081;
        public static int rv_player_selection = 2131429082;
        public static int rv_player_settings = 2131429083;
        public static int rv_playlists = 2131429084;
        public static int rv_program_channel = 2131429085;
        public static int rv_programs = 2131429086;
        public static int rv_recent_search = 2131429087;
        public static int rv_related_movies = 2131429088;
        public static int rv_related_series = 2131429089;
        public static int rv_searched_records = 2131429090;
        public static int rv_searched_records_cast = 2131429091;
        public static int rv_searched_records_live = 2131429092;
        public static int rv_searched_records_movies = 2131429093;
        public static int rv_searched_records_series = 2131429094;
        public static int rv_seasons = 2131429095;
        public static int rv_settings = 2131429096;
        public static int rv_slider_movies = 2131429097;
        public static int rv_subtitle_settings = 2131429098;
        public static int rv_suggestions = 2131429099;
        public static int rv_switch_player = 2131429100;
        public static int rv_theme = 2131429101;
        public static int rv_top_added = 2131429102;
        public static int rv_tracks = 2131429103;
        public static int rv_upcoming_reminders = 2131429104;
        public static int rv_vpn_profiles = 2131429105;
        public static int save_password = 2131429108;
        public static int sb_brightness = 2131429110;
        public static int sb_brightness_1 = 2131429111;
        public static int sb_brightness_2 = 2131429112;
        public static int sb_brightness_3 = 2131429113;
        public static int sb_brightness_4 = 2131429114;
        public static int sb_volume = 2131429115;
        public static int sb_volume_1 = 2131429116;
        public static int sb_volume_2 = 2131429117;
        public static int sb_volume_3 = 2131429118;
        public static int sb_volume_4 = 2131429119;
        /**
         * screen1 to screen5 and screen_1 to screen_4 are two separate sets. They differ in
         * spelling and in count, five against four, and a value from one set never matches a value
         * in the other.
         */
        public static int screen1 = 2131429124;
        public static int screen2 = 2131429125;
        public static int screen3 = 2131429126;
        public static int screen4 = 2131429127;
        public static int screen5 = 2131429128;
        public static int screenPopup = 2131429129;
        public static int screen_1 = 2131429130;
        public static int screen_2 = 2131429131;
        public static int screen_3 = 2131429132;
        public static int screen_4 = 2131429133;
        public static int scroll_view = 2131429138;
        public static int scrollview = 2131429140;
        public static int search_icon = 2131429148;
        public static int search_orb = 2131429150;
        /**
         * seekBar (2131429168) and seekbar (2131429169) differ only in letter case. Java treats
         * them as two fields, so a typo in case compiles and silently picks the other value.
         */
        public static int seekBar = 2131429168;
        public static int seekbar = 2131429169;
        public static int shadow_bg_full = 2131429176;
        public static int shadow_bottom = 2131429177;
        public static int shadow_profile_fragment = 2131429178;
        public static int shadow_top = 2131429179;
        public static int shimmer_layout = 2131429182;
        public static int shimmer_layout_related_movies_series = 2131429183;
        public static int shimmer_screen_1 = 2131429184;
        /**
         * The box entries nest a second index under the screen index. shimmer_screen_1_box_1 to _4
         * run from 2131429185 to 2131429188, and shimmer_screen_2_box_1 starts again at
         * 2131429190, after shimmer_screen_2.
         */
        public static int shimmer_screen_1_box_1 = 2131429185;
        public static int shimmer_screen_1_box_2 = 2131429186;
        public static int shimmer_screen_1_box_3 = 2131429187;
        public static int shimmer_screen_1_box_4 = 2131429188;
        public static int shimmer_screen_2 = 2131429189;
        public static int shimmer_screen_2_box_1 = 2131429190;
        public static int shimmer_screen_2_box_2 = 2131429191;
        public static int shimmer_screen_2_box_3 = 2131429192;
        public static int shimmer_screen_2_box_4 = 2131429193;
        public static int show_password = 2131429198;
        public static int sidebarContainer = 2131429199;
        public static int sliderImageView1 = 2131429204;
        public static int slider_container_genre_director = 2131429205;
        public static int slider_container_rating_duration = 2131429206;
        public static int slider_iv_rating_star = 2131429207;
        public static int slider_movie_description = 2131429208;
        public static int slider_movie_title = 2131429209;
        public static int slider_movie_title_image = 2131429210;
        public static int slider_tv_director = 2131429211;
        public static int slider_tv_director_title = 2131429212;
        public static int slider_tv_duration = 2131429213;
        public static int slider_tv_genre = 2131429214;
        public static int slider_tv_genre_title = 2131429215;
        public static int slider_tv_rating = 2131429216;
        public static int slider_tv_release_date = 2131429217;
        public static int subtitle_container = 2131429252;
        public static int subtitle_layout = 2131429253;
        public static int subtitle_radio_group = 2131429254;
        public static int switch1 = 2131429262;
        public static int switch_adult_content = 2131429264;
        public static int switch_auto_clear_past_epg_reminders = 2131429265;
        public static int switch_automatic_update = 2131429266;
        public static int switch_default = 2131429267;
        public static int switch_master_search_history = 2131429268;
        public static int tab_home = 2131429270;
        public static int tab_layout = 2131429271;
        public static int tab_live = 2131429272;
        public static int tab_movies = 2131429273;
        public static int tab_search = 2131429274;
        public static int tab_series = 2131429275;
        public static int tabb_cast = 2131429276;
        public static int tabb_completed = 2131429277;
        public static int tabb_live = 2131429278;
        public static int tabb_movies = 2131429279;
        public static int tabb_programs = 2131429280;
        public static int tabb_series = 2131429281;
        public static int tabb_upcoming = 2131429282;
        public static int table = 2131429283;
        public static int table_layout = 2131429284;
        public static int tempOverlay = 2131429300;
        public static int temp_img = 2131429301;
        public static int temp_live = 2131429302;
        public static int temp_movies = 2131429303;
        public static int temp_series = 2131429304;
        public static int temp_view = 2131429305;
        public static int temp_view_1 = 2131429306;
        public static int temp_view_2 = 2131429307;
        public static int temp_view_3 = 2131429308;
        public static int temp_view_4 = 2131429309;
        public static int test_button = 2131429310;
        public static int textView4 = 2131429318;
        public static int title = 2131429335;
        public static int title_channel = 2131429338;
        public static int title_enter_pin_code = 2131429339;
        /**
         * title_enter_pin_code2 and title_enter_pin_code3 carry their number without an
         * underscore, unlike the _1 to _4 families. Code that builds a name by appending "_" plus
         * an index will not find them.
         */
        public static int title_enter_pin_code2 = 2131429340;
        public static int title_enter_pin_code3 = 2131429341;
        public static int title_exit_app = 2131429342;
        public static int title_program = 2131429344;
        public static int title_recent_search = 2131429345;
        public static int title_remindmebefore = 2131429346;
        public static int title_status = 2131429347;
        public static int title_suggestions = 2131429348;
        public static int title_time = 2131429351;
        public static int toggle_password = 2131429353;
        public static int ttt = 2131429369;
        public static int tvChannelName = 2131429370;
        public static int tvChannelNameTitle = 2131429371;
        public static int tvChannelTime = 2131429372;
        public static int tvChannelTimeTitle = 2131429373;
        /**
         * The largest value here, 2131429374, is 16054273 below Integer.MAX_VALUE (2147483647).
         * Adding a small offset to any of these values stays in int range, but an offset above
         * 16054273 added to this one would overflow to a negative number.
         */
        public static int tvHeader = 2131429374;
    }
}
