package com.talvivex.infinitytvboxapp;

/**
 * Holds only static members. Being final, it cannot be subclassed, but nothing here stops an
 * instance from being created.
 */
public final class AppResources {

    /**
     * None of these fields is final, so an assignment anywhere changes the value for every reader.
     * They are also not compile-time constants, so they cannot be used as switch case labels and
     * must be compared with if/else instead. Fields are declared in ASCII order of name, with
     * uppercase letters before the underscore and the underscore before lowercase letters. Values
     * rise strictly in the same order, so no two fields share a value.
     */
    public static final class id {

        /**
         * tvMessage (2131429375) and tv_message (2131429579) are different values despite naming
         * the same words. Picking the wrong spelling targets a different element.
         */
        public static int tvMessage = 2131429375;

        public static int tvOpacity = 2131429376;

        /**
         * tvProgramName (2131429377) is not tv_program_name (2131429656). The camelCase and
         * snake_case forms are unrelated values.
         */
        public static int tvProgramName = 2131429377;

        public static int tvSample = 2131429378;

        public static int tvSampleHeading = 2131429379;

        /**
         * tvTitle (2131429380) and tv_title (2131429762) are separate values. Both can exist side
         * by side, so match the exact spelling.
         */
        public static int tvTitle = 2131429380;

        public static int tvTopPicks = 2131429381;

        /**
         * From here to tv_your_code the values run without a gap, from 2131429382 to 2131429801
         * (420 fields). Even so, read each field by name rather than deriving one from a neighbour
         * by an offset.
         */
        public static int tv_10 = 2131429382;

        /**
         * The plain numbers cover tv_5 and tv_10 through tv_50. The s-suffixed ones cover tv_10s
         * through tv_60s. There is no tv_60 and no tv_5s, so code that builds names from a number
         * list must handle those holes.
         */
        public static int tv_10s = 2131429383;

        public static int tv_12_hours = 2131429384;

        public static int tv_1_day = 2131429385;

        public static int tv_20 = 2131429386;

        public static int tv_20s = 2131429387;

        public static int tv_2_day = 2131429388;

        public static int tv_30 = 2131429389;

        public static int tv_30s = 2131429390;

        public static int tv_3_day = 2131429391;

        public static int tv_40 = 2131429392;

        public static int tv_40s = 2131429393;

        public static int tv_5 = 2131429394;

        public static int tv_50 = 2131429395;

        public static int tv_50s = 2131429396;

        public static int tv_60s = 2131429397;

        public static int tv_6_hours = 2131429398;

        /**
         * Capital C sorts before lowercase a in ASCII, which is why this comes before
         * tv_account_status. Its value still follows the same ascending order.
         */
        public static int tv_Continue_watching_movies = 2131429399;

        public static int tv_Continue_watching_series = 2131429400;

        public static int tv_account_status = 2131429401;

        public static int tv_activate = 2131429402;

        public static int tv_active_connections = 2131429403;

        public static int tv_add_certificate = 2131429404;

        public static int tv_add_edit_categories = 2131429405;

        public static int tv_add_epg_source = 2131429406;

        public static int tv_add_new_profile = 2131429407;

        public static int tv_add_playlist = 2131429408;

        public static int tv_add_profile = 2131429409;

        public static int tv_add_program_reminder = 2131429410;

        public static int tv_add_to_fav = 2131429411;

        public static int tv_add_user = 2131429412;

        public static int tv_adult = 2131429413;

        public static int tv_adult_title = 2131429414;

        public static int tv_aka = 2131429415;

        public static int tv_aka_title = 2131429416;

        public static int tv_announcement_count = 2131429417;

        public static int tv_announcements = 2131429418;

        public static int tv_announcements_count = 2131429419;

        public static int tv_ascending = 2131429420;

        public static int tv_audio_quality_name = 2131429421;

        public static int tv_automatic = 2131429422;

