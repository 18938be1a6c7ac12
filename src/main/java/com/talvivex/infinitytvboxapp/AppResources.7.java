package com.talvivex.infinitytvboxapp;

// Resource identifiers of the app, grouped into nested color, dimen and drawable classes.
public final class AppResources {

    /**
     * Fields here are public static but not final, so they are not constant expressions: they
     * cannot be used as switch case labels or annotation values, and every use reads the field at
     * run time. Any code can also reassign them, so nothing here guards an id against being
     * changed after class load.
     */
    public static final class color {
        /**
         * Each theme role is declared once per colour-scheme suffix (bittersweet through
         * slate_green, 23 in all). Adding a scheme means adding a field to every role group, or
         * that role has no id for the new scheme.
         */
        public static int md_theme_light_surfaceVariant_maroon=2131102138;

        public static int md_theme_light_surfaceVariant_midnight_indigo=2131102139;

        public static int md_theme_light_surfaceVariant_mustard=2131102140;

        public static int md_theme_light_surfaceVariant_navy_blue=2131102141;

        public static int md_theme_light_surfaceVariant_olivegreen=2131102142;

        public static int md_theme_light_surfaceVariant_onion=2131102143;

        public static int md_theme_light_surfaceVariant_orange=2131102144;

        public static int md_theme_light_surfaceVariant_parrotgreen=2131102145;

        public static int md_theme_light_surfaceVariant_pavlova=2131102146;

        public static int md_theme_light_surfaceVariant_peacockBlue=2131102147;

        public static int md_theme_light_surfaceVariant_pink=2131102148;

        public static int md_theme_light_surfaceVariant_purple=2131102149;

        public static int md_theme_light_surfaceVariant_red=2131102150;

        public static int md_theme_light_surfaceVariant_rosegold=2131102151;

        public static int md_theme_light_surfaceVariant_rustic_bronze=2131102152;

        public static int md_theme_light_surfaceVariant_salmon=2131102153;

        public static int md_theme_light_surfaceVariant_seagreen=2131102154;

        public static int md_theme_light_surfaceVariant_slate_green=2131102155;

        /**
         * The bare name sorts ahead of its suffixed forms, so each surface group has the base id
         * first, followed by the 23 suffixes. The 50 group is 24 consecutive ids, from 2131102156
         * to 2131102179.
         */
        public static int md_theme_light_surface_50_default=2131102156;

        public static int md_theme_light_surface_50_default_bittersweet=2131102157;

        public static int md_theme_light_surface_50_default_brown=2131102158;

        public static int md_theme_light_surface_50_default_facebookblue=2131102159;

        public static int md_theme_light_surface_50_default_french_rose=2131102160;

        public static int md_theme_light_surface_50_default_green=2131102161;

        public static int md_theme_light_surface_50_default_maroon=2131102162;

        public static int md_theme_light_surface_50_default_midnight_indigo=2131102163;

        public static int md_theme_light_surface_50_default_mustard=2131102164;

        public static int md_theme_light_surface_50_default_navy_blue=2131102165;

        public static int md_theme_light_surface_50_default_olivegreen=2131102166;

        public static int md_theme_light_surface_50_default_onion=2131102167;

        public static int md_theme_light_surface_50_default_orange=2131102168;

        public static int md_theme_light_surface_50_default_parrotgreen=2131102169;

        public static int md_theme_light_surface_50_default_pavlova=2131102170;

        public static int md_theme_light_surface_50_default_peacockBlue=2131102171;

        public static int md_theme_light_surface_50_default_pink=2131102172;

        public static int md_theme_light_surface_50_default_purple=2131102173;

        public static int md_theme_light_surface_50_default_red=2131102174;

        public static int md_theme_light_surface_50_default_rosegold=2131102175;

        public static int md_theme_light_surface_50_default_rustic_bronze=2131102176;

        public static int md_theme_light_surface_50_default_salmon=2131102177;

        public static int md_theme_light_surface_50_default_seagreen=2131102178;

        public static int md_theme_light_surface_50_default_slate_green=2131102179;

        public static int md_theme_light_surface_70_default=2131102180;

        public static int md_theme_light_surface_70_default_bittersweet=2131102181;

        public static int md_theme_light_surface_70_default_brown=2131102182;

