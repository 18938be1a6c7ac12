package com.talvivex.infinitytvboxapp;

/**
 * Final holder for integer resource ids. It keeps no state of its own and cannot be subclassed.
 */
public final class AppResources {
	/**
	 * Each field is an int id for one view, and every value in this table is distinct. The fields
	 * are static but not final, so they are not constant expressions. They can't be case labels in
	 * a switch, the compiler won't inline them into other classes, and a run-time reassignment is
	 * seen by every reader.
	 */
	public static final class id {
		/**
		 * Values rise in declaration order, mostly by one per field. Names are listed in text
		 * order, not in any order of meaning.
		 */
		public static int container_eye = 2131427794;
		public static int container_file = 2131427795;
		public static int container_five = 2131427796;
		public static int container_four = 2131427797;
		public static int container_future_days = 2131427798;
		public static int container_hardware_decoder = 2131427799;
		public static int container_header = 2131427800;
		public static int container_hint = 2131427801;
		public static int container_icon = 2131427802;
		public static int container_image = 2131427803;
		public static int container_info = 2131427804;
		public static int container_keyboard_layout = 2131427805;
		public static int container_keyword = 2131427806;
		public static int container_last_update_time = 2131427807;
		public static int container_last_updated_duration = 2131427808;
		/**
		 * The sequence has gaps: container_last_updated_duration is 2131427808 and this one is
		 * 2131427810. Never compute an id by adding an offset to a neighbour's value; always read
		 * the named field.
		 */
		public static int container_list_user_vpn = 2131427810;
		public static int container_live = 2131427811;
		public static int container_live_channels = 2131427812;
		public static int container_loading = 2131427813;
		public static int container_loading_archive = 2131427814;
		public static int container_loading_categories = 2131427815;
		public static int container_loading_channels = 2131427816;
		public static int container_lock = 2131427817;
		public static int container_login_button = 2131427818;
		public static int container_login_with_mobile = 2131427819;
		public static int container_login_with_username = 2131427820;
		public static int container_m3u8 = 2131427821;
		public static int container_m3u_file = 2131427822;
		public static int container_m3u_url = 2131427823;
		public static int container_menu_options = 2131427824;
		public static int container_message = 2131427825;
		public static int container_movies = 2131427826;
		public static int container_next_update_time = 2131427827;
		public static int container_no_content = 2131427828;
		public static int container_note = 2131427829;
		public static int container_one = 2131427830;
		public static int container_opacity = 2131427831;
		public static int container_pallete = 2131427832;
		public static int container_past_days = 2131427833;
		public static int container_pincode2 = 2131427834;
		public static int container_pincode3 = 2131427835;
		public static int container_pincode_1 = 2131427836;
		public static int container_player_ijk = 2131427837;
		public static int container_player_vlc = 2131427838;
		public static int container_playlist_source = 2131427839;
		public static int container_playlist_status = 2131427840;
		public static int container_playlist_updating_background = 2131427841;
		public static int container_profile_icon = 2131427842;
		public static int container_program = 2131427843;
		public static int container_programguide_filter_title = 2131427844;
		public static int container_programguide_filter_title_day = 2131427845;
		public static int container_programs = 2131427846;
		public static int container_programs_description = 2131427847;
		public static int container_progress = 2131427848;
		public static int container_qr = 2131427849;
		public static int container_quick_actions = 2131427850;
		public static int container_recent_search_content = 2131427851;
		public static int container_recent_searches = 2131427852;
		public static int container_recently_added = 2131427853;
		public static int container_remember_selection = 2131427854;
		public static int container_rename_category = 2131427855;
		public static int container_reorder_categories = 2131427856;
		public static int container_search_icon = 2131427857;
		public static int container_select_all = 2131427858;
		public static int container_selected_item = 2131427859;
		public static int container_series = 2131427860;
		public static int container_seven = 2131427861;
		public static int container_show_all_channels = 2131427862;
		public static int container_sidebar_icon = 2131427863;
		public static int container_six = 2131427864;
		public static int container_slider_text = 2131427865;
		public static int container_slider_tv_rating = 2131427866;
		public static int container_smarters_epg = 2131427867;
		public static int container_software_decoder = 2131427868;
		public static int container_sort = 2131427869;
		public static int container_storage_title = 2131427870;
		public static int container_suggestion = 2131427871;
		public static int container_suggestions = 2131427872;
		public static int container_switch_channels_view = 2131427873;
		public static int container_tabs = 2131427874;
		public static int container_text_color = 2131427875;
		public static int container_three = 2131427876;
		public static int container_title = 2131427877;
		public static int container_title_image = 2131427878;
		public static int container_title_text_image = 2131427879;
		public static int container_top = 2131427880;
		public static int container_top_picks = 2131427881;
		public static int container_ts = 2131427882;
		public static int container_two = 2131427883;
		public static int container_upcoming_reminders_count = 2131427884;
		public static int container_update_playlist_pic = 2131427885;
		public static int container_url = 2131427886;
		public static int container_version = 2131427887;
		public static int container_view_all_categories = 2131427888;
		public static int container_vod = 2131427889;
		/**
		 * The gap here runs from 2131427889 to 2131427892, so container_vod plus one is not
		 * contentRoot.
		 */
		public static int contentRoot = 2131427892;
		public static int controls = 2131427901;
		public static int custom_subtitle_text_view = 2131427916;
		public static int cv_announcement = 2131427918;
		public static int cv_live = 2131427919;
		public static int cv_live_counter = 2131427920;
		public static int cv_movie_poster = 2131427921;
		public static int cv_movies = 2131427922;
		public static int cv_movies_counter = 2131427923;
		public static int cv_profile = 2131427924;
		public static int cv_series = 2131427925;
		public static int cv_series_counter = 2131427926;
		public static int cv_vpn = 2131427927;
		public static int deafult = 2131427931;
		public static int delete_user = 2131427936;
		public static int dialogShadow = 2131427957;
		public static int div = 2131427966;
		public static int divider = 2131427967;
		public static int divider_channel_num_vertical = 2131427968;
		public static int divider_with_margin = 2131427969;
		public static int down_text = 2131427970;
		public static int downloadChart = 2131427971;
		public static int dummy_container = 2131427985;
		public static int edit_profile = 2131427991;
		public static int empty_announcements = 2131427996;
		public static int empty_epg = 2131427997;
		/**
		 * These are four separate ids whose names repeat a digit. The suffix is not a count or an
		 * index, so each one needs its own lookup.
		 */
		public static int empty_view_1 = 2131427998;
		public static int empty_view_11 = 2131427999;
		public static int empty_view_111 = 2131428000;
		public static int empty_view_1111 = 2131428001;
		public static int empty_view_2 = 2131428002;
		public static int empty_view_22 = 2131428003;
		public static int empty_view_222 = 2131428004;
		public static int empty_view_2222 = 2131428005;
		public static int episode_tab = 2131428011;
		/**
		 * Text ordering puts et10, et11 and et12 between et1 and et2: et1 is 2131428013, et10 is
		 * 2131428014 and et2 is 2131428017. The digit in the name therefore does not map to a
		 * position. Going from et2 to et3 is plus one, but going from et1 to et2 is plus four.
		 */
		public static int et1 = 2131428013;
		public static int et10 = 2131428014;
		public static int et11 = 2131428015;
		public static int et12 = 2131428016;
		public static int et2 = 2131428017;
		public static int et3 = 2131428018;
		public static int et4 = 2131428019;
		public static int et5 = 2131428020;
		public static int et6 = 2131428021;
		public static int et7 = 2131428022;
		public static int et8 = 2131428023;
		public static int et9 = 2131428024;
		public static int et_add_epg_source = 2131428025;
		public static int et_certificate = 2131428026;
		public static int et_description = 2131428027;
		public static int et_hours = 2131428028;
		public static int et_m3u_file_path = 2131428029;
		public static int et_m3u_url = 2131428030;
		public static int et_minutes = 2131428031;
		public static int et_playlist_name = 2131428032;
		public static int et_search = 2131428033;
		public static int et_search_categories = 2131428034;
		public static int et_search_channels = 2131428035;
		public static int et_source_name = 2131428036;
		public static int et_source_url = 2131428037;
		public static int et_user_agent = 2131428038;
		/**
		 * These two ids carry an exo_ prefix, while the rest of the playback controls use iv_play
		 * and iv_pause. They are distinct values, so handling one never covers the other.
		 */
		public static int exo_pause = 2131428068;
		public static int exo_play = 2131428069;
		public static int expiry_date = 2131428092;
		public static int fl_fifth_container_fragments = 2131428112;
		public static int fl_fourth_container_fragments = 2131428113;
		public static int fl_second_container_fragments = 2131428114;
		/**
		 * The unsuffixed id and the four numbered ones (_1 to _4) are five distinct values. The
		 * same pattern repeats for hud_view, iv_play, iv_pause, iv_back, iv_radio,
		 * iv_channel_logo, iv_movie_poster_box, iv_unlock_button, layout_subtitle, ll_aspect_ratio
		 * and ll_audio_subtitle_settings. Code that works on one numbered copy has to name that
		 * copy's field. Here fl_seek_left_1 to _4 run 2131428116 to 2131428119, but the groups do
		 * not share a stride.
		 */
		public static int fl_seek_left = 2131428115;
		public static int fl_seek_left_1 = 2131428116;
		public static int fl_seek_left_2 = 2131428117;
		public static int fl_seek_left_3 = 2131428118;
		public static int fl_seek_left_4 = 2131428119;
		public static int fl_seek_right = 2131428120;
		public static int fl_seek_right_1 = 2131428121;
		public static int fl_seek_right_2 = 2131428122;
		public static int fl_seek_right_3 = 2131428123;
		public static int fl_seek_right_4 = 2131428124;
		public static int fl_sixth_container_fragments = 2131428125;
		public static int fl_sub_font_size = 2131428126;
		public static int fl_third_container_fragments = 2131428127;
		public static int focus_catcher = 2131428132;
		public static int fragment_container = 2131428135;
		public static int globalOverlay = 2131428147;
		public static int graph_chart = 2131428150;
		/**
		 * guideline3 and guideline_3 are different fields with different values, 2131428181 and
		 * 2131428185. An underscore in a name is not interchangeable.
		 */
		public static int guideline3 = 2131428181;
		public static int guideline5 = 2131428182;
		public static int guideline_1 = 2131428183;
		public static int guideline_2 = 2131428184;
		public static int guideline_3 = 2131428185;
		public static int guideline_4 = 2131428186;
		public static int guideline_below_logo = 2131428187;
		public static int guideline_bottom = 2131428188;
		public static int guideline_bottom_2 = 2131428189;
		public static int guideline_bottom_shadow = 2131428190;
		public static int guideline_categories_and_channels = 2131428191;
		public static int guideline_center = 2131428192;
		public static int guideline_center_bottom = 2131428193;
		public static int guideline_center_horizontal = 2131428194;
		public static int guideline_center_top = 2131428195;
		public static int guideline_center_vertical = 2131428196;
		public static int guideline_center_vertical_1 = 2131428197;
		public static int guideline_center_vertical_2 = 2131428198;
		public static int guideline_end = 2131428199;
		public static int guideline_end_vertical = 2131428200;
		public static int guideline_left = 2131428201;
		public static int guideline_left2 = 2131428202;
		public static int guideline_left_side = 2131428203;
		public static int guideline_right = 2131428204;
		public static int guideline_right2 = 2131428205;
		public static int guideline_right_2 = 2131428206;
		public static int guideline_right_side = 2131428207;
		public static int guideline_shadow_center = 2131428208;
		public static int guideline_shadow_top = 2131428209;
		public static int guideline_slider = 2131428210;
		public static int guideline_start = 2131428211;
		public static int guideline_start_mid_1 = 2131428212;
		public static int guideline_start_mid_2 = 2131428213;
		public static int guideline_start_vertical = 2131428214;
		public static int guideline_tabs_divider = 2131428215;
		public static int guideline_top = 2131428216;
		public static int guideline_top2 = 2131428217;
		public static int guideline_top_outer = 2131428218;
		public static int guideline_top_preview = 2131428219;
		/**
		 * Use these names exactly as spelled. A lookup under a corrected spelling refers to no
		 * field here.
		 */
		public static int guildeline_top = 2131428220;
		public static int guildeline_top_hidden = 2131428221;
		public static int heading_subtitle_bg_color = 2131428223;
		public static int hp_seekbar = 2131428233;
		public static int hud_view = 2131428234;
		public static int hud_view_1 = 2131428235;
		public static int hud_view_2 = 2131428236;
		public static int hud_view_3 = 2131428237;
		public static int hud_view_4 = 2131428238;
		public static int icon = 2131428239;
		public static int icon_audio_track = 2131428240;
		public static int icon_close_search = 2131428241;
		public static int icon_menu = 2131428244;
		public static int icon_playlist_status_title = 2131428246;
		public static int imageSlider = 2131428251;
		public static int imageView2 = 2131428252;
		public static int image_view_mic = 2131428253;
		public static int indicator_group = 2131428257;
		public static int inputField = 2131428264;
		public static int inputTitle = 2131428265;
		public static int is_trial = 2131428270;
		public static int ivIcon = 2131428273;
		/**
		 * The iv_ time and size fields interleave by text order. iv_10 (2131428274) sits right
		 * before iv_10s (2131428275), and iv_12_hours follows.
		 */
		public static int iv_10 = 2131428274;
		public static int iv_10s = 2131428275;
		public static int iv_12_hours = 2131428276;
		public static int iv_1_day = 2131428277;
		public static int iv_20 = 2131428278;
		public static int iv_20s = 2131428279;
		public static int iv_2_day = 2131428280;
		public static int iv_30 = 2131428281;
		public static int iv_30s = 2131428282;
		public static int iv_3_day = 2131428283;
		public static int iv_40 = 2131428284;
		public static int iv_40s = 2131428285;
		/**
		 * Text ordering places iv_5 (2131428286) between iv_40s and iv_50, not before iv_10.
		 * Nothing in this table is sorted numerically by the number in the name.
		 */
		public static int iv_5 = 2131428286;
		public static int iv_50 = 2131428287;
		public static int iv_50s = 2131428288;
		public static int iv_60s = 2131428289;
		public static int iv_6_hours = 2131428290;
		public static int iv_account_status = 2131428291;
		public static int iv_active_connections = 2131428292;
		public static int iv_add_certificate = 2131428293;
		public static int iv_add_edit_categories = 2131428294;
		public static int iv_add_epg_source = 2131428295;
		public static int iv_add_more = 2131428296;
		public static int iv_add_new_profile = 2131428297;
		public static int iv_add_profile = 2131428298;
		public static int iv_add_program_reminder = 2131428299;
		public static int iv_add_to_fav = 2131428300;
		public static int iv_announcement = 2131428301;
		public static int iv_announcements = 2131428302;
		public static int iv_archive_clock = 2131428303;
		public static int iv_arrow_icon_right = 2131428304;
		public static int iv_arrow_right = 2131428305;
		public static int iv_audio_subtitle_track = 2131428306;
		public static int iv_audio_subtitle_track_1 = 2131428307;
		public static int iv_audio_subtitle_track_2 = 2131428308;
		public static int iv_audio_subtitle_track_3 = 2131428309;
		public static int iv_audio_subtitle_track_4 = 2131428310;
		/**
		 * iv_back, iv_back_episodes and iv_back_settings with its numbered copies are all separate
		 * values. A check against one back id never matches the others.
		 */
		public static int iv_back = 2131428311;
		public static int iv_back_1 = 2131428312;
		public static int iv_back_2 = 2131428313;
		public static int iv_back_3 = 2131428314;
		public static int iv_back_4 = 2131428315;
		public static int iv_back_episodes = 2131428316;
		public static int iv_back_settings = 2131428317;
		public static int iv_back_settings_1 = 2131428318;
		public static int iv_back_settings_2 = 2131428319;
		public static int iv_back_settings_3 = 2131428320;
		public static int iv_back_settings_4 = 2131428321;
		public static int iv_badge = 2131428322;
		public static int iv_cancel = 2131428323;
		public static int iv_catchup = 2131428324;
		public static int iv_channel_icon = 2131428325;
		public static int iv_channel_logo = 2131428326;
		public static int iv_channel_logo_1 = 2131428327;
		public static int iv_channel_logo_2 = 2131428328;
		public static int iv_channel_logo_3 = 2131428329;
		public static int iv_channel_logo_4 = 2131428330;
		public static int iv_channel_logo_epg_section = 2131428331;
		public static int iv_checkbox = 2131428332;
		public static int iv_common_settings = 2131428333;
		public static int iv_connect_vpn = 2131428334;
		public static int iv_delete_category = 2131428335;
		public static int iv_div = 2131428336;
		public static int iv_drag_arrow = 2131428337;
		public static int iv_drop_down_icon = 2131428338;
		public static int iv_drop_down_reminder_popup_duration = 2131428339;
		public static int iv_edit_playlist_pic = 2131428340;
		public static int iv_episode_play_hover = 2131428341;
		public static int iv_expiry_date = 2131428342;
		public static int iv_eye = 2131428343;
		public static int iv_fav_unfav = 2131428344;
		public static int iv_favourite = 2131428345;
		public static int iv_guide = 2131428346;
		public static int iv_hamburger = 2131428347;
		public static int iv_hintt = 2131428348;
		public static int iv_hp_lock = 2131428349;
		public static int iv_hp_play_from_beginning = 2131428350;
		public static int iv_hp_switch_player = 2131428351;
		public static int iv_is_trial = 2131428352;
		public static int iv_list_users = 2131428353;
		public static int iv_live = 2131428354;
		public static int iv_live_channels = 2131428355;
		public static int iv_live_done = 2131428356;
		public static int iv_live_forward = 2131428357;
		public static int iv_local_audio_video = 2131428358;
		public static int iv_lock_icon = 2131428359;
		public static int iv_logo = 2131428360;
		public static int iv_m3u = 2131428361;
		public static int iv_max_connections = 2131428362;
		public static int iv_more_options = 2131428363;
		public static int iv_movie_backdrop = 2131428364;
		public static int iv_movie_poster = 2131428365;
		public static int iv_movie_poster_box = 2131428366;
		public static int iv_movie_poster_box_1 = 2131428367;
		public static int iv_movie_poster_box_2 = 2131428368;
		public static int iv_movie_poster_box_3 = 2131428369;
		public static int iv_movie_poster_box_4 = 2131428370;
		public static int iv_movie_title_image = 2131428371;
		public static int iv_movies = 2131428372;
		public static int iv_movies_done = 2131428373;
		public static int iv_movies_forward = 2131428374;
		public static int iv_multiscreen = 2131428375;
		public static int iv_my_account = 2131428376;
		public static int iv_network_speed = 2131428377;
		public static int iv_next_channel = 2131428378;
		public static int iv_next_episode = 2131428379;
		public static int iv_one_stream = 2131428380;
		public static int iv_password = 2131428381;
		public static int iv_pause = 2131428382;
		public static int iv_pause_1 = 2131428383;
		public static int iv_pause_2 = 2131428384;
		public static int iv_pause_3 = 2131428385;
		public static int iv_pause_4 = 2131428386;
		public static int iv_person_icon = 2131428387;
		public static int iv_play = 2131428388;
		public static int iv_play_1 = 2131428389;
		public static int iv_play_2 = 2131428390;
		public static int iv_play_3 = 2131428391;
		public static int iv_play_4 = 2131428392;
		public static int iv_play_icon = 2131428393;
		public static int iv_playback = 2131428394;
		public static int iv_player_ijk = 2131428395;
		public static int iv_player_vlc = 2131428396;
		public static int iv_playlist_icon = 2131428397;
		public static int iv_playlist_name = 2131428398;
		public static int iv_playlist_picture = 2131428399;
		public static int iv_playlist_status = 2131428400;
		public static int iv_poster = 2131428401;
		public static int iv_previous_channel = 2131428402;
		public static int iv_privacy_policy = 2131428403;
		public static int iv_privacy_policy_link = 2131428404;
		public static int iv_profile = 2131428405;
		public static int iv_profile_icon = 2131428406;
		public static int iv_profile_image = 2131428407;
		public static int iv_qr_code = 2131428408;
		public static int iv_radio = 2131428409;
		public static int iv_radio_1 = 2131428410;
		public static int iv_radio_2 = 2131428411;
		public static int iv_radio_3 = 2131428412;
		public static int iv_radio_4 = 2131428413;
		public static int iv_rating = 2131428414;
		public static int iv_refresh_epg_source = 2131428415;
		public static int iv_remember_selection = 2131428416;
		public static int iv_reminder = 2131428417;
		public static int iv_remove_continue_watching = 2131428418;
		public static int iv_remove_playlist_pic = 2131428419;
		public static int iv_rename_category = 2131428420;
		public static int iv_reorder_categories = 2131428421;
		public static int iv_seasons = 2131428422;
		public static int iv_seasons_arrow = 2131428423;
		public static int iv_second_container_back_arrow = 2131428424;
		public static int iv_select_all = 2131428425;
		public static int iv_series = 2131428426;
		public static int iv_series_done = 2131428427;
		public static int iv_series_forward = 2131428428;
		public static int iv_server_url = 2131428429;
		public static int iv_settings = 2131428430;
		public static int iv_setup_pincode = 2131428431;
		public static int iv_single_stream = 2131428432;
		public static int iv_slider_image = 2131428433;
		public static int iv_smarters_epg = 2131428434;
		public static int iv_sort = 2131428435;
		public static int iv_speedtest_meter = 2131428436;
		public static int iv_switch_enable_disable_adult_content = 2131428437;
		public static int iv_switch_player = 2131428438;
		public static int iv_switch_playlist = 2131428439;
		public static int iv_terms_usage = 2131428440;
		public static int iv_terms_usage_link = 2131428441;
		public static int iv_third_container_back_arrow = 2131428442;
		public static int iv_tick = 2131428443;
		public static int iv_track = 2131428444;
		public static int iv_unlock_button = 2131428445;
		public static int iv_unlock_button_1 = 2131428446;
		public static int iv_unlock_button_2 = 2131428447;
		public static int iv_unlock_button_3 = 2131428448;
		public static int iv_unlock_button_4 = 2131428449;
		public static int iv_update_pin_code = 2131428450;
		public static int iv_username = 2131428451;
		public static int iv_view_all_categories = 2131428452;
		public static int iv_view_details = 2131428453;
		public static int iv_view_epg = 2131428454;
		public static int iv_view_profiles = 2131428455;
		public static int iv_vod = 2131428456;
		public static int iv_vpn = 2131428457;
		public static int iv_watch_now = 2131428458;
		public static int iv_watch_trailer = 2131428459;
		public static int iv_xc_api = 2131428460;
		public static int jump_to_live_title = 2131428463;
		public static int layout = 2131428466;
		public static int layout_custom_keyboard = 2131428467;
		public static int layout_smarters_player_live_ijk = 2131428468;
		public static int layout_subtitle = 2131428469;
		public static int layout_subtitle_1 = 2131428470;
		public static int layout_subtitle_2 = 2131428471;
		public static int layout_subtitle_3 = 2131428472;
		public static int layout_subtitle_4 = 2131428473;
		/**
		 * The lb_ ids jump from 2131428494 to 2131428496 and then to 2131428500. These fields are
		 * not adjacent in value and cannot be walked by incrementing.
		 */
		public static int lb_results_frame = 2131428494;
		public static int lb_search_bar = 2131428496;
		public static int lb_search_frame = 2131428500;
		public static int left_channel_guideline = 2131428508;
		public static int list_view = 2131428517;
		public static int listview_background_shape = 2131428518;
		/**
		 * ll_add_channel has only numbered copies _1 to _4 and no unsuffixed id. Code that loops
		 * over the copies should start from ll_add_channel_1 (2131428520).
		 */
		public static int ll_add_channel_1 = 2131428520;
		public static int ll_add_channel_2 = 2131428521;
		public static int ll_add_channel_3 = 2131428522;
		public static int ll_add_channel_4 = 2131428523;
		public static int ll_add_new_profile = 2131428524;
		public static int ll_add_profile = 2131428525;
		public static int ll_aspect_ratio = 2131428526;
		public static int ll_aspect_ratio_1 = 2131428527;
		public static int ll_aspect_ratio_2 = 2131428528;
		public static int ll_aspect_ratio_3 = 2131428529;
		public static int ll_aspect_ratio_4 = 2131428530;
		public static int ll_audio_subtitle_settings = 2131428531;
		public static int ll_audio_subtitle_settings_1 = 2131428532;
		public static int ll_audio_subtitle_settings_2 = 2131428533;
		public static int ll_audio_subtitle_settings_3 = 2131428534;
		public static int ll_audio_subtitle_settings_4 = 2131428535;
		public static int ll_audio_subtitle_settings_click = 2131428536;
		public static int ll_audio_subtitle_settings_click_1 = 2131428537;
		public static int ll_audio_subtitle_settings_click_2 = 2131428538;
		public static int ll_audio_subtitle_settings_click_3 = 2131428539;
	}
}