        public static int tv_autoplay_next_episode_button = 2131429423;

        public static int tv_back_press_hint = 2131429424;

        public static int tv_background_color = 2131429425;

        public static int tv_bio_title = 2131429426;

        public static int tv_birth_place = 2131429427;

        public static int tv_birth_place_title = 2131429428;

        public static int tv_birthday = 2131429429;

        public static int tv_birthday_title = 2131429430;

        public static int tv_bottom_text = 2131429431;

        public static int tv_brightness = 2131429432;

        public static int tv_brightness_1 = 2131429433;

        public static int tv_brightness_2 = 2131429434;

        public static int tv_brightness_3 = 2131429435;

        public static int tv_brightness_4 = 2131429436;

        public static int tv_browse = 2131429437;

        public static int tv_built_in_player_hardware_software_decoder = 2131429438;

        public static int tv_built_in_player_native = 2131429439;

        public static int tv_built_in_player_vlc = 2131429440;

        public static int tv_cancel = 2131429441;

        public static int tv_cast_and_crew = 2131429442;

        public static int tv_cast_name = 2131429443;

        public static int tv_casting_status_text = 2131429444;

        public static int tv_catchup = 2131429445;

        public static int tv_category_count = 2131429446;

        public static int tv_category_name = 2131429447;

        public static int tv_channel = 2131429448;

        public static int tv_channel_name = 2131429449;

        public static int tv_channel_name_epg_section = 2131429450;

        public static int tv_channel_name_secondary = 2131429451;

        public static int tv_channel_num = 2131429452;

        public static int tv_channel_title = 2131429453;

        public static int tv_channels_with_epg = 2131429454;

        public static int tv_clear_all = 2131429455;

        public static int tv_clear_history = 2131429456;

        public static int tv_close = 2131429457;

        public static int tv_code_activation = 2131429458;

        public static int tv_colun = 2131429459;

        public static int tv_common_settings = 2131429460;

        public static int tv_connect_vpn = 2131429461;

        public static int tv_count_live_channels = 2131429462;

        public static int tv_count_series = 2131429463;

        public static int tv_count_vod = 2131429464;

        public static int tv_created_date = 2131429465;

        public static int tv_current_program = 2131429466;

        /**
         * The _1 to _4 fields follow the unnumbered one in consecutive values, 2131429466 to
         * 2131429470. That follows only from name order and does not mark a guaranteed block.
         * Index through the named fields, not by adding 1 to 4.
         */
        public static int tv_current_program_1 = 2131429467;

        public static int tv_current_program_2 = 2131429468;

        public static int tv_current_program_3 = 2131429469;

        public static int tv_current_program_4 = 2131429470;

        public static int tv_current_season = 2131429471;

        public static int tv_current_time = 2131429472;

        /**
         * Same pattern as the current-program set: tv_current_time at 2131429472, then _1 to _4 at
         * 2131429473 to 2131429476.
         */
        public static int tv_current_time_1 = 2131429473;

        public static int tv_current_time_2 = 2131429474;

        public static int tv_current_time_3 = 2131429475;

        public static int tv_current_time_4 = 2131429476;

        public static int tv_date_time = 2131429477;

        public static int tv_day_filter = 2131429478;

        public static int tv_decoding_acceleration = 2131429479;

        public static int tv_default = 2131429480;

        public static int tv_delete = 2131429481;

        public static int tv_delete_recording = 2131429482;

        public static int tv_delete_source = 2131429483;

        public static int tv_desc_1 = 2131429484;

        public static int tv_desc_2 = 2131429485;

        public static int tv_desc_3 = 2131429486;

        public static int tv_desc_4 = 2131429487;

        public static int tv_descending = 2131429488;

        public static int tv_description = 2131429489;

        public static int tv_disabled = 2131429490;

        public static int tv_disconnect_vpn = 2131429491;

        public static int tv_dismiss = 2131429492;