        public static int md_theme_light_surface_70_default_facebookblue=2131102183;

        public static int md_theme_light_surface_70_default_french_rose=2131102184;

        public static int md_theme_light_surface_70_default_green=2131102185;

        public static int md_theme_light_surface_70_default_maroon=2131102186;

        public static int md_theme_light_surface_70_default_midnight_indigo=2131102187;

        public static int md_theme_light_surface_70_default_mustard=2131102188;

        public static int md_theme_light_surface_70_default_navy_blue=2131102189;

        public static int md_theme_light_surface_70_default_olivegreen=2131102190;

        public static int md_theme_light_surface_70_default_onion=2131102191;

        public static int md_theme_light_surface_70_default_orange=2131102192;

        public static int md_theme_light_surface_70_default_parrotgreen=2131102193;

        public static int md_theme_light_surface_70_default_pavlova=2131102194;

        public static int md_theme_light_surface_70_default_peacockBlue=2131102195;

        public static int md_theme_light_surface_70_default_pink=2131102196;

        public static int md_theme_light_surface_70_default_purple=2131102197;

        public static int md_theme_light_surface_70_default_red=2131102198;

        public static int md_theme_light_surface_70_default_rosegold=2131102199;

        public static int md_theme_light_surface_70_default_rustic_bronze=2131102200;

        public static int md_theme_light_surface_70_default_salmon=2131102201;

        public static int md_theme_light_surface_70_default_seagreen=2131102202;

        public static int md_theme_light_surface_70_default_slate_green=2131102203;

        public static int md_theme_light_surface_88_default=2131102204;

        public static int md_theme_light_surface_88_default_bittersweet=2131102205;

        public static int md_theme_light_surface_88_default_brown=2131102206;

        public static int md_theme_light_surface_88_default_facebookblue=2131102207;

        public static int md_theme_light_surface_88_default_french_rose=2131102208;

        public static int md_theme_light_surface_88_default_green=2131102209;

        public static int md_theme_light_surface_88_default_maroon=2131102210;

        public static int md_theme_light_surface_88_default_midnight_indigo=2131102211;

        public static int md_theme_light_surface_88_default_mustard=2131102212;

        public static int md_theme_light_surface_88_default_navy_blue=2131102213;

        public static int md_theme_light_surface_88_default_olivegreen=2131102214;

        public static int md_theme_light_surface_88_default_onion=2131102215;

        public static int md_theme_light_surface_88_default_orange=2131102216;

        public static int md_theme_light_surface_88_default_parrotgreen=2131102217;

        public static int md_theme_light_surface_88_default_pavlova=2131102218;

        public static int md_theme_light_surface_88_default_peacockBlue=2131102219;

        public static int md_theme_light_surface_88_default_pink=2131102220;

        public static int md_theme_light_surface_88_default_purple=2131102221;

        public static int md_theme_light_surface_88_default_red=2131102222;

        public static int md_theme_light_surface_88_default_rosegold=2131102223;

        public static int md_theme_light_surface_88_default_rustic_bronze=2131102224;

        public static int md_theme_light_surface_88_default_salmon=2131102225;

        public static int md_theme_light_surface_88_default_seagreen=2131102226;

        public static int md_theme_light_surface_88_default_slate_green=2131102227;

        public static int md_theme_light_surface_default=2131102228;

        public static int md_theme_light_surface_default_bittersweet=2131102229;

        public static int md_theme_light_surface_default_brown=2131102230;

        public static int md_theme_light_surface_default_facebookblue=2131102231;

        public static int md_theme_light_surface_default_french_rose=2131102232;

        public static int md_theme_light_surface_default_green=2131102233;

        public static int md_theme_light_surface_default_maroon=2131102234;

        public static int md_theme_light_surface_default_midnight_indigo=2131102235;

        public static int md_theme_light_surface_default_mustard=2131102236;

        public static int md_theme_light_surface_default_navy_blue=2131102237;

        public static int md_theme_light_surface_default_olivegreen=2131102238;

        public static int md_theme_light_surface_default_onion=2131102239;

        public static int md_theme_light_surface_default_orange=2131102240;

        public static int md_theme_light_surface_default_parrotgreen=2131102241;