        public static int tv_downloading_smarters_epg = 2131429493;

        public static int tv_drop_down_reminder_popup_duration = 2131429494;

        public static int tv_edit_playlist_pic = 2131429495;

        public static int tv_eight = 2131429496;

        public static int tv_empty_title = 2131429497;

        public static int tv_enable_automatic_update = 2131429498;

        public static int tv_enabled = 2131429499;

        public static int tv_end_time = 2131429500;

        public static int tv_epg_channel_count = 2131429501;

        public static int tv_epg_downloading = 2131429502;

        public static int tv_epg_not_available = 2131429503;

        public static int tv_epg_source_link = 2131429504;

        public static int tv_epg_source_name = 2131429505;

        public static int tv_epg_source_status = 2131429506;

        public static int tv_episode_description = 2131429507;

        public static int tv_episode_name = 2131429508;

        public static int tv_episode_name_1 = 2131429509;

        public static int tv_episode_name_2 = 2131429510;

        public static int tv_episode_name_3 = 2131429511;

        public static int tv_episode_name_4 = 2131429512;

        public static int tv_episode_rating = 2131429513;

        public static int tv_episode_time = 2131429514;

        public static int tv_episodes = 2131429515;

        public static int tv_error_message = 2131429516;

        public static int tv_expiry_date = 2131429517;

        public static int tv_file = 2131429518;

        public static int tv_file_url_browse = 2131429519;

        public static int tv_five = 2131429520;

        public static int tv_folder_count = 2131429521;

        public static int tv_four = 2131429522;

        public static int tv_future_days = 2131429523;

        public static int tv_future_days_subtitle = 2131429524;

        public static int tv_guide = 2131429525;

        public static int tv_guide_message_firsttime = 2131429526;

        public static int tv_hardware_decoder = 2131429527;

        public static int tv_heading = 2131429528;

        public static int tv_hidden_itens_count = 2131429529;

        /**
         * tv_hint (2131429530) and tv_hintt (2131429531) are neighbours that differ by one letter
         * and by one in value. A typo here silently selects the other element instead of failing.
         */
        public static int tv_hint = 2131429530;

        public static int tv_hintt = 2131429531;

        public static int tv_history_limit = 2131429532;

        /**
         * tv_history_limit_count (2131429533) is separate from tv_history_limit (2131429532) just
         * above.
         */
        public static int tv_history_limit_count = 2131429533;

        public static int tv_hour = 2131429534;

        public static int tv_hour_max = 2131429535;

        public static int tv_info = 2131429536;

        public static int tv_info_message = 2131429537;

        public static int tv_info_message_1 = 2131429538;

        public static int tv_instructions = 2131429539;

        public static int tv_instructions_fire_tv = 2131429540;

        public static int tv_is_trial = 2131429541;

        public static int tv_jump_to_live = 2131429542;

        public static int tv_keyword = 2131429543;

        public static int tv_known_for = 2131429544;

        public static int tv_known_for_title = 2131429545;

        public static int tv_last_updated = 2131429546;

        public static int tv_last_updated_epg = 2131429547;

        public static int tv_later = 2131429548;

        public static int tv_link = 2131429549;

        public static int tv_link2 = 2131429550;

        public static int tv_link3 = 2131429551;

        public static int tv_list_options = 2131429552;

        public static int tv_list_playlist = 2131429553;

        public static int tv_list_users = 2131429554;

        public static int tv_live = 2131429555;

        public static int tv_live_channels = 2131429556;

        public static int tv_live_counter = 2131429557;

        public static int tv_live_subtitle = 2131429558;

        public static int tv_live_title = 2131429559;

        public static int tv_loading = 2131429560;

        public static int tv_loading_archive = 2131429561;

        public static int tv_loading_categories = 2131429562;

        public static int tv_loading_channels = 2131429563;

        public static int tv_local_audio_video = 2131429564;

        public static int tv_location = 2131429565;

        public static int tv_lock = 2131429566;

        public static int tv_login_button = 2131429567;

        public static int tv_login_with_mobile_button = 2131429568;

        public static int tv_login_with_username = 2131429569;

        public static int tv_logo = 2131429570;

        public static int tv_logout = 2131429571;

        public static int tv_m3u = 2131429572;

        public static int tv_m3u8 = 2131429573;

        public static int tv_m3u_file = 2131429574;

        public static int tv_m3u_url = 2131429575;

        public static int tv_max_connection_limit = 2131429576;

        public static int tv_max_connections = 2131429577;

        public static int tv_media_count = 2131429578;

        /**
         * Distinct from tvMessage (2131429375) and from tv_message_2 (2131429580) right after it.
         */
        public static int tv_message = 2131429579;

        public static int tv_message_2 = 2131429580;

        public static int tv_message_header = 2131429581;

        public static int tv_message_info = 2131429582;

        public static int tv_message_supported_url_only = 2131429583;

        public static int tv_min = 2131429584;

        public static int tv_min_max = 2131429585;

        public static int tv_more_images_title = 2131429586;

        public static int tv_movie_desc = 2131429587;

        public static int tv_movie_director = 2131429588;

        public static int tv_movie_director_title = 2131429589;

        public static int tv_movie_duration = 2131429590;

        public static int tv_movie_genre = 2131429591;

        public static int tv_movie_genre_title = 2131429592;

        public static int tv_movie_id = 2131429593;

        public static int tv_movie_name = 2131429594;

        public static int tv_movie_name_secondary = 2131429595;

        public static int tv_movie_rating = 2131429596;

        public static int tv_movie_release_date = 2131429597;

        public static int tv_movies = 2131429598;

        public static int tv_movies_counter = 2131429599;

        public static int tv_movies_subtitle = 2131429600;

        public static int tv_movies_title = 2131429601;

        public static int tv_multiscreen = 2131429602;

        public static int tv_my_account = 2131429603;

        public static int tv_name = 2131429604;

        public static int tv_negative_button = 2131429605;

        public static int tv_network_speed = 2131429606;

        public static int tv_next_program = 2131429607;

        /**
         * tv_next_program and tv_next_program_time each have an unnumbered field plus _1 to _4.
         * The two sets interleave by name, so tv_next_program_4 (2131429611) is followed directly
         * by tv_next_program_time (2131429612).
         */
        public static int tv_next_program_1 = 2131429608;

        public static int tv_next_program_2 = 2131429609;

        public static int tv_next_program_3 = 2131429610;

        public static int tv_next_program_4 = 2131429611;

        public static int tv_next_program_time = 2131429612;

        public static int tv_next_program_time_1 = 2131429613;

        public static int tv_next_program_time_2 = 2131429614;

        public static int tv_next_program_time_3 = 2131429615;

        public static int tv_next_program_time_4 = 2131429616;

        public static int tv_next_update_schedule = 2131429617;

        public static int tv_no = 2131429618;

        public static int tv_no_audio_track = 2131429619;

        public static int tv_no_record_found = 2131429620;

        public static int tv_no_subtitle_track = 2131429621;

        public static int tv_no_video_track = 2131429622;

        public static int tv_note = 2131429623;

        public static int tv_note_heading = 2131429624;

        public static int tv_note_reminder_in_background = 2131429625;

        public static int tv_num = 2131429626;

        public static int tv_ok = 2131429627;

        public static int tv_one = 2131429628;

        public static int tv_one_stream = 2131429629;

        public static int tv_parental_password = 2131429630;

        public static int tv_past_days = 2131429631;

        public static int tv_past_days_subtitle = 2131429632;

        public static int tv_person_bio = 2131429633;

        public static int tv_person_name = 2131429634;

        public static int tv_play = 2131429635;

        public static int tv_player_ijk = 2131429636;