        public static int md_theme_light_surface_default_pavlova=2131102242;

        public static int md_theme_light_surface_default_peacockBlue=2131102243;

        public static int md_theme_light_surface_default_pink=2131102244;

        public static int md_theme_light_surface_default_purple=2131102245;

        public static int md_theme_light_surface_default_red=2131102246;

        public static int md_theme_light_surface_default_rosegold=2131102247;

        public static int md_theme_light_surface_default_rustic_bronze=2131102248;

        public static int md_theme_light_surface_default_salmon=2131102249;

        public static int md_theme_light_surface_default_seagreen=2131102250;

        public static int md_theme_light_surface_default_slate_green=2131102251;

        public static int md_theme_light_tertiaryContainer_bittersweet=2131102252;

        public static int md_theme_light_tertiaryContainer_brown=2131102253;

        /**
         * This role has no bare name, so _default sorts between brown and facebookblue, unlike the
         * surface groups where it comes first. The default's position differs by role, so don't
         * find it by index within a group.
         */
        public static int md_theme_light_tertiaryContainer_default=2131102254;

        public static int md_theme_light_tertiaryContainer_facebookblue=2131102255;

        public static int md_theme_light_tertiaryContainer_french_rose=2131102256;

        public static int md_theme_light_tertiaryContainer_green=2131102257;

        public static int md_theme_light_tertiaryContainer_maroon=2131102258;

        public static int md_theme_light_tertiaryContainer_midnight_indigo=2131102259;

        public static int md_theme_light_tertiaryContainer_mustard=2131102260;

        public static int md_theme_light_tertiaryContainer_navy_blue=2131102261;

        public static int md_theme_light_tertiaryContainer_olivegreen=2131102262;

        public static int md_theme_light_tertiaryContainer_onion=2131102263;

        public static int md_theme_light_tertiaryContainer_orange=2131102264;

        public static int md_theme_light_tertiaryContainer_parrotgreen=2131102265;

        public static int md_theme_light_tertiaryContainer_pavlova=2131102266;

        public static int md_theme_light_tertiaryContainer_peacockBlue=2131102267;

        public static int md_theme_light_tertiaryContainer_pink=2131102268;

        public static int md_theme_light_tertiaryContainer_purple=2131102269;

        public static int md_theme_light_tertiaryContainer_red=2131102270;

        public static int md_theme_light_tertiaryContainer_rosegold=2131102271;

        public static int md_theme_light_tertiaryContainer_rustic_bronze=2131102272;

        public static int md_theme_light_tertiaryContainer_salmon=2131102273;

        public static int md_theme_light_tertiaryContainer_seagreen=2131102274;

        public static int md_theme_light_tertiaryContainer_slate_green=2131102275;

        public static int md_theme_light_tertiary_bittersweet=2131102276;

        public static int md_theme_light_tertiary_brown=2131102277;

        public static int md_theme_light_tertiary_default=2131102278;

        public static int md_theme_light_tertiary_facebookblue=2131102279;

        public static int md_theme_light_tertiary_french_rose=2131102280;

        public static int md_theme_light_tertiary_green=2131102281;

        public static int md_theme_light_tertiary_maroon=2131102282;

        public static int md_theme_light_tertiary_midnight_indigo=2131102283;

        public static int md_theme_light_tertiary_mustard=2131102284;

        public static int md_theme_light_tertiary_navy_blue=2131102285;

        public static int md_theme_light_tertiary_olivegreen=2131102286;

        public static int md_theme_light_tertiary_onion=2131102287;

        public static int md_theme_light_tertiary_orange=2131102288;

        public static int md_theme_light_tertiary_parrotgreen=2131102289;

        public static int md_theme_light_tertiary_pavlova=2131102290;

        public static int md_theme_light_tertiary_peacockBlue=2131102291;

        public static int md_theme_light_tertiary_pink=2131102292;

        public static int md_theme_light_tertiary_purple=2131102293;

        public static int md_theme_light_tertiary_red=2131102294;

        public static int md_theme_light_tertiary_rosegold=2131102295;

        public static int md_theme_light_tertiary_rustic_bronze=2131102296;

        public static int md_theme_light_tertiary_salmon=2131102297;

        public static int md_theme_light_tertiary_seagreen=2131102298;