        public static int tv_player_vlc = 2131429637;

        public static int tv_playlist_currently_active = 2131429638;

        public static int tv_playlist_import_completed_message = 2131429639;

        public static int tv_playlist_name = 2131429640;

        public static int tv_playlist_source_name = 2131429641;

        public static int tv_playlist_type = 2131429642;

        public static int tv_playlist_update_schedule_time = 2131429643;

        public static int tv_popularity = 2131429644;

        public static int tv_popularity_title = 2131429645;

        public static int tv_positive_button = 2131429646;

        public static int tv_privacy_policy = 2131429647;

        public static int tv_profession = 2131429648;

        public static int tv_profession_title = 2131429649;

        public static int tv_profile_name = 2131429650;

        public static int tv_program = 2131429651;

        public static int tv_program_description = 2131429652;

        public static int tv_program_description_title = 2131429653;

        public static int tv_program_duration = 2131429654;

        public static int tv_program_info = 2131429655;

        public static int tv_program_name = 2131429656;

        public static int tv_program_name_right_side = 2131429657;

        public static int tv_program_reminder_preview = 2131429658;

        public static int tv_program_start_date = 2131429659;

        public static int tv_program_start_date_right = 2131429660;

        public static int tv_program_stop_date = 2131429661;

        public static int tv_program_stop_date_right = 2131429662;

        public static int tv_program_time = 2131429663;

        public static int tv_program_time_title = 2131429664;

        public static int tv_program_title = 2131429665;

        public static int tv_progress_message = 2131429666;

        public static int tv_progress_message_value = 2131429667;

        public static int tv_progress_percent = 2131429668;

        public static int tv_rating = 2131429669;

        public static int tv_recently_added = 2131429670;

        public static int tv_refresh = 2131429671;

        public static int tv_refresh_code_sec = 2131429672;

        public static int tv_refresh_epg_now = 2131429673;

        public static int tv_refresh_epg_source = 2131429674;

        public static int tv_related_channels = 2131429675;

        public static int tv_related_movies = 2131429676;

        public static int tv_remember_selection = 2131429677;

        public static int tv_remind_me_before_title = 2131429678;

        public static int tv_remindbefore = 2131429679;

        public static int tv_remindbefore_title = 2131429680;

        public static int tv_reminder = 2131429681;

        public static int tv_reminder_popup_duration = 2131429682;

        public static int tv_reminder_popup_duration_hint = 2131429683;

        public static int tv_remindmebefore = 2131429684;

        public static int tv_remove_continue_watching = 2131429685;

        public static int tv_remove_playlist_pic = 2131429686;

        public static int tv_reorder_categories = 2131429687;

        public static int tv_reset_order = 2131429688;

        public static int tv_retry = 2131429689;

        public static int tv_save = 2131429690;

        public static int tv_season_episode = 2131429691;

        public static int tv_seasons = 2131429692;

        public static int tv_second_container_title = 2131429693;

        public static int tv_seconds_left = 2131429694;

        /**
         * Four parallel groups follow: seek_count_left, seek_count_right, seek_left and
         * seek_right. Each has an unnumbered field and _1 to _4, which is five values per group
         * and 20 in all, from 2131429695 to 2131429714.
         */
        public static int tv_seek_count_left = 2131429695;

        public static int tv_seek_count_left_1 = 2131429696;

        public static int tv_seek_count_left_2 = 2131429697;

        public static int tv_seek_count_left_3 = 2131429698;

        public static int tv_seek_count_left_4 = 2131429699;

        public static int tv_seek_count_right = 2131429700;

        public static int tv_seek_count_right_1 = 2131429701;

        public static int tv_seek_count_right_2 = 2131429702;

        public static int tv_seek_count_right_3 = 2131429703;

        public static int tv_seek_count_right_4 = 2131429704;

        public static int tv_seek_left = 2131429705;

        public static int tv_seek_left_1 = 2131429706;

        public static int tv_seek_left_2 = 2131429707;

        public static int tv_seek_left_3 = 2131429708;

        public static int tv_seek_left_4 = 2131429709;

        public static int tv_seek_right = 2131429710;

        public static int tv_seek_right_1 = 2131429711;

        public static int tv_seek_right_2 = 2131429712;

        public static int tv_seek_right_3 = 2131429713;

        public static int tv_seek_right_4 = 2131429714;

        public static int tv_select_all = 2131429715;

        public static int tv_series = 2131429716;

        public static int tv_series_counter = 2131429717;

        public static int tv_series_subtitle = 2131429718;

        public static int tv_series_title = 2131429719;

        public static int tv_settings = 2131429720;

        public static int tv_settings_name = 2131429721;

        public static int tv_settings_subtitle = 2131429722;

        public static int tv_settings_title = 2131429723;

        public static int tv_setup_pincode = 2131429724;

        public static int tv_seven = 2131429725;

        public static int tv_show_all_channels = 2131429726;

        public static int tv_show_hide_all = 2131429727;

        public static int tv_single_stream = 2131429728;

        public static int tv_six = 2131429729;

        public static int tv_smarters_epg = 2131429730;

        public static int tv_software_decoder = 2131429731;

        public static int tv_sort = 2131429732;

        public static int tv_speed = 2131429733;

        public static int tv_start_time = 2131429734;

        public static int tv_status = 2131429735;

        public static int tv_status_title = 2131429736;

        public static int tv_sub_font_size = 2131429737;

        public static int tv_sub_title = 2131429738;

        public static int tv_subtitle = 2131429739;

        public static int tv_subtitle_font_size = 2131429740;

        public static int tv_switch_enable_disable_adult_content = 2131429741;

        public static int tv_switch_enable_disable_auto_clear_past_epg_reminders = 2131429742;

        public static int tv_switch_enable_disable_master_search_history = 2131429743;

        public static int tv_switch_playlist = 2131429744;

        public static int tv_switch_playlist_button = 2131429745;

        public static int tv_switch_to_dark_mode = 2131429746;

        public static int tv_switch_to_light_mode = 2131429747;

        public static int tv_tag_default = 2131429748;

        public static int tv_terms_and_conditions_1 = 2131429749;

        public static int tv_terms_and_conditions_2 = 2131429750;

        public static int tv_terms_usage = 2131429751;

        public static int tv_text_color = 2131429752;

        public static int tv_third_container_title = 2131429753;

        public static int tv_three = 2131429754;

        public static int tv_time = 2131429755;

        /**
         * tv_time_1 to tv_time_4 (2131429756 to 2131429759) sit between tv_time and
         * tv_time_of_day. Name order puts the digit suffixes before "_of_day".
         */
        public static int tv_time_1 = 2131429756;

        public static int tv_time_2 = 2131429757;

        public static int tv_time_3 = 2131429758;

        public static int tv_time_4 = 2131429759;

        public static int tv_time_of_day = 2131429760;

        public static int tv_time_title = 2131429761;

        /**
         * Not the same as tvTitle (2131429380). It also differs from tv_title_kayboard_layout and
         * tv_title_user_type, which follow it.
         */
        public static int tv_title = 2131429762;

        public static int tv_title_kayboard_layout = 2131429763;

        public static int tv_title_user_type = 2131429764;

        public static int tv_touch_status = 2131429765;

        public static int tv_track = 2131429766;

        public static int tv_triggerAt = 2131429767;

        public static int tv_triggered = 2131429768;

        public static int tv_triggered_title = 2131429769;

        public static int tv_ts = 2131429770;

        public static int tv_two = 2131429771;

        public static int tv_type = 2131429772;

        public static int tv_upcoming_reminders_count = 2131429773;

        public static int tv_update = 2131429774;