        public static int md_theme_light_tertiary_slate_green=2131102299;

        /**
         * The light-theme variant is a separate id (2131102301) from the plain one (2131102300).
         * Choosing between them is a choice of field, not an offset.
         */
        public static int movie_info_release_date_txt_color=2131102300;

        public static int movie_info_release_date_txt_color_light_theme=2131102301;

        /**
         * Ids jump from 2131102301 to 2131102374 here. Values within a class are increasing but
         * not contiguous, so no id can be derived from a neighbour by offset.
         */
        public static int multi_user_background_dark=2131102374;

        public static int multi_user_background_light=2131102375;

        public static int multi_user_box_dark=2131102376;

        public static int multi_user_box_light=2131102377;

        public static int multiscreen_shimmer_box_bg_color=2131102378;

        public static int overlay_shadow=2131102382;

        public static int passive_color=2131102383;

        public static int placeholder=2131102384;

        public static int poster_overlay_locked=2131102385;

        /**
         * The programguide colours start after a gap, from 2131102385 to 2131102395. Their own ids
         * then run consecutively in name order up to 2131102427.
         */
        public static int programguide_button_default=2131102395;

        public static int programguide_button_focused=2131102396;

        public static int programguide_channel_item_background_color_default=2131102397;

        public static int programguide_channel_item_background_color_selected=2131102398;

        public static int programguide_channel_text_color=2131102399;

        public static int programguide_content_background=2131102400;

        public static int programguide_default_gap_color=2131102401;

        public static int programguide_default_schedule_color=2131102402;

        public static int programguide_detail_text_color=2131102403;

        public static int programguide_filter_background_default=2131102404;

        public static int programguide_filter_background_focused=2131102405;

        public static int programguide_filter_border_default=2131102406;

        public static int programguide_filter_border_focused=2131102407;

        public static int programguide_filter_icon_color=2131102408;

        public static int programguide_footer_background=2131102409;

        public static int programguide_header_background=2131102410;

        public static int programguide_item_progress_background=2131102411;

        public static int programguide_item_progress_foreground=2131102412;

        public static int programguide_item_text_color=2131102413;

        public static int programguide_past_schedule_color=2131102414;

        public static int programguide_placeholder_default_color=2131102415;

        public static int programguide_progress_background_default=2131102416;

        public static int programguide_progress_background_focused=2131102417;

        public static int programguide_progress_foreground_default=2131102418;

        public static int programguide_progress_foreground_focused=2131102419;

        public static int programguide_selected_gap_color=2131102420;

        public static int programguide_selected_schedule_color=2131102421;

        public static int programguide_time_indicator_line=2131102422;

        public static int programguide_time_indicator_triangle=2131102423;

        public static int programguide_time_text_color=2131102424;

        public static int programguide_title_text_color_default=2131102425;

        public static int programguide_title_text_color_focused=2131102426;

        public static int programguide_title_text_color_in_past=2131102427;

        /**
         * purple_200, purple_500 and purple_700 are three unrelated ids (2131102428 to
         * 2131102430). The number in each name is not a value the id carries.
         */
        public static int purple_200=2131102428;

        public static int purple_500=2131102429;

        public static int purple_700=2131102430;

        public static int purple_transparent=2131102431;

        public static int recent_watch_progress_bg_color=2131102432;

        public static int red_status=2131102433;

        /**
         * Another gap: red_status is 2131102433 and seed is 2131102441.
         */
        public static int seed=2131102441;

        public static int seed_bittersweet=2131102442;

        public static int seed_brown=2131102443;

        public static int seed_facebookblue=2131102444;

        public static int seed_french_rose=2131102445;

        public static int seed_green=2131102446;

        public static int seed_maroon=2131102447;

        public static int seed_midnight_indigo=2131102448;

        public static int seed_mustard=2131102449;

        public static int seed_navy_blue=2131102450;

        public static int seed_olivegreen=2131102451;

        public static int seed_onion=2131102452;

        public static int seed_orange=2131102453;

        public static int seed_parrotgreen=2131102454;

        public static int seed_pavlova=2131102455;

        public static int seed_peacockBlue=2131102456;

        public static int seed_pink=2131102457;

        public static int seed_purple=2131102458;

        public static int seed_red=2131102459;