        public static int tv_update_pin_code = 2131429775;

        public static int tv_update_schedule = 2131429776;

        public static int tv_url = 2131429777;

        public static int tv_username = 2131429778;

        public static int tv_version = 2131429779;

        public static int tv_video_quality_name = 2131429780;

        public static int tv_view_all_categories = 2131429781;

        public static int tv_view_details = 2131429782;

        public static int tv_view_epg = 2131429783;

        public static int tv_view_more = 2131429784;

        public static int tv_view_profiles = 2131429785;

        public static int tv_vod = 2131429786;

        public static int tv_volume = 2131429787;

        /**
         * tv_volume_1 to _4 run 2131429788 to 2131429791, directly after tv_volume at 2131429787.
         * They match the numbered brightness, time and program sets in count.
         */
        public static int tv_volume_1 = 2131429788;

        public static int tv_volume_2 = 2131429789;

        public static int tv_volume_3 = 2131429790;

        public static int tv_volume_4 = 2131429791;

        public static int tv_vpn_button = 2131429792;

        public static int tv_vpn_con = 2131429793;

        public static int tv_vpn_password = 2131429794;

        public static int tv_vpn_username = 2131429795;

        public static int tv_warning = 2131429796;

        public static int tv_watch_now = 2131429797;

        public static int tv_watch_trailer = 2131429798;

        public static int tv_xc_api = 2131429799;

        public static int tv_yes = 2131429800;

        public static int tv_your_code = 2131429801;

        /**
         * The numbering skips here. tv_your_code is 2131429801 and this field is 2131429806, so
         * 2131429802 to 2131429805 belong to no field shown. An id plus one is therefore not
         * always another field in this class.
         */
        public static int update_playlist_pic = 2131429806;

        public static int upl_text = 2131429807;

        /**
         * uploadChart (2131429808) sorts after upl_text because the underscore comes before
         * lowercase o in ASCII.
         */
        public static int uploadChart = 2131429808;

        /**
         * Another skip: 2131429808 is followed by 2131429810, and 2131429809 is absent.
         */
        public static int username = 2131429810;

        /**
         * The v_ prefix sorts before "value" and "video" because the underscore comes before
         * lowercase letters. Its values continue upward from username.
         */
        public static int v_backdrop_shadow = 2131429811;

        public static int v_fifth_container_shadow = 2131429812;

        public static int v_fourth_container_shadow = 2131429813;

        public static int v_horizontal_line = 2131429814;

        public static int v_live_done = 2131429815;

        public static int v_live_started = 2131429816;

        public static int v_movies_done = 2131429817;

        public static int v_second_container_shadow = 2131429818;

        public static int v_series_done = 2131429819;

        public static int v_sixth_container_shadow = 2131429820;

        public static int v_third_container_shadow = 2131429821;

        /**
         * value (2131429822) is the last of its run. The next field, video_radio_group, jumps to
         * 2131429826.
         */
        public static int value = 2131429822;

        public static int video_radio_group = 2131429826;

        /**
         * video_splash (2131429827) is followed by video_view at 2131429831, skipping 2131429828
         * to 2131429830.
         */
        public static int video_splash = 2131429827;

        public static int video_view = 2131429831;

        /**
         * video_view_1 to _4 are consecutive (2131429832 to 2131429835). The exo and vlc variants
         * follow immediately, and all are separate values.
         */
        public static int video_view_1 = 2131429832;

        public static int video_view_2 = 2131429833;

        public static int video_view_3 = 2131429834;

        public static int video_view_4 = 2131429835;

        public static int video_view_exo_player = 2131429836;

        public static int video_view_vlc_player = 2131429837;

        /**
         * view (2131429838) comes before viewDialogShadow (2131429839) because the shorter name
         * sorts first. These two are the highest values in the class.
         */
        public static int view = 2131429838;

        public static int viewDialogShadow = 2131429839;
    }
}