        public static int seed_rosegold=2131102460;

        public static int seed_rustic_bronze=2131102461;

        public static int seed_salmon=2131102462;

        public static int seed_seagreen=2131102463;

        public static int seed_slate_green=2131102464;

        public static int seekbar_color=2131102465;

        public static int selection_overlay=2131102466;

        public static int shadowColorBehindPopupDialog=2131102467;

        public static int shadowColorBehindPopupDialog_dark_multiscreen=2131102468;

        public static int shadow_color_behind_sidebar_fragment=2131102469;

        public static int shadow_color_overlay_selected_item=2131102470;

        public static int sidebar_box_disable=2131102471;

        public static int sidebar_text_color=2131102472;

        /**
         * Each signal colour is directly followed by its _bg_transparent partner, whose id is one
         * higher: signal_green 2131102473, partner 2131102474.
         */
        public static int signal_green=2131102473;

        public static int signal_green_bg_transparent=2131102474;

        public static int signal_red=2131102475;

        public static int signal_red_bg_transparent=2131102476;

        public static int signal_yellow=2131102477;

        public static int signal_yellow_bg_transparent=2131102478;

        /**
         * The gap from 2131102478 to 2131102485 is another reason not to derive one id from
         * another.
         */
        public static int teal_200=2131102485;

        public static int teal_700=2131102486;

        public static int text_color_add_to_fav_popup=2131102487;

        public static int ticket_box_end=2131102488;

        public static int ticket_box_start=2131102489;

        public static int toggle_switch_thumb_active=2131102490;

        public static int toggle_switch_thumb_inactive=2131102491;

        public static int toggle_switch_track_active=2131102492;

        public static int toggle_switch_track_inactive=2131102493;

        /**
         * transparent (2131102496) and transparent_light (2131102497) are separate entries from
         * the trasparent_* fields below. A near-identical spelling selects a different id.
         */
        public static int transparent=2131102496;

        public static int transparent_light=2131102497;

        public static int trasparent_black=2131102498;

        public static int trasparent_full=2131102499;

        public static int trasparent_half=2131102500;

        /**
         * trasparent_light is 2131102501, a different id from transparent_light at 2131102497,
         * even though the names differ by one letter.
         */
        public static int trasparent_light=2131102501;

        public static int trasparent_light_2=2131102502;

        /**
         * Ids jump from 2131102502 to 2131102505 here.
         */
        public static int white=2131102505;

        public static int white_half_transparent=2131102506;

        public static int white_light_1=2131102507;

        public static int white_light_1_transparency=2131102508;

        public static int yellow=2131102509;

        public static int your_special_color=2131102510;

        /**
         * The class holds only static fields, and the private constructor stops it being
         * instantiated.
         */
        private color() {}
    }

    /**
     * Every value in this class is a resource identifier, not a size. Using one directly as a
     * pixel or dp amount gives a meaningless large number.
     */
    public static final class dimen {
        public static int adapter_item_height=2131166025;

        public static int adapter_small_item_height=2131166026;

        public static int corner_size=2131166046;

        public static int custom_keyboard_alphanumeric_button_margin_start=2131166047;

        public static int custom_keyboard_alphanumeric_button_margin_top=2131166048;

        public static int custom_keyboard_alphanumeric_button_size=2131166049;

        public static int custom_keyboard_alphanumeric_button_size_backspace=2131166050;

        public static int custom_keyboard_alphanumeric_text_size=2131166051;

        public static int edge_spacing_announcements=2131166103;

        public static int edge_spacing_multiscreen_grid_cat=2131166104;

        public static int feature_edge_spacing=2131166143;

        public static int feature_item_spacing=2131166144;

        public static int grid_item_spacing=2131166145;

        public static int home_movie_info_title_text_image_height=2131166153;

        public static int home_movie_info_title_text_image_width=2131166154;

        /**
         * The two step fields are separate entries with consecutive ids (2131166155, 2131166156).
         * Selecting a step means selecting the field.
         */
        public static int home_slider_info_margin_top_step_0=2131166155;

        public static int home_slider_info_margin_top_step_1=2131166156;

        public static int home_slider_title_text_image_height=2131166157;

        public static int home_slider_title_text_image_width=2131166158;

        public static int horizontal_edge_spacing_player_channel_list=2131166159;

        public static int horizontal_item_spacing=2131166160;

        public static int item_spacing=2131166161;

        public static int list_item_height=2131166403;

        public static int list_item_width=2131166404;

        public static int list_margin_start=2131166405;

        /**
         * The dimen ids jump from 2131166405 to 2131166768 here, so the ids are not contiguous.
         */
        public static int margin_horizontal_login_button=2131166768;

        public static int margin_padding_from_start_parent=2131166769;

        public static int margin_vertical_login_button=2131166770;

        public static int perpendicular_item_spacing_player_channel_list=2131167038;

        public static int programguide_bottom_detail_height=2131167050;

        public static int programguide_button_corner_radius=2131167051;

        public static int programguide_channel_column_width=2131167052;

        public static int programguide_current_time_indicator_top_height=2131167053;

        public static int programguide_filter_spacing=2131167054;

        public static int programguide_gap_item_corner_radius=2131167055;

        public static int programguide_item_padding=2131167056;

        public static int programguide_item_spacing=2131167057;

        public static int programguide_minimum_item_width_sticking_out_behind_channel_column=2131167058;

        public static int programguide_page_left_padding=2131167059;

        public static int programguide_page_top_margin_menu_visible=2131167060;

        public static int programguide_program_row_height=2131167061;

        public static int programguide_program_row_height_with_empty_space=2131167062;

        public static int programguide_table_width_per_hour=2131167063;

        public static int programguide_time_row_height=2131167064;

        /**
         * The name marks a margin entry; its field holds the id 2131167065, not the margin itself.
         */
        public static int programguide_time_row_negative_margin=2131167065;

        public static int routing_screen_box_height=2131167068;

        public static int routing_screen_box_icon_height=2131167069;

        public static int routing_screen_box_icon_width=2131167070;

        public static int routing_screen_box_width=2131167071;

        public static int selection_overlay_stroke_width=2131167072;

        public static int sub_position_0_offset=2131167073;

        public static int vertical_item_spacing=2131167082;

        public static int vertical_item_spacing_announcements=2131167083;

        public static int vertical_item_spacing_programs=2131167084;

        /**
         * zero names an entry like any other. Its field holds 2131167085, not 0, so it cannot
         * stand in for a literal zero size.
         */
        public static int zero=2131167085;

        /**
         * The class holds only static fields, and the private constructor stops it being
         * instantiated.
         */
        private dimen() {}
    }

    /**
     * As with color and dimen, these fields are non-final, so they cannot serve as case labels or
     * annotation values.
     */
    public static final class drawable {
        public static int add_more_user=2131230840;

        public static int add_to_fav=2131230841;

        public static int add_to_fav_heart=2131230842;

        public static int alert_icon=2131230843;

        /**
         * Ids jump from 2131230843 to 2131230856 here.
         */
        public static int back_arrow=2131230856;

        public static int back_btn_effect=2131230857;

        public static int baseline_error_24=2131230858;

        public static int baseline_find_in_page_24=2131230859;

        public static int bg_poster_loading_failed=2131230860;

        public static int black_button_dark=2131230861;

        public static int blue_btn_effect=2131230862;

        /**
         * Ids follow the names' sorted order, not the number in the name. box_10 (2131230864)
         * sorts before box_2, so box_2 is box_1 + 2 and box_10 is box_1 + 1. Never compute box_N
         * from box_1 by adding N - 1.
         */
        public static int box_1=2131230863;

        public static int box_10=2131230864;

        public static int box_2=2131230865;

        public static int box_3=2131230866;

        public static int box_4=2131230867;

        public static int box_5=2131230868;

        public static int box_6=2131230869;

        public static int box_7=2131230870;

        public static int box_8=2131230871;

        public static int box_9=2131230872;

        public static int box_add_playlist=2131230873;

        /**
         * Ids jump from 2131230873 to 2131230882 here.
         */
        public static int categories_search=2131230882;

        public static int cp_24_ca=2131230902;

        public static int custom_bg=2131230903;

        public static int custom_shape_container_quick_actions=2131230904;

        public static int custom_thumb=2131230905;

        public static int custom_thumb_live_channel_progress_multiscreen=2131230906;
    }
}
