package com.talvivex.infinitytvboxapp;

/**
 * Holds resource identifier constants, such as those for animations, arrays,
 * attributes and colors, grouped in nested classes.
 */
public final class AppResources {
  /**
   * The private constructor keeps this holder from being instantiated; it is only a namespace for
   * the nested classes.
   */
  private AppResources() {}

  /**
   * Each nested class keeps one shared high half in its values: every anim value starts with
   * 0x7f01, array with 0x7f03, attr with 0x7f04 and color with 0x7f06. A value copied into the
   * wrong class would break that pattern.
   */
  public static final class anim {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as switch case labels, and other classes read the field itself rather than a copied
     * literal. Any code can also reassign them, and every later reader would then see the new
     * value.
     */
    public static int episode_box_slide_down                   = 0x7f01001c;
    public static int episodes_box_slide_up                    = 0x7f01001d;
    public static int fade_in                                  = 0x7f01001e;
    public static int fade_in_2                                = 0x7f01001f;
    public static int fade_in_multiscreens                     = 0x7f010020;
    public static int fade_out                                 = 0x7f010021;
    public static int fade_out_2                               = 0x7f010022;
    /**
     * The numbering is not contiguous. fade_out_2 is 0x7f010022, and adding 1 gives 0x7f010023,
     * but the next name here is 0x7f010033. Never derive one value from another by adding an
     * offset; always refer to the field by name.
     */
    public static int player_fade_in_animation                 = 0x7f010033;
    public static int player_fade_out_animation                = 0x7f010034;
    public static int slide_down                               = 0x7f010035;
    public static int slide_down_2                             = 0x7f010036;
    public static int slide_in_left                            = 0x7f010037;
    public static int slide_in_right                           = 0x7f010038;
    public static int slide_left                               = 0x7f010039;
    /**
     * slide_left2 (0x7f010039) and slide_left2_rtl (0x7f01003b) come before slide_left_rtl
     * (0x7f01003c) because '2' sorts before '_'. A left-to-right name and its _rtl partner are
     * therefore not always adjacent, and an _rtl value cannot be found by adding 1.
     */
    public static int slide_left2                              = 0x7f01003a;
    public static int slide_left2_rtl                          = 0x7f01003b;
    public static int slide_left_rtl                           = 0x7f01003c;
    public static int slide_out_left                           = 0x7f01003d;
    public static int slide_out_right                          = 0x7f01003e;
    public static int slide_up                                 = 0x7f01003f;
    public static int slide_up_2                               = 0x7f010040;
    public static int speech_orb_view_anim                     = 0x7f010041;
    public static int subtitle_slide_in_left                   = 0x7f010042;
    public static int subtitle_slide_in_right                  = 0x7f010043;
    public static int subtitle_slide_out_left                  = 0x7f010044;
    public static int subtitle_slide_out_right                 = 0x7f010045;
    public static int trans_bottom_in                          = 0x7f010046;
    public static int trans_left_in                            = 0x7f010047;
    public static int trans_left_out                           = 0x7f010048;
    public static int trans_right_in                           = 0x7f010049;
    public static int trans_right_out                          = 0x7f01004a;
    public static int trans_top_in                             = 0x7f01004b;
    public static int trans_top_out                            = 0x7f01004c;
    public static int zoom_in                                  = 0x7f01004d;
    public static int zoom_in_2                                = 0x7f01004e;
    public static int zoom_in_2_rtl                            = 0x7f01004f;
    public static int zoom_in_3                                = 0x7f010050;
    public static int zoom_in_4                                = 0x7f010051;
    public static int zoom_in_4_rtl                            = 0x7f010052;
    public static int zoom_in_categories_title                 = 0x7f010053;
    public static int zoom_in_categories_title_rtl             = 0x7f010054;
    public static int zoom_in_rtl                              = 0x7f010055;
    public static int zoom_in_text_login_screen                = 0x7f010056;
    public static int zoom_in_text_login_screen_rtl            = 0x7f010057;
    public static int zoom_in_vod_title                        = 0x7f010058;
    /**
     * The _first_row_only variant (0x7f010059) sits between zoom_in_vod_title (0x7f010058) and
     * zoom_in_vod_title_rtl (0x7f01005a), again following name order rather than grouping by
     * variant.
     */
    public static int zoom_in_vod_title_first_row_only         = 0x7f010059;
    public static int zoom_in_vod_title_rtl                    = 0x7f01005a;
    public static int zoom_in_vod_title_rtl_first_row_only     = 0x7f01005b;
    public static int zoom_out                                 = 0x7f01005c;
    public static int zoom_out_2                               = 0x7f01005d;
    public static int zoom_out_2_rtl                           = 0x7f01005e;
    public static int zoom_out_3                               = 0x7f01005f;
    public static int zoom_out_4                               = 0x7f010060;
    public static int zoom_out_4_rtl                           = 0x7f010061;
    public static int zoom_out_categories_title                = 0x7f010062;
    public static int zoom_out_categories_title_rtl            = 0x7f010063;
    public static int zoom_out_rtl                             = 0x7f010064;
    public static int zoom_out_text_login_screen               = 0x7f010065;
    public static int zoom_out_text_login_screen_rtl           = 0x7f010066;
    public static int zoom_out_vod_title                       = 0x7f010067;
    public static int zoom_out_vod_title_rtl                   = 0x7f010068;

    /**
     * The constructor is private so anim is used only through its static fields.
     */
  }



  /**
   * Array values start at the bottom of their range. crm_values is 0x7f030000, but the next value
   * is 0x7f030002, so the numbering has a gap here as well.
   */
  public static final class array {
    /**
     * crm_values is 0x7f030000 and the next field is 0x7f030002. Code that walks these values by
     * counting up from the first one would hit a number with no field here.
     */
    public static int crm_values                     = 0x7f030000;
    public static int pref_entries_pixel_format      = 0x7f030002;
    public static int pref_entries_player            = 0x7f030003;
    /**
     * pref_entry_summaries_pixel_format sorts after pref_entries_player because "entry_" follows
     * "entries" at the fourth letter. This is why the summaries sit between the entries and the
     * values rather than beside their matching entries.
     */
    public static int pref_entry_summaries_pixel_format = 0x7f030004;
    public static int pref_entry_summaries_player    = 0x7f030005;
    public static int pref_entry_values_pixel_format = 0x7f030006;
    public static int pref_entry_values_player       = 0x7f030007;
    public static int profile_icons                  = 0x7f030008;
    public static int tls_directions_values          = 0x7f030009;
    public static int tls_profile_values             = 0x7f03000a;

    private array() {}
  }



  /**
   * attr and color both declare a field named black, with different values: attr.black is
   * 0x7f040087 and color.black is 0x7f06002c. References must be qualified with the nested class;
   * with a static import of both classes, the simple name black would be ambiguous.
   */
  public static final class attr {
    /**
     * Names starting with an uppercase letter would sort before all of these, because uppercase
     * letters come first in character order. That is why the lowercase black is first here.
     */
    public static int black                          = 0x7f040087;
    public static int blackAndWhiteBG                = 0x7f040088;
    public static int blackAndWhiteText              = 0x7f040089;
    public static int dividerWidth                   = 0x7f0401c7;
    public static int entrySummaries                 = 0x7f040209;
    public static int greenColor                     = 0x7f04027f;
    public static int greenColorDark                 = 0x7f040280;
    public static int header_tabs_active_bg          = 0x7f0402ba;
    public static int maxHeight                      = 0x7f0403d0;
    public static int md_ref_palette_primary10       = 0x7f0403d6;
    public static int md_ref_palette_primary20       = 0x7f0403d7;
    public static int md_ref_palette_primary30       = 0x7f0403d8;
    public static int md_ref_palette_primary40       = 0x7f0403d9;
    public static int md_ref_palette_primary50       = 0x7f0403da;
    public static int md_ref_palette_primary60       = 0x7f0403db;
    public static int md_theme_bg                    = 0x7f0403dc;
    public static int md_theme_outline_variant       = 0x7f0403dd;
    public static int md_theme_primary_fixed         = 0x7f0403de;
    public static int md_theme_primary_fixed_dim     = 0x7f0403df;
    public static int md_theme_secondary_95          = 0x7f0403e0;
    public static int md_theme_secondary_fixed_dim   = 0x7f0403e1;
    public static int md_theme_surface               = 0x7f0403e2;
    public static int md_theme_surface_50            = 0x7f0403e3;
    public static int md_theme_surface_70            = 0x7f0403e4;
    public static int md_theme_surface_88            = 0x7f0403e5;
    public static int md_theme_surface_transparent   = 0x7f0403e6;
    public static int multi_user_background          = 0x7f040437;
    public static int multi_user_box                 = 0x7f040438;
    /**
     * outerShadowRadius (0x7f04045b) is followed by repeatMode (0x7f0404e3), a gap of 0x88. The
     * attr values spread widely, so nearness in this listing says nothing about nearness in value.
     */
    public static int outerShadowRadius              = 0x7f04045b;
    public static int repeatMode                     = 0x7f0404e3;
    public static int strokeColor                    = 0x7f0405ae;
    public static int strokeJoinStyle                = 0x7f0405af;
    public static int strokeMiter                    = 0x7f0405b0;
    public static int strokeWidth                    = 0x7f0405b1;
    public static int vpnDisconnectedColor           = 0x7f04069a;
    public static int white                          = 0x7f0406a3;

    private attr() {}
  }



  /**
   * Color names mix uppercase and lowercase. Grey_300 (0x7f060000) and WhiteSmoke (0x7f060001)
   * come before active (0x7f06001d) because uppercase letters sort before lowercase ones.
   */
  public static final class color {
    public static int Grey_300                       = 0x7f060000;
    public static int WhiteSmoke                     = 0x7f060001;
    public static int active                         = 0x7f06001d;
    public static int active_color                   = 0x7f06001e;
    public static int announcement_message_color     = 0x7f060021;
    public static int app_background_color           = 0x7f060022;
    public static int black                          = 0x7f06002c;
    public static int black_transparent              = 0x7f06002d;
    public static int colorAccent                    = 0x7f060040;
    public static int colorPrimary                   = 0x7f060041;
    public static int colorPrimaryDark               = 0x7f060042;
    public static int dark_gray                      = 0x7f06004e;
    public static int error_color                    = 0x7f060079;
    public static int favorite_color                 = 0x7f060083;
    public static int green_status                   = 0x7f060086;
    public static int header_active_dark             = 0x7f060087;
    public static int header_active_light            = 0x7f060088;
    public static int ijk_transparent_dark           = 0x7f06008b;
    public static int inactive                       = 0x7f06008c;
    public static int inactive2                      = 0x7f06008d;
    public static int invoice_box_end                = 0x7f06008e;
    public static int invoice_box_start              = 0x7f06008f;
    public static int lb_grey_light                  = 0x7f0600a6;
    public static int link_color                     = 0x7f0600c6;
    public static int list_item_background           = 0x7f0600c7;
    public static int list_item_text                 = 0x7f0600c8;
    public static int live_channels_box_bg_color     = 0x7f0600c9;
    public static int login_hint_text_color          = 0x7f0600ca;
    public static int login_terms_and_condition_text = 0x7f0600cb;
    /**
     * The palette colors come in tone groups with one field per named color. primary10 and
     * primary20 use the plain pattern primary10_<name>, while primary30, primary40 and primary60
     * insert _default_ before the name. A lookup that builds a field name from a tone and a color
     * name has to follow each group's own pattern.
     */
    public static int md_ref_palette_primary10_bittersweet = 0x7f060304;
    public static int md_ref_palette_primary10_brown = 0x7f060305;
    public static int md_ref_palette_primary10_facebookblue = 0x7f060306;
    public static int md_ref_palette_primary10_french_rose = 0x7f060307;
    public static int md_ref_palette_primary10_green = 0x7f060308;
    public static int md_ref_palette_primary10_maroon = 0x7f060309;
    public static int md_ref_palette_primary10_midnight_indigo = 0x7f06030a;
    public static int md_ref_palette_primary10_mustard = 0x7f06030b;
    public static int md_ref_palette_primary10_navy_blue = 0x7f06030c;
    public static int md_ref_palette_primary10_olivegreen = 0x7f06030d;
    public static int md_ref_palette_primary10_onion = 0x7f06030e;
    public static int md_ref_palette_primary10_orange = 0x7f06030f;
    public static int md_ref_palette_primary10_parrotgreen = 0x7f060310;
    public static int md_ref_palette_primary10_pavlova = 0x7f060311;
    public static int md_ref_palette_primary10_peacockBlue = 0x7f060312;
    public static int md_ref_palette_primary10_pink  = 0x7f060313;
    public static int md_ref_palette_primary10_purple = 0x7f060314;
    public static int md_ref_palette_primary10_red   = 0x7f060315;
    public static int md_ref_palette_primary10_rosegold = 0x7f060316;
    public static int md_ref_palette_primary10_rustic_bronze = 0x7f060317;
    public static int md_ref_palette_primary10_salmon = 0x7f060318;
    public static int md_ref_palette_primary10_seagreen = 0x7f060319;
    public static int md_ref_palette_primary10_slate_green = 0x7f06031a;
    public static int md_ref_palette_primary20_bittersweet = 0x7f06031b;
    public static int md_ref_palette_primary20_brown = 0x7f06031c;
    public static int md_ref_palette_primary20_facebookblue = 0x7f06031d;
    public static int md_ref_palette_primary20_french_rose = 0x7f06031e;
    public static int md_ref_palette_primary20_green = 0x7f06031f;
    public static int md_ref_palette_primary20_maroon = 0x7f060320;
    public static int md_ref_palette_primary20_midnight_indigo = 0x7f060321;
    public static int md_ref_palette_primary20_mustard = 0x7f060322;
    public static int md_ref_palette_primary20_navy_blue = 0x7f060323;
    public static int md_ref_palette_primary20_olivegreen = 0x7f060324;
    public static int md_ref_palette_primary20_onion = 0x7f060325;
    public static int md_ref_palette_primary20_orange = 0x7f060326;
    public static int md_ref_palette_primary20_parrotgreen = 0x7f060327;
    public static int md_ref_palette_primary20_pavlova = 0x7f060328;
    public static int md_ref_palette_primary20_peacockBlue = 0x7f060329;
    public static int md_ref_palette_primary20_pink  = 0x7f06032a;
    public static int md_ref_palette_primary20_purple = 0x7f06032b;
    public static int md_ref_palette_primary20_red   = 0x7f06032c;
    public static int md_ref_palette_primary20_rosegold = 0x7f06032d;
    public static int md_ref_palette_primary20_rustic_bronze = 0x7f06032e;
    public static int md_ref_palette_primary20_salmon = 0x7f06032f;
    public static int md_ref_palette_primary20_seagreen = 0x7f060330;
    public static int md_ref_palette_primary20_slate_green = 0x7f060331;
    /**
     * The primary30 group adds a bare md_ref_palette_primary30_default (0x7f060332) before its 22
     * named colors. This makes it 23 entries, ending at 0x7f060349.
     */
    public static int md_ref_palette_primary30_default = 0x7f060332;
    public static int md_ref_palette_primary30_default_bittersweet = 0x7f060333;
    public static int md_ref_palette_primary30_default_brown = 0x7f060334;
    public static int md_ref_palette_primary30_default_facebookblue = 0x7f060335;
    public static int md_ref_palette_primary30_default_french_rose = 0x7f060336;
    public static int md_ref_palette_primary30_default_green = 0x7f060337;
    public static int md_ref_palette_primary30_default_maroon = 0x7f060338;
    public static int md_ref_palette_primary30_default_midnight_indigo = 0x7f060339;
    public static int md_ref_palette_primary30_default_mustard = 0x7f06033a;
    public static int md_ref_palette_primary30_default_navy_blue = 0x7f06033b;
    public static int md_ref_palette_primary30_default_olivegreen = 0x7f06033c;
    public static int md_ref_palette_primary30_default_onion = 0x7f06033d;
    public static int md_ref_palette_primary30_default_orange = 0x7f06033e;
    public static int md_ref_palette_primary30_default_parrotgreen = 0x7f06033f;
    public static int md_ref_palette_primary30_default_pavlova = 0x7f060340;
    public static int md_ref_palette_primary30_default_peacockBlue = 0x7f060341;
    public static int md_ref_palette_primary30_default_pink = 0x7f060342;
    public static int md_ref_palette_primary30_default_purple = 0x7f060343;
    public static int md_ref_palette_primary30_default_red = 0x7f060344;
    public static int md_ref_palette_primary30_default_rosegold = 0x7f060345;
    public static int md_ref_palette_primary30_default_rustic_bronze = 0x7f060346;
    public static int md_ref_palette_primary30_default_salmon = 0x7f060347;
    public static int md_ref_palette_primary30_default_seagreen = 0x7f060348;
    public static int md_ref_palette_primary30_default_slate_green = 0x7f060349;
    public static int md_ref_palette_primary40_default = 0x7f06034a;
    public static int md_ref_palette_primary40_default_bittersweet = 0x7f06034b;
    public static int md_ref_palette_primary40_default_brown = 0x7f06034c;
    public static int md_ref_palette_primary40_default_facebookblue = 0x7f06034d;
    public static int md_ref_palette_primary40_default_french_rose = 0x7f06034e;
    public static int md_ref_palette_primary40_default_green = 0x7f06034f;
    public static int md_ref_palette_primary40_default_maroon = 0x7f060350;
    public static int md_ref_palette_primary40_default_midnight_indigo = 0x7f060351;
    public static int md_ref_palette_primary40_default_mustard = 0x7f060352;
    public static int md_ref_palette_primary40_default_navy_blue = 0x7f060353;
    public static int md_ref_palette_primary40_default_olivegreen = 0x7f060354;
    public static int md_ref_palette_primary40_default_onion = 0x7f060355;
    public static int md_ref_palette_primary40_default_orange = 0x7f060356;
    public static int md_ref_palette_primary40_default_parrotgreen = 0x7f060357;
    public static int md_ref_palette_primary40_default_pavlova = 0x7f060358;
    public static int md_ref_palette_primary40_default_peacockBlue = 0x7f060359;
    public static int md_ref_palette_primary40_default_pink = 0x7f06035a;
    public static int md_ref_palette_primary40_default_purple = 0x7f06035b;
    public static int md_ref_palette_primary40_default_red = 0x7f06035c;
    public static int md_ref_palette_primary40_default_rosegold = 0x7f06035d;
    public static int md_ref_palette_primary40_default_rustic_bronze = 0x7f06035e;
    public static int md_ref_palette_primary40_default_salmon = 0x7f06035f;
    public static int md_ref_palette_primary40_default_seagreen = 0x7f060360;
    public static int md_ref_palette_primary40_default_slate_green = 0x7f060361;
    public static int md_ref_palette_primary50_bittersweet = 0x7f060362;
    public static int md_ref_palette_primary50_brown = 0x7f060363;
    /**
     * In primary50 the bare _default entry has no underscore suffix. It therefore sorts between
     * brown (0x7f060363) and facebookblue (0x7f060365) instead of leading the group as it does in
     * primary30, primary40 and primary60.
     */
    public static int md_ref_palette_primary50_default = 0x7f060364;
    public static int md_ref_palette_primary50_facebookblue = 0x7f060365;
    public static int md_ref_palette_primary50_french_rose = 0x7f060366;
    public static int md_ref_palette_primary50_green = 0x7f060367;
    public static int md_ref_palette_primary50_maroon = 0x7f060368;
    public static int md_ref_palette_primary50_midnight_indigo = 0x7f060369;
    public static int md_ref_palette_primary50_mustard = 0x7f06036a;
    public static int md_ref_palette_primary50_navy_blue = 0x7f06036b;
    public static int md_ref_palette_primary50_olivegreen = 0x7f06036c;
    public static int md_ref_palette_primary50_onion = 0x7f06036d;
    public static int md_ref_palette_primary50_orange = 0x7f06036e;
    public static int md_ref_palette_primary50_parrotgreen = 0x7f06036f;
    public static int md_ref_palette_primary50_pavlova = 0x7f060370;
    public static int md_ref_palette_primary50_peacockBlue = 0x7f060371;
    public static int md_ref_palette_primary50_pink  = 0x7f060372;
    public static int md_ref_palette_primary50_purple = 0x7f060373;
    public static int md_ref_palette_primary50_red   = 0x7f060374;
    public static int md_ref_palette_primary50_rosegold = 0x7f060375;
    public static int md_ref_palette_primary50_rustic_bronze = 0x7f060376;
    public static int md_ref_palette_primary50_salmon = 0x7f060377;
    public static int md_ref_palette_primary50_seagreen = 0x7f060378;
    public static int md_ref_palette_primary50_slate_green = 0x7f060379;
    public static int md_ref_palette_primary60_default = 0x7f06037a;
    public static int md_ref_palette_primary60_default_bittersweet = 0x7f06037b;
    public static int md_ref_palette_primary60_default_brown = 0x7f06037c;
    public static int md_ref_palette_primary60_default_facebookblue = 0x7f06037d;
    public static int md_ref_palette_primary60_default_french_rose = 0x7f06037e;
    public static int md_ref_palette_primary60_default_green = 0x7f06037f;
    public static int md_ref_palette_primary60_default_maroon = 0x7f060380;
    public static int md_ref_palette_primary60_default_midnight_indigo = 0x7f060381;
    public static int md_ref_palette_primary60_default_mustard = 0x7f060382;
    public static int md_ref_palette_primary60_default_navy_blue = 0x7f060383;
    public static int md_ref_palette_primary60_default_olivegreen = 0x7f060384;
    public static int md_ref_palette_primary60_default_onion = 0x7f060385;
    public static int md_ref_palette_primary60_default_orange = 0x7f060386;
    public static int md_ref_palette_primary60_default_parrotgreen = 0x7f060387;
    public static int md_ref_palette_primary60_default_pavlova = 0x7f060388;
    public static int md_ref_palette_primary60_default_peacockBlue = 0x7f060389;
    public static int md_ref_palette_primary60_default_pink = 0x7f06038a;
    public static int md_ref_palette_primary60_default_purple = 0x7f06038b;
    public static int md_ref_palette_primary60_default_red = 0x7f06038c;
    public static int md_ref_palette_primary60_default_rosegold = 0x7f06038d;
    public static int md_ref_palette_primary60_default_rustic_bronze = 0x7f06038e;
    public static int md_ref_palette_primary60_default_salmon = 0x7f06038f;
    public static int md_ref_palette_primary60_default_seagreen = 0x7f060390;
    public static int md_ref_palette_primary60_default_slate_green = 0x7f060391;
    /**
     * primary90 has only a bare _default value and a green variant. Code that expects all 22 color
     * names for every tone finds no other primary90 entries here.
     */
    public static int md_ref_palette_primary90_default = 0x7f060392;
    public static int md_ref_palette_primary90_default_green = 0x7f060393;
    /**
     * The md_theme_dark groups each place _default in name order among the colors, as primary50
     * does. For example, background_default (0x7f060396) follows background_brown (0x7f060395).
     */
    public static int md_theme_dark_background_bittersweet = 0x7f060394;
    public static int md_theme_dark_background_brown = 0x7f060395;
    public static int md_theme_dark_background_default = 0x7f060396;
    public static int md_theme_dark_background_facebookblue = 0x7f060397;
    public static int md_theme_dark_background_french_rose = 0x7f060398;
    public static int md_theme_dark_background_green = 0x7f060399;
    public static int md_theme_dark_background_maroon = 0x7f06039a;
    public static int md_theme_dark_background_midnight_indigo = 0x7f06039b;
    public static int md_theme_dark_background_mustard = 0x7f06039c;
    public static int md_theme_dark_background_navy_blue = 0x7f06039d;
    public static int md_theme_dark_background_olivegreen = 0x7f06039e;
    public static int md_theme_dark_background_onion = 0x7f06039f;
    public static int md_theme_dark_background_orange = 0x7f0603a0;
    public static int md_theme_dark_background_parrotgreen = 0x7f0603a1;
    public static int md_theme_dark_background_pavlova = 0x7f0603a2;
    public static int md_theme_dark_background_peacockBlue = 0x7f0603a3;
    public static int md_theme_dark_background_pink = 0x7f0603a4;
    public static int md_theme_dark_background_purple = 0x7f0603a5;
    public static int md_theme_dark_background_red = 0x7f0603a6;
    public static int md_theme_dark_background_rosegold = 0x7f0603a7;
    public static int md_theme_dark_background_rustic_bronze = 0x7f0603a8;
    public static int md_theme_dark_background_salmon = 0x7f0603a9;
    public static int md_theme_dark_background_seagreen = 0x7f0603aa;
    public static int md_theme_dark_background_slate_green = 0x7f0603ab;
    /**
     * errorContainer sorts before error_ because 'C' comes before '_' in character order. The
     * whole errorContainer group (0x7f0603ac to 0x7f0603c3) therefore precedes the plain error
     * group, which starts at 0x7f0603c4.
     */
    public static int md_theme_dark_errorContainer_bittersweet = 0x7f0603ac;
    public static int md_theme_dark_errorContainer_brown = 0x7f0603ad;
    public static int md_theme_dark_errorContainer_default = 0x7f0603ae;
    public static int md_theme_dark_errorContainer_facebookblue = 0x7f0603af;
    public static int md_theme_dark_errorContainer_french_rose = 0x7f0603b0;
    public static int md_theme_dark_errorContainer_green = 0x7f0603b1;
    public static int md_theme_dark_errorContainer_maroon = 0x7f0603b2;
    public static int md_theme_dark_errorContainer_midnight_indigo = 0x7f0603b3;
    public static int md_theme_dark_errorContainer_mustard = 0x7f0603b4;
    public static int md_theme_dark_errorContainer_navy_blue = 0x7f0603b5;
    public static int md_theme_dark_errorContainer_olivegreen = 0x7f0603b6;
    public static int md_theme_dark_errorContainer_onion = 0x7f0603b7;
    public static int md_theme_dark_errorContainer_orange = 0x7f0603b8;
    public static int md_theme_dark_errorContainer_parrotgreen = 0x7f0603b9;
    public static int md_theme_dark_errorContainer_pavlova = 0x7f0603ba;
    public static int md_theme_dark_errorContainer_peacockBlue = 0x7f0603bb;
    public static int md_theme_dark_errorContainer_pink = 0x7f0603bc;
    public static int md_theme_dark_errorContainer_purple = 0x7f0603bd;
    public static int md_theme_dark_errorContainer_red = 0x7f0603be;
    public static int md_theme_dark_errorContainer_rosegold = 0x7f0603bf;
    public static int md_theme_dark_errorContainer_rustic_bronze = 0x7f0603c0;
    public static int md_theme_dark_errorContainer_salmon = 0x7f0603c1;
    public static int md_theme_dark_errorContainer_seagreen = 0x7f0603c2;
    public static int md_theme_dark_errorContainer_slate_green = 0x7f0603c3;
    /**
     * This error group runs from 0x7f0603c4 (bittersweet) to 0x7f0603db (slate_green), which is 24
     * values: the 22 color names, the default, and the first value counted at both ends. The
     * inverseOnSurface group continues directly from 0x7f0603dc.
     */
    public static int md_theme_dark_error_bittersweet = 0x7f0603c4;
    public static int md_theme_dark_error_brown      = 0x7f0603c5;
    public static int md_theme_dark_error_default    = 0x7f0603c6;
    public static int md_theme_dark_error_facebookblue = 0x7f0603c7;
    public static int md_theme_dark_error_french_rose = 0x7f0603c8;
    public static int md_theme_dark_error_green      = 0x7f0603c9;
    public static int md_theme_dark_error_maroon     = 0x7f0603ca;
    public static int md_theme_dark_error_midnight_indigo = 0x7f0603cb;
    public static int md_theme_dark_error_mustard    = 0x7f0603cc;
    public static int md_theme_dark_error_navy_blue  = 0x7f0603cd;
    public static int md_theme_dark_error_olivegreen = 0x7f0603ce;
    public static int md_theme_dark_error_onion      = 0x7f0603cf;
    public static int md_theme_dark_error_orange     = 0x7f0603d0;
    public static int md_theme_dark_error_parrotgreen = 0x7f0603d1;
    public static int md_theme_dark_error_pavlova    = 0x7f0603d2;
    public static int md_theme_dark_error_peacockBlue = 0x7f0603d3;
    public static int md_theme_dark_error_pink       = 0x7f0603d4;
    public static int md_theme_dark_error_purple     = 0x7f0603d5;
    public static int md_theme_dark_error_red        = 0x7f0603d6;
    public static int md_theme_dark_error_rosegold   = 0x7f0603d7;
    public static int md_theme_dark_error_rustic_bronze = 0x7f0603d8;
    public static int md_theme_dark_error_salmon     = 0x7f0603d9;
    public static int md_theme_dark_error_seagreen   = 0x7f0603da;
    public static int md_theme_dark_error_slate_green = 0x7f0603db;
    /**
     * inverseOnSurface is the last group listed, and it holds only the bittersweet and brown
     * variants here. Code that looks for another variant under this prefix finds no field for it
     * in this class.
     */
    public static int md_theme_dark_inverseOnSurface_bittersweet = 0x7f0603dc;
    public static int md_theme_dark_inverseOnSurface_brown = 0x7f0603dd;
    /**
     * Each field holds an int identifier. The values run without gaps from 2131100638 upward, one
     * per field in declaration order, so no two fields here share a value and each value maps back
     * to exactly one name. The fields are static but not final, so they are not constant
     * expressions: Java rejects them as switch case labels or annotation arguments, and every use
     * reads the field at run time. An assignment to one of them changes the colour that every
     * later reader resolves, and can make two names share a value.
     */
    /**
 * Resource identifiers; the nested class holds the colour identifiers of the
 * Material theme colour variants.
 */
        /**
         * Names sort by role first and then by colour variant, and the identifiers follow that
         * sort. This first role group starts at default and holds 22 entries, 2131100638 through
         * 2131100659. Each variant here therefore sits two positions earlier than in the groups
         * that follow: inverseOnSurface_pink is 2131100638 + 14, while inversePrimary_pink is
         * 2131100660 + 16.
         */
        public static int md_theme_dark_inverseOnSurface_default = 2131100638;
        public static int md_theme_dark_inverseOnSurface_facebookblue = 2131100639;
        public static int md_theme_dark_inverseOnSurface_french_rose = 2131100640;
        public static int md_theme_dark_inverseOnSurface_green = 2131100641;
        public static int md_theme_dark_inverseOnSurface_maroon = 2131100642;
        public static int md_theme_dark_inverseOnSurface_midnight_indigo = 2131100643;
        public static int md_theme_dark_inverseOnSurface_mustard = 2131100644;
        public static int md_theme_dark_inverseOnSurface_navy_blue = 2131100645;
        public static int md_theme_dark_inverseOnSurface_olivegreen = 2131100646;
        public static int md_theme_dark_inverseOnSurface_onion = 2131100647;
        public static int md_theme_dark_inverseOnSurface_orange = 2131100648;
        public static int md_theme_dark_inverseOnSurface_parrotgreen = 2131100649;
        public static int md_theme_dark_inverseOnSurface_pavlova = 2131100650;
        public static int md_theme_dark_inverseOnSurface_peacockBlue = 2131100651;
        public static int md_theme_dark_inverseOnSurface_pink = 2131100652;
        public static int md_theme_dark_inverseOnSurface_purple = 2131100653;
        public static int md_theme_dark_inverseOnSurface_red = 2131100654;
        public static int md_theme_dark_inverseOnSurface_rosegold = 2131100655;
        public static int md_theme_dark_inverseOnSurface_rustic_bronze = 2131100656;
        public static int md_theme_dark_inverseOnSurface_salmon = 2131100657;
        public static int md_theme_dark_inverseOnSurface_seagreen = 2131100658;
        public static int md_theme_dark_inverseOnSurface_slate_green = 2131100659;
        /**
         * From here on, each role group holds the same 24 variants in the same order, from
         * bittersweet at offset 0 to slate_green at offset 23, with default at offset 2. A group's
         * base is the previous group's base plus 24. For example, inversePrimary starts at
         * 2131100660 and inverseSurface at 2131100660 + 24 = 2131100684.
         */
        public static int md_theme_dark_inversePrimary_bittersweet = 2131100660;
        public static int md_theme_dark_inversePrimary_brown = 2131100661;
        public static int md_theme_dark_inversePrimary_default = 2131100662;
        public static int md_theme_dark_inversePrimary_facebookblue = 2131100663;
        public static int md_theme_dark_inversePrimary_french_rose = 2131100664;
        public static int md_theme_dark_inversePrimary_green = 2131100665;
        public static int md_theme_dark_inversePrimary_maroon = 2131100666;
        public static int md_theme_dark_inversePrimary_midnight_indigo = 2131100667;
        public static int md_theme_dark_inversePrimary_mustard = 2131100668;
        public static int md_theme_dark_inversePrimary_navy_blue = 2131100669;
        public static int md_theme_dark_inversePrimary_olivegreen = 2131100670;
        public static int md_theme_dark_inversePrimary_onion = 2131100671;
        public static int md_theme_dark_inversePrimary_orange = 2131100672;
        public static int md_theme_dark_inversePrimary_parrotgreen = 2131100673;
        public static int md_theme_dark_inversePrimary_pavlova = 2131100674;
        /**
         * Variants sort by character code, so the capital B in peacockBlue has no effect here. It
         * lands between pavlova and pink on its lowercase second letter, which puts it at offset
         * 15.
         */
        public static int md_theme_dark_inversePrimary_peacockBlue = 2131100675;
        public static int md_theme_dark_inversePrimary_pink = 2131100676;
        public static int md_theme_dark_inversePrimary_purple = 2131100677;
        public static int md_theme_dark_inversePrimary_red = 2131100678;
        public static int md_theme_dark_inversePrimary_rosegold = 2131100679;
        public static int md_theme_dark_inversePrimary_rustic_bronze = 2131100680;
        public static int md_theme_dark_inversePrimary_salmon = 2131100681;
        public static int md_theme_dark_inversePrimary_seagreen = 2131100682;
        public static int md_theme_dark_inversePrimary_slate_green = 2131100683;
        /**
         * Worked example of the layout: pink is offset 16 within a 24-entry group, so
         * inverseSurface_pink is 2131100684 + 16 = 2131100700, which matches the field below.
         * Base-plus-offset arithmetic like this holds only while every group keeps these 24
         * variants in this exact order.
         */
        public static int md_theme_dark_inverseSurface_bittersweet = 2131100684;
        public static int md_theme_dark_inverseSurface_brown = 2131100685;
        public static int md_theme_dark_inverseSurface_default = 2131100686;
        public static int md_theme_dark_inverseSurface_facebookblue = 2131100687;
        public static int md_theme_dark_inverseSurface_french_rose = 2131100688;
        public static int md_theme_dark_inverseSurface_green = 2131100689;
        public static int md_theme_dark_inverseSurface_maroon = 2131100690;
        public static int md_theme_dark_inverseSurface_midnight_indigo = 2131100691;
        public static int md_theme_dark_inverseSurface_mustard = 2131100692;
        public static int md_theme_dark_inverseSurface_navy_blue = 2131100693;
        public static int md_theme_dark_inverseSurface_olivegreen = 2131100694;
        public static int md_theme_dark_inverseSurface_onion = 2131100695;
        public static int md_theme_dark_inverseSurface_orange = 2131100696;
        public static int md_theme_dark_inverseSurface_parrotgreen = 2131100697;
        public static int md_theme_dark_inverseSurface_pavlova = 2131100698;
        public static int md_theme_dark_inverseSurface_peacockBlue = 2131100699;
        public static int md_theme_dark_inverseSurface_pink = 2131100700;
        public static int md_theme_dark_inverseSurface_purple = 2131100701;
        public static int md_theme_dark_inverseSurface_red = 2131100702;
        public static int md_theme_dark_inverseSurface_rosegold = 2131100703;
        public static int md_theme_dark_inverseSurface_rustic_bronze = 2131100704;
        public static int md_theme_dark_inverseSurface_salmon = 2131100705;
        public static int md_theme_dark_inverseSurface_seagreen = 2131100706;
        public static int md_theme_dark_inverseSurface_slate_green = 2131100707;
        /**
         * onBackground follows inverseSurface because the sort compares names character by
         * character, and lowercase n after "o" sorts after the lowercase i of "inverse". Its base
         * is 2131100684 + 24 = 2131100708.
         */
        public static int md_theme_dark_onBackground_bittersweet = 2131100708;
        public static int md_theme_dark_onBackground_brown = 2131100709;
        public static int md_theme_dark_onBackground_default = 2131100710;
        public static int md_theme_dark_onBackground_facebookblue = 2131100711;
        public static int md_theme_dark_onBackground_french_rose = 2131100712;
        public static int md_theme_dark_onBackground_green = 2131100713;
        public static int md_theme_dark_onBackground_maroon = 2131100714;
        public static int md_theme_dark_onBackground_midnight_indigo = 2131100715;
        public static int md_theme_dark_onBackground_mustard = 2131100716;
        public static int md_theme_dark_onBackground_navy_blue = 2131100717;
        public static int md_theme_dark_onBackground_olivegreen = 2131100718;
        public static int md_theme_dark_onBackground_onion = 2131100719;
        public static int md_theme_dark_onBackground_orange = 2131100720;
        public static int md_theme_dark_onBackground_parrotgreen = 2131100721;
        public static int md_theme_dark_onBackground_pavlova = 2131100722;
        public static int md_theme_dark_onBackground_peacockBlue = 2131100723;
        public static int md_theme_dark_onBackground_pink = 2131100724;
        public static int md_theme_dark_onBackground_purple = 2131100725;
        public static int md_theme_dark_onBackground_red = 2131100726;
        public static int md_theme_dark_onBackground_rosegold = 2131100727;
        public static int md_theme_dark_onBackground_rustic_bronze = 2131100728;
        public static int md_theme_dark_onBackground_salmon = 2131100729;
        public static int md_theme_dark_onBackground_seagreen = 2131100730;
        public static int md_theme_dark_onBackground_slate_green = 2131100731;
        /**
         * onErrorContainer comes before onError because the sort compares the character after
         * "onError", and uppercase C sorts before the underscore. The same rule puts
         * onPrimaryContainer before onPrimary, onSecondaryContainer before onSecondary, and
         * onSurfaceVariant before onSurface. Reordering these blocks by hand into a "plain before
         * container" layout would break the base-plus-24 rule relied on above.
         */
        public static int md_theme_dark_onErrorContainer_bittersweet = 2131100732;
        public static int md_theme_dark_onErrorContainer_brown = 2131100733;
        public static int md_theme_dark_onErrorContainer_default = 2131100734;
        public static int md_theme_dark_onErrorContainer_facebookblue = 2131100735;
        public static int md_theme_dark_onErrorContainer_french_rose = 2131100736;
        public static int md_theme_dark_onErrorContainer_green = 2131100737;
        public static int md_theme_dark_onErrorContainer_maroon = 2131100738;
        public static int md_theme_dark_onErrorContainer_midnight_indigo = 2131100739;
        public static int md_theme_dark_onErrorContainer_mustard = 2131100740;
        public static int md_theme_dark_onErrorContainer_navy_blue = 2131100741;
        public static int md_theme_dark_onErrorContainer_olivegreen = 2131100742;
        public static int md_theme_dark_onErrorContainer_onion = 2131100743;
        public static int md_theme_dark_onErrorContainer_orange = 2131100744;
        public static int md_theme_dark_onErrorContainer_parrotgreen = 2131100745;
        public static int md_theme_dark_onErrorContainer_pavlova = 2131100746;
        public static int md_theme_dark_onErrorContainer_peacockBlue = 2131100747;
        public static int md_theme_dark_onErrorContainer_pink = 2131100748;
        public static int md_theme_dark_onErrorContainer_purple = 2131100749;
        public static int md_theme_dark_onErrorContainer_red = 2131100750;
        public static int md_theme_dark_onErrorContainer_rosegold = 2131100751;
        public static int md_theme_dark_onErrorContainer_rustic_bronze = 2131100752;
        public static int md_theme_dark_onErrorContainer_salmon = 2131100753;
        public static int md_theme_dark_onErrorContainer_seagreen = 2131100754;
        public static int md_theme_dark_onErrorContainer_slate_green = 2131100755;
        /**
         * onError starts right after the 24 onErrorContainer entries, at 2131100732 + 24 =
         * 2131100756. Its default entry is therefore 2131100756 + 2 = 2131100758.
         */
        public static int md_theme_dark_onError_bittersweet = 2131100756;
        public static int md_theme_dark_onError_brown = 2131100757;
        public static int md_theme_dark_onError_default = 2131100758;
        public static int md_theme_dark_onError_facebookblue = 2131100759;
        public static int md_theme_dark_onError_french_rose = 2131100760;
        public static int md_theme_dark_onError_green = 2131100761;
        public static int md_theme_dark_onError_maroon = 2131100762;
        public static int md_theme_dark_onError_midnight_indigo = 2131100763;
        public static int md_theme_dark_onError_mustard = 2131100764;
        public static int md_theme_dark_onError_navy_blue = 2131100765;
        public static int md_theme_dark_onError_olivegreen = 2131100766;
        public static int md_theme_dark_onError_onion = 2131100767;
        public static int md_theme_dark_onError_orange = 2131100768;
        public static int md_theme_dark_onError_parrotgreen = 2131100769;
        public static int md_theme_dark_onError_pavlova = 2131100770;
        public static int md_theme_dark_onError_peacockBlue = 2131100771;
        public static int md_theme_dark_onError_pink = 2131100772;
        public static int md_theme_dark_onError_purple = 2131100773;
        public static int md_theme_dark_onError_red = 2131100774;
        public static int md_theme_dark_onError_rosegold = 2131100775;
        public static int md_theme_dark_onError_rustic_bronze = 2131100776;
        public static int md_theme_dark_onError_salmon = 2131100777;
        public static int md_theme_dark_onError_seagreen = 2131100778;
        public static int md_theme_dark_onError_slate_green = 2131100779;
        /**
         * onPrimaryContainer starts at 2131100780, 24 past onError's base. It precedes onPrimary
         * for the same uppercase-before-underscore reason.
         */
        public static int md_theme_dark_onPrimaryContainer_bittersweet = 2131100780;
        public static int md_theme_dark_onPrimaryContainer_brown = 2131100781;
        public static int md_theme_dark_onPrimaryContainer_default = 2131100782;
        public static int md_theme_dark_onPrimaryContainer_facebookblue = 2131100783;
        public static int md_theme_dark_onPrimaryContainer_french_rose = 2131100784;
        public static int md_theme_dark_onPrimaryContainer_green = 2131100785;
        public static int md_theme_dark_onPrimaryContainer_maroon = 2131100786;
        public static int md_theme_dark_onPrimaryContainer_midnight_indigo = 2131100787;
        public static int md_theme_dark_onPrimaryContainer_mustard = 2131100788;
        public static int md_theme_dark_onPrimaryContainer_navy_blue = 2131100789;
        public static int md_theme_dark_onPrimaryContainer_olivegreen = 2131100790;
        public static int md_theme_dark_onPrimaryContainer_onion = 2131100791;
        public static int md_theme_dark_onPrimaryContainer_orange = 2131100792;
        public static int md_theme_dark_onPrimaryContainer_parrotgreen = 2131100793;
        public static int md_theme_dark_onPrimaryContainer_pavlova = 2131100794;
        public static int md_theme_dark_onPrimaryContainer_peacockBlue = 2131100795;
        public static int md_theme_dark_onPrimaryContainer_pink = 2131100796;
        public static int md_theme_dark_onPrimaryContainer_purple = 2131100797;
        public static int md_theme_dark_onPrimaryContainer_red = 2131100798;
        public static int md_theme_dark_onPrimaryContainer_rosegold = 2131100799;
        public static int md_theme_dark_onPrimaryContainer_rustic_bronze = 2131100800;
        public static int md_theme_dark_onPrimaryContainer_salmon = 2131100801;
        public static int md_theme_dark_onPrimaryContainer_seagreen = 2131100802;
        public static int md_theme_dark_onPrimaryContainer_slate_green = 2131100803;
        /**
         * onPrimary starts at 2131100780 + 24 = 2131100804. Its slate_green entry, at offset 23,
         * is 2131100827.
         */
        public static int md_theme_dark_onPrimary_bittersweet = 2131100804;
        public static int md_theme_dark_onPrimary_brown = 2131100805;
        public static int md_theme_dark_onPrimary_default = 2131100806;
        public static int md_theme_dark_onPrimary_facebookblue = 2131100807;
        public static int md_theme_dark_onPrimary_french_rose = 2131100808;
        public static int md_theme_dark_onPrimary_green = 2131100809;
        public static int md_theme_dark_onPrimary_maroon = 2131100810;
        public static int md_theme_dark_onPrimary_midnight_indigo = 2131100811;
        public static int md_theme_dark_onPrimary_mustard = 2131100812;
        public static int md_theme_dark_onPrimary_navy_blue = 2131100813;
        public static int md_theme_dark_onPrimary_olivegreen = 2131100814;
        public static int md_theme_dark_onPrimary_onion = 2131100815;
        public static int md_theme_dark_onPrimary_orange = 2131100816;
        public static int md_theme_dark_onPrimary_parrotgreen = 2131100817;
        public static int md_theme_dark_onPrimary_pavlova = 2131100818;
        public static int md_theme_dark_onPrimary_peacockBlue = 2131100819;
        public static int md_theme_dark_onPrimary_pink = 2131100820;
        public static int md_theme_dark_onPrimary_purple = 2131100821;
        public static int md_theme_dark_onPrimary_red = 2131100822;
        public static int md_theme_dark_onPrimary_rosegold = 2131100823;
        public static int md_theme_dark_onPrimary_rustic_bronze = 2131100824;
        public static int md_theme_dark_onPrimary_salmon = 2131100825;
        public static int md_theme_dark_onPrimary_seagreen = 2131100826;
        public static int md_theme_dark_onPrimary_slate_green = 2131100827;
        /**
         * onSecondaryContainer starts at 2131100828, and onSecondary at 2131100828 + 24 =
         * 2131100852 below.
         */
        public static int md_theme_dark_onSecondaryContainer_bittersweet = 2131100828;
        public static int md_theme_dark_onSecondaryContainer_brown = 2131100829;
        public static int md_theme_dark_onSecondaryContainer_default = 2131100830;
        public static int md_theme_dark_onSecondaryContainer_facebookblue = 2131100831;
        public static int md_theme_dark_onSecondaryContainer_french_rose = 2131100832;
        public static int md_theme_dark_onSecondaryContainer_green = 2131100833;
        public static int md_theme_dark_onSecondaryContainer_maroon = 2131100834;
        public static int md_theme_dark_onSecondaryContainer_midnight_indigo = 2131100835;
        public static int md_theme_dark_onSecondaryContainer_mustard = 2131100836;
        public static int md_theme_dark_onSecondaryContainer_navy_blue = 2131100837;
        public static int md_theme_dark_onSecondaryContainer_olivegreen = 2131100838;
        public static int md_theme_dark_onSecondaryContainer_onion = 2131100839;
        public static int md_theme_dark_onSecondaryContainer_orange = 2131100840;
        public static int md_theme_dark_onSecondaryContainer_parrotgreen = 2131100841;
        public static int md_theme_dark_onSecondaryContainer_pavlova = 2131100842;
        public static int md_theme_dark_onSecondaryContainer_peacockBlue = 2131100843;
        public static int md_theme_dark_onSecondaryContainer_pink = 2131100844;
        public static int md_theme_dark_onSecondaryContainer_purple = 2131100845;
        public static int md_theme_dark_onSecondaryContainer_red = 2131100846;
        public static int md_theme_dark_onSecondaryContainer_rosegold = 2131100847;
        public static int md_theme_dark_onSecondaryContainer_rustic_bronze = 2131100848;
        public static int md_theme_dark_onSecondaryContainer_salmon = 2131100849;
        public static int md_theme_dark_onSecondaryContainer_seagreen = 2131100850;
        public static int md_theme_dark_onSecondaryContainer_slate_green = 2131100851;
        public static int md_theme_dark_onSecondary_bittersweet = 2131100852;
        public static int md_theme_dark_onSecondary_brown = 2131100853;
        public static int md_theme_dark_onSecondary_default = 2131100854;
        public static int md_theme_dark_onSecondary_facebookblue = 2131100855;
        public static int md_theme_dark_onSecondary_french_rose = 2131100856;
        public static int md_theme_dark_onSecondary_green = 2131100857;
        public static int md_theme_dark_onSecondary_maroon = 2131100858;
        public static int md_theme_dark_onSecondary_midnight_indigo = 2131100859;
        public static int md_theme_dark_onSecondary_mustard = 2131100860;
        public static int md_theme_dark_onSecondary_navy_blue = 2131100861;
        public static int md_theme_dark_onSecondary_olivegreen = 2131100862;
        public static int md_theme_dark_onSecondary_onion = 2131100863;
        public static int md_theme_dark_onSecondary_orange = 2131100864;
        public static int md_theme_dark_onSecondary_parrotgreen = 2131100865;
        public static int md_theme_dark_onSecondary_pavlova = 2131100866;
        public static int md_theme_dark_onSecondary_peacockBlue = 2131100867;
        public static int md_theme_dark_onSecondary_pink = 2131100868;
        public static int md_theme_dark_onSecondary_purple = 2131100869;
        public static int md_theme_dark_onSecondary_red = 2131100870;
        public static int md_theme_dark_onSecondary_rosegold = 2131100871;
        public static int md_theme_dark_onSecondary_rustic_bronze = 2131100872;
        public static int md_theme_dark_onSecondary_salmon = 2131100873;
        public static int md_theme_dark_onSecondary_seagreen = 2131100874;
        public static int md_theme_dark_onSecondary_slate_green = 2131100875;
        /**
         * onSurfaceVariant comes ahead of onSurface because uppercase V sorts before the
         * underscore that follows "onSurface". Its base is 2131100876.
         */
        public static int md_theme_dark_onSurfaceVariant_bittersweet = 2131100876;
        public static int md_theme_dark_onSurfaceVariant_brown = 2131100877;
        public static int md_theme_dark_onSurfaceVariant_default = 2131100878;
        public static int md_theme_dark_onSurfaceVariant_facebookblue = 2131100879;
        public static int md_theme_dark_onSurfaceVariant_french_rose = 2131100880;
        public static int md_theme_dark_onSurfaceVariant_green = 2131100881;
        public static int md_theme_dark_onSurfaceVariant_maroon = 2131100882;
        public static int md_theme_dark_onSurfaceVariant_midnight_indigo = 2131100883;
        public static int md_theme_dark_onSurfaceVariant_mustard = 2131100884;
        public static int md_theme_dark_onSurfaceVariant_navy_blue = 2131100885;
        public static int md_theme_dark_onSurfaceVariant_olivegreen = 2131100886;
        public static int md_theme_dark_onSurfaceVariant_onion = 2131100887;
        public static int md_theme_dark_onSurfaceVariant_orange = 2131100888;
        public static int md_theme_dark_onSurfaceVariant_parrotgreen = 2131100889;
        public static int md_theme_dark_onSurfaceVariant_pavlova = 2131100890;
        public static int md_theme_dark_onSurfaceVariant_peacockBlue = 2131100891;
        public static int md_theme_dark_onSurfaceVariant_pink = 2131100892;
        public static int md_theme_dark_onSurfaceVariant_purple = 2131100893;
        public static int md_theme_dark_onSurfaceVariant_red = 2131100894;
        public static int md_theme_dark_onSurfaceVariant_rosegold = 2131100895;
        public static int md_theme_dark_onSurfaceVariant_rustic_bronze = 2131100896;
        public static int md_theme_dark_onSurfaceVariant_salmon = 2131100897;
        public static int md_theme_dark_onSurfaceVariant_seagreen = 2131100898;
        public static int md_theme_dark_onSurfaceVariant_slate_green = 2131100899;
        /**
         * onSurface starts at 2131100876 + 24 = 2131100900 and keeps the same variant offsets. For
         * example, onSurface_red is offset 18, giving 2131100918.
         */
        public static int md_theme_dark_onSurface_bittersweet = 2131100900;
        public static int md_theme_dark_onSurface_brown = 2131100901;
        public static int md_theme_dark_onSurface_default = 2131100902;
        public static int md_theme_dark_onSurface_facebookblue = 2131100903;
        public static int md_theme_dark_onSurface_french_rose = 2131100904;
        public static int md_theme_dark_onSurface_green = 2131100905;
        public static int md_theme_dark_onSurface_maroon = 2131100906;
        public static int md_theme_dark_onSurface_midnight_indigo = 2131100907;
        public static int md_theme_dark_onSurface_mustard = 2131100908;
        public static int md_theme_dark_onSurface_navy_blue = 2131100909;
        public static int md_theme_dark_onSurface_olivegreen = 2131100910;
        public static int md_theme_dark_onSurface_onion = 2131100911;
        public static int md_theme_dark_onSurface_orange = 2131100912;
        public static int md_theme_dark_onSurface_parrotgreen = 2131100913;
        public static int md_theme_dark_onSurface_pavlova = 2131100914;
        public static int md_theme_dark_onSurface_peacockBlue = 2131100915;
        public static int md_theme_dark_onSurface_pink = 2131100916;
        public static int md_theme_dark_onSurface_purple = 2131100917;
        public static int md_theme_dark_onSurface_red = 2131100918;
        public static int md_theme_dark_onSurface_rosegold = 2131100919;
        public static int md_theme_dark_onSurface_rustic_bronze = 2131100920;
        public static int md_theme_dark_onSurface_salmon = 2131100921;
        public static int md_theme_dark_onSurface_seagreen = 2131100922;
        public static int md_theme_dark_onSurface_slate_green = 2131100923;
        /**
         * onTertiaryContainer starts at 2131100924, 24 past onSurface's base of 2131100900, and
         * continues the same sequence. Its default entry is 2131100924 + 2 = 2131100926, the last
         * value in this class.
         */
        public static int md_theme_dark_onTertiaryContainer_bittersweet = 2131100924;
        public static int md_theme_dark_onTertiaryContainer_brown = 2131100925;
        public static int md_theme_dark_onTertiaryContainer_default = 2131100926;
    /**
     * Every field is a public static int that is not final, so none is a compile-time constant:
     * they cannot serve as switch case labels and any code can reassign them at run time. Each
     * holds one colour resource id, and no two fields share a value.
     */
    // Dark-theme colour resource ids.
        /**
         * Ids rise by exactly one per field with no gaps, following the ASCII order of the names.
         * 2131100927 here and 2131101226 on the last field span 300 ids for 300 fields. Inserting,
         * renaming or removing a name shifts every id after it, so store the field, never a copied
         * number.
         */
        public static int md_theme_dark_onTertiaryContainer_facebookblue = 2131100927;
        public static int md_theme_dark_onTertiaryContainer_french_rose = 2131100928;
        public static int md_theme_dark_onTertiaryContainer_green = 2131100929;
        public static int md_theme_dark_onTertiaryContainer_maroon = 2131100930;
        public static int md_theme_dark_onTertiaryContainer_midnight_indigo = 2131100931;
        public static int md_theme_dark_onTertiaryContainer_mustard = 2131100932;
        public static int md_theme_dark_onTertiaryContainer_navy_blue = 2131100933;
        public static int md_theme_dark_onTertiaryContainer_olivegreen = 2131100934;
        public static int md_theme_dark_onTertiaryContainer_onion = 2131100935;
        public static int md_theme_dark_onTertiaryContainer_orange = 2131100936;
        public static int md_theme_dark_onTertiaryContainer_parrotgreen = 2131100937;
        public static int md_theme_dark_onTertiaryContainer_pavlova = 2131100938;
        public static int md_theme_dark_onTertiaryContainer_peacockBlue = 2131100939;
        public static int md_theme_dark_onTertiaryContainer_pink = 2131100940;
        public static int md_theme_dark_onTertiaryContainer_purple = 2131100941;
        public static int md_theme_dark_onTertiaryContainer_red = 2131100942;
        public static int md_theme_dark_onTertiaryContainer_rosegold = 2131100943;
        public static int md_theme_dark_onTertiaryContainer_rustic_bronze = 2131100944;
        public static int md_theme_dark_onTertiaryContainer_salmon = 2131100945;
        public static int md_theme_dark_onTertiaryContainer_seagreen = 2131100946;
        public static int md_theme_dark_onTertiaryContainer_slate_green = 2131100947;
        /**
         * Names are compared by character code, and 'C' sorts before '_'. That is why every
         * onTertiaryContainer_ entry comes before onTertiary_. This group holds the full set of 24
         * suffixes, bittersweet through slate_green, with ids 2131100948 to 2131100971 (a
         * difference of 23, so 24 ids).
         */
        public static int md_theme_dark_onTertiary_bittersweet = 2131100948;
        public static int md_theme_dark_onTertiary_brown = 2131100949;
        public static int md_theme_dark_onTertiary_default = 2131100950;
        public static int md_theme_dark_onTertiary_facebookblue = 2131100951;
        public static int md_theme_dark_onTertiary_french_rose = 2131100952;
        public static int md_theme_dark_onTertiary_green = 2131100953;
        public static int md_theme_dark_onTertiary_maroon = 2131100954;
        public static int md_theme_dark_onTertiary_midnight_indigo = 2131100955;
        public static int md_theme_dark_onTertiary_mustard = 2131100956;
        public static int md_theme_dark_onTertiary_navy_blue = 2131100957;
        public static int md_theme_dark_onTertiary_olivegreen = 2131100958;
        public static int md_theme_dark_onTertiary_onion = 2131100959;
        public static int md_theme_dark_onTertiary_orange = 2131100960;
        public static int md_theme_dark_onTertiary_parrotgreen = 2131100961;
        public static int md_theme_dark_onTertiary_pavlova = 2131100962;
        public static int md_theme_dark_onTertiary_peacockBlue = 2131100963;
        public static int md_theme_dark_onTertiary_pink = 2131100964;
        public static int md_theme_dark_onTertiary_purple = 2131100965;
        public static int md_theme_dark_onTertiary_red = 2131100966;
        public static int md_theme_dark_onTertiary_rosegold = 2131100967;
        public static int md_theme_dark_onTertiary_rustic_bronze = 2131100968;
        public static int md_theme_dark_onTertiary_salmon = 2131100969;
        public static int md_theme_dark_onTertiary_seagreen = 2131100970;
        public static int md_theme_dark_onTertiary_slate_green = 2131100971;
        /**
         * 'V' sorts before '_', so outlineVariant_ entries come before outline_ ones. Both groups
         * carry the same 24 suffixes, each in the same order.
         */
        public static int md_theme_dark_outlineVariant_bittersweet = 2131100972;
        public static int md_theme_dark_outlineVariant_brown = 2131100973;
        public static int md_theme_dark_outlineVariant_default = 2131100974;
        public static int md_theme_dark_outlineVariant_facebookblue = 2131100975;
        public static int md_theme_dark_outlineVariant_french_rose = 2131100976;
        public static int md_theme_dark_outlineVariant_green = 2131100977;
        public static int md_theme_dark_outlineVariant_maroon = 2131100978;
        public static int md_theme_dark_outlineVariant_midnight_indigo = 2131100979;
        public static int md_theme_dark_outlineVariant_mustard = 2131100980;
        public static int md_theme_dark_outlineVariant_navy_blue = 2131100981;
        public static int md_theme_dark_outlineVariant_olivegreen = 2131100982;
        public static int md_theme_dark_outlineVariant_onion = 2131100983;
        public static int md_theme_dark_outlineVariant_orange = 2131100984;
        public static int md_theme_dark_outlineVariant_parrotgreen = 2131100985;
        public static int md_theme_dark_outlineVariant_pavlova = 2131100986;
        public static int md_theme_dark_outlineVariant_peacockBlue = 2131100987;
        public static int md_theme_dark_outlineVariant_pink = 2131100988;
        public static int md_theme_dark_outlineVariant_purple = 2131100989;
        public static int md_theme_dark_outlineVariant_red = 2131100990;
        public static int md_theme_dark_outlineVariant_rosegold = 2131100991;
        public static int md_theme_dark_outlineVariant_rustic_bronze = 2131100992;
        public static int md_theme_dark_outlineVariant_salmon = 2131100993;
        public static int md_theme_dark_outlineVariant_seagreen = 2131100994;
        public static int md_theme_dark_outlineVariant_slate_green = 2131100995;
        /**
         * outline_ uses ids 2131100996 to 2131101019, which is again 24 ids, one per palette
         * suffix.
         */
        public static int md_theme_dark_outline_bittersweet = 2131100996;
        public static int md_theme_dark_outline_brown = 2131100997;
        public static int md_theme_dark_outline_default = 2131100998;
        public static int md_theme_dark_outline_facebookblue = 2131100999;
        public static int md_theme_dark_outline_french_rose = 2131101000;
        public static int md_theme_dark_outline_green = 2131101001;
        public static int md_theme_dark_outline_maroon = 2131101002;
        public static int md_theme_dark_outline_midnight_indigo = 2131101003;
        public static int md_theme_dark_outline_mustard = 2131101004;
        public static int md_theme_dark_outline_navy_blue = 2131101005;
        public static int md_theme_dark_outline_olivegreen = 2131101006;
        public static int md_theme_dark_outline_onion = 2131101007;
        public static int md_theme_dark_outline_orange = 2131101008;
        public static int md_theme_dark_outline_parrotgreen = 2131101009;
        public static int md_theme_dark_outline_pavlova = 2131101010;
        public static int md_theme_dark_outline_peacockBlue = 2131101011;
        public static int md_theme_dark_outline_pink = 2131101012;
        public static int md_theme_dark_outline_purple = 2131101013;
        public static int md_theme_dark_outline_red = 2131101014;
        public static int md_theme_dark_outline_rosegold = 2131101015;
        public static int md_theme_dark_outline_rustic_bronze = 2131101016;
        public static int md_theme_dark_outline_salmon = 2131101017;
        public static int md_theme_dark_outline_seagreen = 2131101018;
        public static int md_theme_dark_outline_slate_green = 2131101019;
        /**
         * primaryContainer_ comes before primary_ for the same reason as onTertiaryContainer_
         * above: 'C' sorts before '_'.
         */
        public static int md_theme_dark_primaryContainer_bittersweet = 2131101020;
        public static int md_theme_dark_primaryContainer_brown = 2131101021;
        public static int md_theme_dark_primaryContainer_default = 2131101022;
        public static int md_theme_dark_primaryContainer_facebookblue = 2131101023;
        public static int md_theme_dark_primaryContainer_french_rose = 2131101024;
        public static int md_theme_dark_primaryContainer_green = 2131101025;
        public static int md_theme_dark_primaryContainer_maroon = 2131101026;
        public static int md_theme_dark_primaryContainer_midnight_indigo = 2131101027;
        public static int md_theme_dark_primaryContainer_mustard = 2131101028;
        public static int md_theme_dark_primaryContainer_navy_blue = 2131101029;
        public static int md_theme_dark_primaryContainer_olivegreen = 2131101030;
        public static int md_theme_dark_primaryContainer_onion = 2131101031;
        public static int md_theme_dark_primaryContainer_orange = 2131101032;
        public static int md_theme_dark_primaryContainer_parrotgreen = 2131101033;
        public static int md_theme_dark_primaryContainer_pavlova = 2131101034;
        public static int md_theme_dark_primaryContainer_peacockBlue = 2131101035;
        public static int md_theme_dark_primaryContainer_pink = 2131101036;
        public static int md_theme_dark_primaryContainer_purple = 2131101037;
        public static int md_theme_dark_primaryContainer_red = 2131101038;
        public static int md_theme_dark_primaryContainer_rosegold = 2131101039;
        public static int md_theme_dark_primaryContainer_rustic_bronze = 2131101040;
        public static int md_theme_dark_primaryContainer_salmon = 2131101041;
        public static int md_theme_dark_primaryContainer_seagreen = 2131101042;
        public static int md_theme_dark_primaryContainer_slate_green = 2131101043;
        /**
         * The primary_ group holds 29 fields rather than 24. Five fixed entries are spliced in
         * alphabetically between facebookblue and french_rose, so ids from french_rose onward sit
         * five higher than the plain 24-suffix count would give.
         */
        public static int md_theme_dark_primary_bittersweet = 2131101044;
        public static int md_theme_dark_primary_brown = 2131101045;
        public static int md_theme_dark_primary_default = 2131101046;
        public static int md_theme_dark_primary_facebookblue = 2131101047;
        /**
         * Fixed and fixed-dim primary entries exist here only for the default and green variants.
         * Other palettes have no primary fixed id in this class.
         */
        public static int md_theme_dark_primary_fixed_default = 2131101048;
        public static int md_theme_dark_primary_fixed_default_green = 2131101049;
        public static int md_theme_dark_primary_fixed_dim_default = 2131101050;
        public static int md_theme_dark_primary_fixed_dim_default_green = 2131101051;
        public static int md_theme_dark_primary_fixed_green = 2131101052;
        public static int md_theme_dark_primary_french_rose = 2131101053;
        public static int md_theme_dark_primary_green = 2131101054;
        public static int md_theme_dark_primary_maroon = 2131101055;
        public static int md_theme_dark_primary_midnight_indigo = 2131101056;
        public static int md_theme_dark_primary_mustard = 2131101057;
        public static int md_theme_dark_primary_navy_blue = 2131101058;
        public static int md_theme_dark_primary_olivegreen = 2131101059;
        public static int md_theme_dark_primary_onion = 2131101060;
        public static int md_theme_dark_primary_orange = 2131101061;
        public static int md_theme_dark_primary_parrotgreen = 2131101062;
        public static int md_theme_dark_primary_pavlova = 2131101063;
        public static int md_theme_dark_primary_peacockBlue = 2131101064;
        public static int md_theme_dark_primary_pink = 2131101065;
        public static int md_theme_dark_primary_purple = 2131101066;
        public static int md_theme_dark_primary_red = 2131101067;
        public static int md_theme_dark_primary_rosegold = 2131101068;
        public static int md_theme_dark_primary_rustic_bronze = 2131101069;
        public static int md_theme_dark_primary_salmon = 2131101070;
        public static int md_theme_dark_primary_seagreen = 2131101071;
        public static int md_theme_dark_primary_slate_green = 2131101072;
        /**
         * scrim_ spans 2131101073 to 2131101096, the same 24 suffixes in the same order as the
         * groups above.
         */
        public static int md_theme_dark_scrim_bittersweet = 2131101073;
        public static int md_theme_dark_scrim_brown = 2131101074;
        public static int md_theme_dark_scrim_default = 2131101075;
        public static int md_theme_dark_scrim_facebookblue = 2131101076;
        public static int md_theme_dark_scrim_french_rose = 2131101077;
        public static int md_theme_dark_scrim_green = 2131101078;
        public static int md_theme_dark_scrim_maroon = 2131101079;
        public static int md_theme_dark_scrim_midnight_indigo = 2131101080;
        public static int md_theme_dark_scrim_mustard = 2131101081;
        public static int md_theme_dark_scrim_navy_blue = 2131101082;
        public static int md_theme_dark_scrim_olivegreen = 2131101083;
        public static int md_theme_dark_scrim_onion = 2131101084;
        public static int md_theme_dark_scrim_orange = 2131101085;
        public static int md_theme_dark_scrim_parrotgreen = 2131101086;
        public static int md_theme_dark_scrim_pavlova = 2131101087;
        public static int md_theme_dark_scrim_peacockBlue = 2131101088;
        public static int md_theme_dark_scrim_pink = 2131101089;
        public static int md_theme_dark_scrim_purple = 2131101090;
        public static int md_theme_dark_scrim_red = 2131101091;
        public static int md_theme_dark_scrim_rosegold = 2131101092;
        public static int md_theme_dark_scrim_rustic_bronze = 2131101093;
        public static int md_theme_dark_scrim_salmon = 2131101094;
        public static int md_theme_dark_scrim_seagreen = 2131101095;
        public static int md_theme_dark_scrim_slate_green = 2131101096;
        public static int md_theme_dark_secondaryContainer_bittersweet = 2131101097;
        public static int md_theme_dark_secondaryContainer_brown = 2131101098;
        public static int md_theme_dark_secondaryContainer_default = 2131101099;
        public static int md_theme_dark_secondaryContainer_facebookblue = 2131101100;
        public static int md_theme_dark_secondaryContainer_french_rose = 2131101101;
        public static int md_theme_dark_secondaryContainer_green = 2131101102;
        public static int md_theme_dark_secondaryContainer_maroon = 2131101103;
        public static int md_theme_dark_secondaryContainer_midnight_indigo = 2131101104;
        public static int md_theme_dark_secondaryContainer_mustard = 2131101105;
        public static int md_theme_dark_secondaryContainer_navy_blue = 2131101106;
        public static int md_theme_dark_secondaryContainer_olivegreen = 2131101107;
        public static int md_theme_dark_secondaryContainer_onion = 2131101108;
        public static int md_theme_dark_secondaryContainer_orange = 2131101109;
        public static int md_theme_dark_secondaryContainer_parrotgreen = 2131101110;
        public static int md_theme_dark_secondaryContainer_pavlova = 2131101111;
        public static int md_theme_dark_secondaryContainer_peacockBlue = 2131101112;
        public static int md_theme_dark_secondaryContainer_pink = 2131101113;
        public static int md_theme_dark_secondaryContainer_purple = 2131101114;
        public static int md_theme_dark_secondaryContainer_red = 2131101115;
        public static int md_theme_dark_secondaryContainer_rosegold = 2131101116;
        public static int md_theme_dark_secondaryContainer_rustic_bronze = 2131101117;
        public static int md_theme_dark_secondaryContainer_salmon = 2131101118;
        public static int md_theme_dark_secondaryContainer_seagreen = 2131101119;
        public static int md_theme_dark_secondaryContainer_slate_green = 2131101120;
        /**
         * secondary_95 has no _default entry. The bare name stands in that slot and sorts first
         * because it is a prefix of the other names. The 23 suffixed entries that follow make 24
         * fields in the group.
         */
        public static int md_theme_dark_secondary_95 = 2131101121;
        public static int md_theme_dark_secondary_95_bittersweet = 2131101122;
        public static int md_theme_dark_secondary_95_brown = 2131101123;
        public static int md_theme_dark_secondary_95_facebookblue = 2131101124;
        public static int md_theme_dark_secondary_95_french_rose = 2131101125;
        public static int md_theme_dark_secondary_95_green = 2131101126;
        public static int md_theme_dark_secondary_95_maroon = 2131101127;
        public static int md_theme_dark_secondary_95_midnight_indigo = 2131101128;
        public static int md_theme_dark_secondary_95_mustard = 2131101129;
        public static int md_theme_dark_secondary_95_navy_blue = 2131101130;
        public static int md_theme_dark_secondary_95_olivegreen = 2131101131;
        public static int md_theme_dark_secondary_95_onion = 2131101132;
        public static int md_theme_dark_secondary_95_orange = 2131101133;
        public static int md_theme_dark_secondary_95_parrotgreen = 2131101134;
        public static int md_theme_dark_secondary_95_pavlova = 2131101135;
        public static int md_theme_dark_secondary_95_peacockBlue = 2131101136;
        public static int md_theme_dark_secondary_95_pink = 2131101137;
        public static int md_theme_dark_secondary_95_purple = 2131101138;
        public static int md_theme_dark_secondary_95_red = 2131101139;
        public static int md_theme_dark_secondary_95_rosegold = 2131101140;
        public static int md_theme_dark_secondary_95_rustic_bronze = 2131101141;
        public static int md_theme_dark_secondary_95_salmon = 2131101142;
        public static int md_theme_dark_secondary_95_seagreen = 2131101143;
        public static int md_theme_dark_secondary_95_slate_green = 2131101144;
        /**
         * secondary_ entries come after all secondary_95_ ones because '9' sorts before 'b'. The
         * fixed_dim_ block is spliced between facebookblue and french_rose in the same way as the
         * primary fixed entries.
         */
        public static int md_theme_dark_secondary_bittersweet = 2131101145;
        public static int md_theme_dark_secondary_brown = 2131101146;
        public static int md_theme_dark_secondary_default = 2131101147;
        public static int md_theme_dark_secondary_facebookblue = 2131101148;
        /**
         * secondary_fixed_dim_ covers all 24 palette suffixes, unlike the primary fixed entries.
         * No non-dim secondary fixed name appears in this class.
         */
        public static int md_theme_dark_secondary_fixed_dim_bittersweet = 2131101149;
        public static int md_theme_dark_secondary_fixed_dim_brown = 2131101150;
        public static int md_theme_dark_secondary_fixed_dim_default = 2131101151;
        public static int md_theme_dark_secondary_fixed_dim_facebookblue = 2131101152;
        public static int md_theme_dark_secondary_fixed_dim_french_rose = 2131101153;
        public static int md_theme_dark_secondary_fixed_dim_green = 2131101154;
        public static int md_theme_dark_secondary_fixed_dim_maroon = 2131101155;
        public static int md_theme_dark_secondary_fixed_dim_midnight_indigo = 2131101156;
        public static int md_theme_dark_secondary_fixed_dim_mustard = 2131101157;
        public static int md_theme_dark_secondary_fixed_dim_navy_blue = 2131101158;
        public static int md_theme_dark_secondary_fixed_dim_olivegreen = 2131101159;
        public static int md_theme_dark_secondary_fixed_dim_onion = 2131101160;
        public static int md_theme_dark_secondary_fixed_dim_orange = 2131101161;
        public static int md_theme_dark_secondary_fixed_dim_parrotgreen = 2131101162;
        public static int md_theme_dark_secondary_fixed_dim_pavlova = 2131101163;
        public static int md_theme_dark_secondary_fixed_dim_peacockBlue = 2131101164;
        public static int md_theme_dark_secondary_fixed_dim_pink = 2131101165;
        public static int md_theme_dark_secondary_fixed_dim_purple = 2131101166;
        public static int md_theme_dark_secondary_fixed_dim_red = 2131101167;
        public static int md_theme_dark_secondary_fixed_dim_rosegold = 2131101168;
        public static int md_theme_dark_secondary_fixed_dim_rustic_bronze = 2131101169;
        public static int md_theme_dark_secondary_fixed_dim_salmon = 2131101170;
        public static int md_theme_dark_secondary_fixed_dim_seagreen = 2131101171;
        public static int md_theme_dark_secondary_fixed_dim_slate_green = 2131101172;
        public static int md_theme_dark_secondary_french_rose = 2131101173;
        public static int md_theme_dark_secondary_green = 2131101174;
        public static int md_theme_dark_secondary_maroon = 2131101175;
        public static int md_theme_dark_secondary_midnight_indigo = 2131101176;
        public static int md_theme_dark_secondary_mustard = 2131101177;
        public static int md_theme_dark_secondary_navy_blue = 2131101178;
        public static int md_theme_dark_secondary_olivegreen = 2131101179;
        public static int md_theme_dark_secondary_onion = 2131101180;
        public static int md_theme_dark_secondary_orange = 2131101181;
        public static int md_theme_dark_secondary_parrotgreen = 2131101182;
        public static int md_theme_dark_secondary_pavlova = 2131101183;
        public static int md_theme_dark_secondary_peacockBlue = 2131101184;
        public static int md_theme_dark_secondary_pink = 2131101185;
        public static int md_theme_dark_secondary_purple = 2131101186;
        public static int md_theme_dark_secondary_red = 2131101187;
        public static int md_theme_dark_secondary_rosegold = 2131101188;
        public static int md_theme_dark_secondary_rustic_bronze = 2131101189;
        public static int md_theme_dark_secondary_salmon = 2131101190;
        public static int md_theme_dark_secondary_seagreen = 2131101191;
        public static int md_theme_dark_secondary_slate_green = 2131101192;
        /**
         * shadow_ spans 2131101193 to 2131101216, the full set of 24 suffixes.
         */
        public static int md_theme_dark_shadow_bittersweet = 2131101193;
        public static int md_theme_dark_shadow_brown = 2131101194;
        public static int md_theme_dark_shadow_default = 2131101195;
        public static int md_theme_dark_shadow_facebookblue = 2131101196;
        public static int md_theme_dark_shadow_french_rose = 2131101197;
        public static int md_theme_dark_shadow_green = 2131101198;
        public static int md_theme_dark_shadow_maroon = 2131101199;
        public static int md_theme_dark_shadow_midnight_indigo = 2131101200;
        public static int md_theme_dark_shadow_mustard = 2131101201;
        public static int md_theme_dark_shadow_navy_blue = 2131101202;
        public static int md_theme_dark_shadow_olivegreen = 2131101203;
        public static int md_theme_dark_shadow_onion = 2131101204;
        public static int md_theme_dark_shadow_orange = 2131101205;
        public static int md_theme_dark_shadow_parrotgreen = 2131101206;
        public static int md_theme_dark_shadow_pavlova = 2131101207;
        public static int md_theme_dark_shadow_peacockBlue = 2131101208;
        public static int md_theme_dark_shadow_pink = 2131101209;
        public static int md_theme_dark_shadow_purple = 2131101210;
        public static int md_theme_dark_shadow_red = 2131101211;
        public static int md_theme_dark_shadow_rosegold = 2131101212;
        public static int md_theme_dark_shadow_rustic_bronze = 2131101213;
        public static int md_theme_dark_shadow_salmon = 2131101214;
        public static int md_theme_dark_shadow_seagreen = 2131101215;
        public static int md_theme_dark_shadow_slate_green = 2131101216;
        /**
         * The surfaceTint_ entries shown run only from bittersweet to navy_blue, ten fields. A
         * lookup here for any later suffix in the surfaceTint role finds no field.
         */
        public static int md_theme_dark_surfaceTint_bittersweet = 2131101217;
        public static int md_theme_dark_surfaceTint_brown = 2131101218;
        public static int md_theme_dark_surfaceTint_default = 2131101219;
        public static int md_theme_dark_surfaceTint_facebookblue = 2131101220;
        public static int md_theme_dark_surfaceTint_french_rose = 2131101221;
        public static int md_theme_dark_surfaceTint_green = 2131101222;
        public static int md_theme_dark_surfaceTint_maroon = 2131101223;
        public static int md_theme_dark_surfaceTint_midnight_indigo = 2131101224;
        public static int md_theme_dark_surfaceTint_mustard = 2131101225;
        /**
         * This is the highest id in the class. The next new name that sorts after it would take
         * 2131101227 only if no earlier name were added at the same time.
         */
        public static int md_theme_dark_surfaceTint_navy_blue = 2131101226;
    /**
     * Fields are public static but not final, so they are not compile-time constants. javac reads
     * them at run time instead of inlining them, and they cannot be used as switch case labels.
     * Any code can also reassign one, and every later reader sees the new value. Each value is
     * distinct across the class, so a value maps back to exactly one name; an edited or added
     * field must keep that true.
     */
    /*
 * Colour resource identifiers, nested in the color class, for the dark and light
 * Material theme colour variants.
 */

        /**
         * IDs climb by exactly one per field, in ASCII order of the full name, with no gaps.
         * Uppercase letters sort before the underscore, so surfaceTint_* and surfaceVariant_* come
         * before surface_*, and every dark name comes before every light one. A new field cannot
         * take a number between two neighbours without renumbering every field after it.
         */
        public static int md_theme_dark_surfaceTint_olivegreen = 0x7f06062b;

        /**
         * Every value shares the high 16 bits 0x7f06. In Android's packed resource IDs those are
         * the package and type bytes, so only the low 16 bits, the entry index, tell these colours
         * apart.
         */
        public static int md_theme_dark_surfaceTint_onion = 0x7f06062c;

        public static int md_theme_dark_surfaceTint_orange = 0x7f06062d;

        public static int md_theme_dark_surfaceTint_parrotgreen = 0x7f06062e;

        public static int md_theme_dark_surfaceTint_pavlova = 0x7f06062f;

        public static int md_theme_dark_surfaceTint_peacockBlue = 0x7f060630;

        public static int md_theme_dark_surfaceTint_pink = 0x7f060631;

        public static int md_theme_dark_surfaceTint_purple = 0x7f060632;

        public static int md_theme_dark_surfaceTint_red = 0x7f060633;

        public static int md_theme_dark_surfaceTint_rosegold = 0x7f060634;

        public static int md_theme_dark_surfaceTint_rustic_bronze = 0x7f060635;

        public static int md_theme_dark_surfaceTint_salmon = 0x7f060636;

        public static int md_theme_dark_surfaceTint_seagreen = 0x7f060637;

        public static int md_theme_dark_surfaceTint_slate_green = 0x7f060638;

        /**
         * Each colour role here spans 24 IDs, one per palette name. surfaceVariant runs from
         * 0x7f060639 (bittersweet) to 0x7f060650 (slate_green): 0x650 - 0x639 + 1 = 24. The
         * palette name "default" sorts between brown and facebookblue, so it lands third in each
         * run, not first.
         */
        public static int md_theme_dark_surfaceVariant_bittersweet = 0x7f060639;

        public static int md_theme_dark_surfaceVariant_brown = 0x7f06063a;

        public static int md_theme_dark_surfaceVariant_default = 0x7f06063b;

        public static int md_theme_dark_surfaceVariant_facebookblue = 0x7f06063c;

        public static int md_theme_dark_surfaceVariant_french_rose = 0x7f06063d;

        public static int md_theme_dark_surfaceVariant_green = 0x7f06063e;

        public static int md_theme_dark_surfaceVariant_maroon = 0x7f06063f;

        public static int md_theme_dark_surfaceVariant_midnight_indigo = 0x7f060640;

        public static int md_theme_dark_surfaceVariant_mustard = 0x7f060641;

        public static int md_theme_dark_surfaceVariant_navy_blue = 0x7f060642;

        public static int md_theme_dark_surfaceVariant_olivegreen = 0x7f060643;

        public static int md_theme_dark_surfaceVariant_onion = 0x7f060644;

        public static int md_theme_dark_surfaceVariant_orange = 0x7f060645;

        public static int md_theme_dark_surfaceVariant_parrotgreen = 0x7f060646;

        public static int md_theme_dark_surfaceVariant_pavlova = 0x7f060647;

        public static int md_theme_dark_surfaceVariant_peacockBlue = 0x7f060648;

        public static int md_theme_dark_surfaceVariant_pink = 0x7f060649;

        public static int md_theme_dark_surfaceVariant_purple = 0x7f06064a;

        public static int md_theme_dark_surfaceVariant_red = 0x7f06064b;

        public static int md_theme_dark_surfaceVariant_rosegold = 0x7f06064c;

        public static int md_theme_dark_surfaceVariant_rustic_bronze = 0x7f06064d;

        public static int md_theme_dark_surfaceVariant_salmon = 0x7f06064e;

        public static int md_theme_dark_surfaceVariant_seagreen = 0x7f06064f;

        public static int md_theme_dark_surfaceVariant_slate_green = 0x7f060650;

        /**
         * In each surface_NN_default run the bare name is a prefix of the others and so sorts
         * first. surface_50_default is 0x7f060651, and its 23 palette variants follow up to
         * 0x7f060668, 24 IDs in all.
         */
        public static int md_theme_dark_surface_50_default = 0x7f060651;

        public static int md_theme_dark_surface_50_default_bittersweet = 0x7f060652;

        public static int md_theme_dark_surface_50_default_brown = 0x7f060653;

        public static int md_theme_dark_surface_50_default_facebookblue = 0x7f060654;

        public static int md_theme_dark_surface_50_default_french_rose = 0x7f060655;

        public static int md_theme_dark_surface_50_default_green = 0x7f060656;

        public static int md_theme_dark_surface_50_default_maroon = 0x7f060657;

        public static int md_theme_dark_surface_50_default_midnight_indigo = 0x7f060658;

        public static int md_theme_dark_surface_50_default_mustard = 0x7f060659;

        public static int md_theme_dark_surface_50_default_navy_blue = 0x7f06065a;

        public static int md_theme_dark_surface_50_default_olivegreen = 0x7f06065b;

        public static int md_theme_dark_surface_50_default_onion = 0x7f06065c;

        public static int md_theme_dark_surface_50_default_orange = 0x7f06065d;

        public static int md_theme_dark_surface_50_default_parrotgreen = 0x7f06065e;

        public static int md_theme_dark_surface_50_default_pavlova = 0x7f06065f;

        public static int md_theme_dark_surface_50_default_peacockBlue = 0x7f060660;

        public static int md_theme_dark_surface_50_default_pink = 0x7f060661;

        public static int md_theme_dark_surface_50_default_purple = 0x7f060662;

        public static int md_theme_dark_surface_50_default_red = 0x7f060663;

        public static int md_theme_dark_surface_50_default_rosegold = 0x7f060664;

        public static int md_theme_dark_surface_50_default_rustic_bronze = 0x7f060665;

        public static int md_theme_dark_surface_50_default_salmon = 0x7f060666;

        public static int md_theme_dark_surface_50_default_seagreen = 0x7f060667;

        public static int md_theme_dark_surface_50_default_slate_green = 0x7f060668;

        /**
         * The 70 run follows directly, 0x7f060669 to 0x7f060680, with the same 24 names in the
         * same order as the 50 run. Each palette sits at the same offset from its run's start:
         * olivegreen is +10 in both, at 0x7f06065b and 0x7f060673.
         */
        public static int md_theme_dark_surface_70_default = 0x7f060669;

        public static int md_theme_dark_surface_70_default_bittersweet = 0x7f06066a;

        public static int md_theme_dark_surface_70_default_brown = 0x7f06066b;

        public static int md_theme_dark_surface_70_default_facebookblue = 0x7f06066c;

        public static int md_theme_dark_surface_70_default_french_rose = 0x7f06066d;

        public static int md_theme_dark_surface_70_default_green = 0x7f06066e;

        public static int md_theme_dark_surface_70_default_maroon = 0x7f06066f;

        public static int md_theme_dark_surface_70_default_midnight_indigo = 0x7f060670;

        public static int md_theme_dark_surface_70_default_mustard = 0x7f060671;

        public static int md_theme_dark_surface_70_default_navy_blue = 0x7f060672;

        public static int md_theme_dark_surface_70_default_olivegreen = 0x7f060673;

        public static int md_theme_dark_surface_70_default_onion = 0x7f060674;

        public static int md_theme_dark_surface_70_default_orange = 0x7f060675;

        public static int md_theme_dark_surface_70_default_parrotgreen = 0x7f060676;

        public static int md_theme_dark_surface_70_default_pavlova = 0x7f060677;

        public static int md_theme_dark_surface_70_default_peacockBlue = 0x7f060678;

        public static int md_theme_dark_surface_70_default_pink = 0x7f060679;

        public static int md_theme_dark_surface_70_default_purple = 0x7f06067a;

        public static int md_theme_dark_surface_70_default_red = 0x7f06067b;

        public static int md_theme_dark_surface_70_default_rosegold = 0x7f06067c;

        public static int md_theme_dark_surface_70_default_rustic_bronze = 0x7f06067d;

        public static int md_theme_dark_surface_70_default_salmon = 0x7f06067e;

        public static int md_theme_dark_surface_70_default_seagreen = 0x7f06067f;

        public static int md_theme_dark_surface_70_default_slate_green = 0x7f060680;

        /**
         * The 88 run, 0x7f060681 to 0x7f060698, keeps that layout. Any arithmetic between IDs,
         * such as run start plus offset, holds only while every run keeps the same 24 names in the
         * same order.
         */
        public static int md_theme_dark_surface_88_default = 0x7f060681;

        public static int md_theme_dark_surface_88_default_bittersweet = 0x7f060682;

        public static int md_theme_dark_surface_88_default_brown = 0x7f060683;

        public static int md_theme_dark_surface_88_default_facebookblue = 0x7f060684;

        public static int md_theme_dark_surface_88_default_french_rose = 0x7f060685;

        public static int md_theme_dark_surface_88_default_green = 0x7f060686;

        public static int md_theme_dark_surface_88_default_maroon = 0x7f060687;

        public static int md_theme_dark_surface_88_default_midnight_indigo = 0x7f060688;

        public static int md_theme_dark_surface_88_default_mustard = 0x7f060689;

        public static int md_theme_dark_surface_88_default_navy_blue = 0x7f06068a;

        public static int md_theme_dark_surface_88_default_olivegreen = 0x7f06068b;

        public static int md_theme_dark_surface_88_default_onion = 0x7f06068c;

        public static int md_theme_dark_surface_88_default_orange = 0x7f06068d;

        public static int md_theme_dark_surface_88_default_parrotgreen = 0x7f06068e;

        public static int md_theme_dark_surface_88_default_pavlova = 0x7f06068f;

        public static int md_theme_dark_surface_88_default_peacockBlue = 0x7f060690;

        public static int md_theme_dark_surface_88_default_pink = 0x7f060691;

        public static int md_theme_dark_surface_88_default_purple = 0x7f060692;

        public static int md_theme_dark_surface_88_default_red = 0x7f060693;

        public static int md_theme_dark_surface_88_default_rosegold = 0x7f060694;

        public static int md_theme_dark_surface_88_default_rustic_bronze = 0x7f060695;

        public static int md_theme_dark_surface_88_default_salmon = 0x7f060696;

        public static int md_theme_dark_surface_88_default_seagreen = 0x7f060697;

        public static int md_theme_dark_surface_88_default_slate_green = 0x7f060698;

        /**
         * Plain surface_<palette> names restart the alphabet at bittersweet, 0x7f060699, right
         * after the 88 run ends at 0x7f060698.
         */
        public static int md_theme_dark_surface_bittersweet = 0x7f060699;

        public static int md_theme_dark_surface_brown = 0x7f06069a;

        /**
         * surface_default is a separate ID from the surface_default_<palette> names after it.
         * Strict ASCII order puts the whole surface_default_* run, 0x7f06069c to 0x7f0606b2 (23
         * IDs), inside the surface_<palette> run. surface_brown is 0x7f06069a, and the next plain
         * palette entry, surface_facebookblue, is 0x7f0606b3. Neighbouring numbers therefore do
         * not mean the same colour role.
         */
        public static int md_theme_dark_surface_default = 0x7f06069b;

        public static int md_theme_dark_surface_default_bittersweet = 0x7f06069c;

        public static int md_theme_dark_surface_default_brown = 0x7f06069d;

        public static int md_theme_dark_surface_default_facebookblue = 0x7f06069e;

        public static int md_theme_dark_surface_default_french_rose = 0x7f06069f;

        public static int md_theme_dark_surface_default_green = 0x7f0606a0;

        public static int md_theme_dark_surface_default_maroon = 0x7f0606a1;

        public static int md_theme_dark_surface_default_midnight_indigo = 0x7f0606a2;

        public static int md_theme_dark_surface_default_mustard = 0x7f0606a3;

        public static int md_theme_dark_surface_default_navy_blue = 0x7f0606a4;

        public static int md_theme_dark_surface_default_olivegreen = 0x7f0606a5;

        public static int md_theme_dark_surface_default_onion = 0x7f0606a6;

        public static int md_theme_dark_surface_default_orange = 0x7f0606a7;

        public static int md_theme_dark_surface_default_parrotgreen = 0x7f0606a8;

        public static int md_theme_dark_surface_default_pavlova = 0x7f0606a9;

        public static int md_theme_dark_surface_default_peacockBlue = 0x7f0606aa;

        public static int md_theme_dark_surface_default_pink = 0x7f0606ab;

        public static int md_theme_dark_surface_default_purple = 0x7f0606ac;

        public static int md_theme_dark_surface_default_red = 0x7f0606ad;

        public static int md_theme_dark_surface_default_rosegold = 0x7f0606ae;

        public static int md_theme_dark_surface_default_rustic_bronze = 0x7f0606af;

        public static int md_theme_dark_surface_default_salmon = 0x7f0606b0;

        public static int md_theme_dark_surface_default_seagreen = 0x7f0606b1;

        public static int md_theme_dark_surface_default_slate_green = 0x7f0606b2;

        public static int md_theme_dark_surface_facebookblue = 0x7f0606b3;

        public static int md_theme_dark_surface_french_rose = 0x7f0606b4;

        public static int md_theme_dark_surface_green = 0x7f0606b5;

        public static int md_theme_dark_surface_maroon = 0x7f0606b6;

        public static int md_theme_dark_surface_midnight_indigo = 0x7f0606b7;

        public static int md_theme_dark_surface_mustard = 0x7f0606b8;

        public static int md_theme_dark_surface_navy_blue = 0x7f0606b9;

        public static int md_theme_dark_surface_olivegreen = 0x7f0606ba;

        public static int md_theme_dark_surface_onion = 0x7f0606bb;

        public static int md_theme_dark_surface_orange = 0x7f0606bc;

        public static int md_theme_dark_surface_parrotgreen = 0x7f0606bd;

        public static int md_theme_dark_surface_pavlova = 0x7f0606be;

        public static int md_theme_dark_surface_peacockBlue = 0x7f0606bf;

        public static int md_theme_dark_surface_pink = 0x7f0606c0;

        public static int md_theme_dark_surface_purple = 0x7f0606c1;

        public static int md_theme_dark_surface_red = 0x7f0606c2;

        public static int md_theme_dark_surface_rosegold = 0x7f0606c3;

        public static int md_theme_dark_surface_rustic_bronze = 0x7f0606c4;

        public static int md_theme_dark_surface_salmon = 0x7f0606c5;

        public static int md_theme_dark_surface_seagreen = 0x7f0606c6;

        public static int md_theme_dark_surface_slate_green = 0x7f0606c7;

        /**
         * tertiaryContainer_* sorts before tertiary_* because 'C' comes before '_' in ASCII. The
         * same rule puts errorContainer_* before error_* further down.
         */
        public static int md_theme_dark_tertiaryContainer_bittersweet = 0x7f0606c8;

        public static int md_theme_dark_tertiaryContainer_brown = 0x7f0606c9;

        public static int md_theme_dark_tertiaryContainer_default = 0x7f0606ca;

        public static int md_theme_dark_tertiaryContainer_facebookblue = 0x7f0606cb;

        public static int md_theme_dark_tertiaryContainer_french_rose = 0x7f0606cc;

        public static int md_theme_dark_tertiaryContainer_green = 0x7f0606cd;

        public static int md_theme_dark_tertiaryContainer_maroon = 0x7f0606ce;

        public static int md_theme_dark_tertiaryContainer_midnight_indigo = 0x7f0606cf;

        public static int md_theme_dark_tertiaryContainer_mustard = 0x7f0606d0;

        public static int md_theme_dark_tertiaryContainer_navy_blue = 0x7f0606d1;

        public static int md_theme_dark_tertiaryContainer_olivegreen = 0x7f0606d2;

        public static int md_theme_dark_tertiaryContainer_onion = 0x7f0606d3;

        public static int md_theme_dark_tertiaryContainer_orange = 0x7f0606d4;

        public static int md_theme_dark_tertiaryContainer_parrotgreen = 0x7f0606d5;

        public static int md_theme_dark_tertiaryContainer_pavlova = 0x7f0606d6;

        public static int md_theme_dark_tertiaryContainer_peacockBlue = 0x7f0606d7;

        public static int md_theme_dark_tertiaryContainer_pink = 0x7f0606d8;

        public static int md_theme_dark_tertiaryContainer_purple = 0x7f0606d9;

        public static int md_theme_dark_tertiaryContainer_red = 0x7f0606da;

        public static int md_theme_dark_tertiaryContainer_rosegold = 0x7f0606db;

        public static int md_theme_dark_tertiaryContainer_rustic_bronze = 0x7f0606dc;

        public static int md_theme_dark_tertiaryContainer_salmon = 0x7f0606dd;

        public static int md_theme_dark_tertiaryContainer_seagreen = 0x7f0606de;

        public static int md_theme_dark_tertiaryContainer_slate_green = 0x7f0606df;

        /**
         * tertiary runs from 0x7f0606e0 to 0x7f0606f7. tertiary_default is 0x7f0606e2, third after
         * bittersweet and brown.
         */
        public static int md_theme_dark_tertiary_bittersweet = 0x7f0606e0;

        public static int md_theme_dark_tertiary_brown = 0x7f0606e1;

        public static int md_theme_dark_tertiary_default = 0x7f0606e2;

        public static int md_theme_dark_tertiary_facebookblue = 0x7f0606e3;

        public static int md_theme_dark_tertiary_french_rose = 0x7f0606e4;

        public static int md_theme_dark_tertiary_green = 0x7f0606e5;

        public static int md_theme_dark_tertiary_maroon = 0x7f0606e6;

        public static int md_theme_dark_tertiary_midnight_indigo = 0x7f0606e7;

        public static int md_theme_dark_tertiary_mustard = 0x7f0606e8;

        public static int md_theme_dark_tertiary_navy_blue = 0x7f0606e9;

        public static int md_theme_dark_tertiary_olivegreen = 0x7f0606ea;

        public static int md_theme_dark_tertiary_onion = 0x7f0606eb;

        public static int md_theme_dark_tertiary_orange = 0x7f0606ec;

        public static int md_theme_dark_tertiary_parrotgreen = 0x7f0606ed;

        public static int md_theme_dark_tertiary_pavlova = 0x7f0606ee;

        public static int md_theme_dark_tertiary_peacockBlue = 0x7f0606ef;

        public static int md_theme_dark_tertiary_pink = 0x7f0606f0;

        public static int md_theme_dark_tertiary_purple = 0x7f0606f1;

        public static int md_theme_dark_tertiary_red = 0x7f0606f2;

        public static int md_theme_dark_tertiary_rosegold = 0x7f0606f3;

        public static int md_theme_dark_tertiary_rustic_bronze = 0x7f0606f4;

        public static int md_theme_dark_tertiary_salmon = 0x7f0606f5;

        public static int md_theme_dark_tertiary_seagreen = 0x7f0606f6;

        public static int md_theme_dark_tertiary_slate_green = 0x7f0606f7;

        /**
         * The light variants start at 0x7f0606f8 and continue the same numbering. Every dark ID is
         * at most 0x7f0606f7 and every light ID at least 0x7f0606f8, so the two never overlap. The
         * step from background_midnight_indigo (0x7f0606ff) to background_mustard (0x7f060700) is
         * an ordinary increment, not the start of a new block.
         */
        public static int md_theme_light_background_bittersweet = 0x7f0606f8;

        public static int md_theme_light_background_brown = 0x7f0606f9;

        public static int md_theme_light_background_default = 0x7f0606fa;

        public static int md_theme_light_background_facebookblue = 0x7f0606fb;

        public static int md_theme_light_background_french_rose = 0x7f0606fc;

        public static int md_theme_light_background_green = 0x7f0606fd;

        public static int md_theme_light_background_maroon = 0x7f0606fe;

        public static int md_theme_light_background_midnight_indigo = 0x7f0606ff;

        public static int md_theme_light_background_mustard = 0x7f060700;

        public static int md_theme_light_background_navy_blue = 0x7f060701;

        public static int md_theme_light_background_olivegreen = 0x7f060702;

        public static int md_theme_light_background_onion = 0x7f060703;

        public static int md_theme_light_background_orange = 0x7f060704;

        public static int md_theme_light_background_parrotgreen = 0x7f060705;

        public static int md_theme_light_background_pavlova = 0x7f060706;

        public static int md_theme_light_background_peacockBlue = 0x7f060707;

        public static int md_theme_light_background_pink = 0x7f060708;

        public static int md_theme_light_background_purple = 0x7f060709;

        public static int md_theme_light_background_red = 0x7f06070a;

        public static int md_theme_light_background_rosegold = 0x7f06070b;

        public static int md_theme_light_background_rustic_bronze = 0x7f06070c;

        public static int md_theme_light_background_salmon = 0x7f06070d;

        public static int md_theme_light_background_seagreen = 0x7f06070e;

        public static int md_theme_light_background_slate_green = 0x7f06070f;

        /**
         * errorContainer spans 0x7f060710 to 0x7f060727, and error_* follows straight on from
         * 0x7f060728.
         */
        public static int md_theme_light_errorContainer_bittersweet = 0x7f060710;

        public static int md_theme_light_errorContainer_brown = 0x7f060711;

        public static int md_theme_light_errorContainer_default = 0x7f060712;

        public static int md_theme_light_errorContainer_facebookblue = 0x7f060713;

        public static int md_theme_light_errorContainer_french_rose = 0x7f060714;

        public static int md_theme_light_errorContainer_green = 0x7f060715;

        public static int md_theme_light_errorContainer_maroon = 0x7f060716;

        public static int md_theme_light_errorContainer_midnight_indigo = 0x7f060717;

        public static int md_theme_light_errorContainer_mustard = 0x7f060718;

        public static int md_theme_light_errorContainer_navy_blue = 0x7f060719;

        public static int md_theme_light_errorContainer_olivegreen = 0x7f06071a;

        public static int md_theme_light_errorContainer_onion = 0x7f06071b;

        public static int md_theme_light_errorContainer_orange = 0x7f06071c;

        public static int md_theme_light_errorContainer_parrotgreen = 0x7f06071d;

        public static int md_theme_light_errorContainer_pavlova = 0x7f06071e;

        public static int md_theme_light_errorContainer_peacockBlue = 0x7f06071f;

        public static int md_theme_light_errorContainer_pink = 0x7f060720;

        public static int md_theme_light_errorContainer_purple = 0x7f060721;

        public static int md_theme_light_errorContainer_red = 0x7f060722;

        public static int md_theme_light_errorContainer_rosegold = 0x7f060723;

        public static int md_theme_light_errorContainer_rustic_bronze = 0x7f060724;

        public static int md_theme_light_errorContainer_salmon = 0x7f060725;

        public static int md_theme_light_errorContainer_seagreen = 0x7f060726;

        public static int md_theme_light_errorContainer_slate_green = 0x7f060727;

        /**
         * error spans 0x7f060728 to 0x7f06073f, again 24 IDs, with error_default at 0x7f06072a.
         */
        public static int md_theme_light_error_bittersweet = 0x7f060728;

        public static int md_theme_light_error_brown = 0x7f060729;

        public static int md_theme_light_error_default = 0x7f06072a;

        public static int md_theme_light_error_facebookblue = 0x7f06072b;

        public static int md_theme_light_error_french_rose = 0x7f06072c;

        public static int md_theme_light_error_green = 0x7f06072d;

        public static int md_theme_light_error_maroon = 0x7f06072e;

        public static int md_theme_light_error_midnight_indigo = 0x7f06072f;

        public static int md_theme_light_error_mustard = 0x7f060730;

        public static int md_theme_light_error_navy_blue = 0x7f060731;

        public static int md_theme_light_error_olivegreen = 0x7f060732;

        public static int md_theme_light_error_onion = 0x7f060733;

        public static int md_theme_light_error_orange = 0x7f060734;

        public static int md_theme_light_error_parrotgreen = 0x7f060735;

        public static int md_theme_light_error_pavlova = 0x7f060736;

        public static int md_theme_light_error_peacockBlue = 0x7f060737;

        public static int md_theme_light_error_pink = 0x7f060738;

        public static int md_theme_light_error_purple = 0x7f060739;

        public static int md_theme_light_error_red = 0x7f06073a;

        public static int md_theme_light_error_rosegold = 0x7f06073b;

        public static int md_theme_light_error_rustic_bronze = 0x7f06073c;

        public static int md_theme_light_error_salmon = 0x7f06073d;

        public static int md_theme_light_error_seagreen = 0x7f06073e;

        public static int md_theme_light_error_slate_green = 0x7f06073f;

        /**
         * inverseOnSurface_* comes before inversePrimary_* because 'O' sorts before 'P'. The run
         * spans 0x7f060740 to 0x7f060757.
         */
        public static int md_theme_light_inverseOnSurface_bittersweet = 0x7f060740;

        public static int md_theme_light_inverseOnSurface_brown = 0x7f060741;

        public static int md_theme_light_inverseOnSurface_default = 0x7f060742;

        public static int md_theme_light_inverseOnSurface_facebookblue = 0x7f060743;

        public static int md_theme_light_inverseOnSurface_french_rose = 0x7f060744;

        public static int md_theme_light_inverseOnSurface_green = 0x7f060745;

        public static int md_theme_light_inverseOnSurface_maroon = 0x7f060746;

        public static int md_theme_light_inverseOnSurface_midnight_indigo = 0x7f060747;

        public static int md_theme_light_inverseOnSurface_mustard = 0x7f060748;

        public static int md_theme_light_inverseOnSurface_navy_blue = 0x7f060749;

        public static int md_theme_light_inverseOnSurface_olivegreen = 0x7f06074a;

        public static int md_theme_light_inverseOnSurface_onion = 0x7f06074b;

        public static int md_theme_light_inverseOnSurface_orange = 0x7f06074c;

        public static int md_theme_light_inverseOnSurface_parrotgreen = 0x7f06074d;

        public static int md_theme_light_inverseOnSurface_pavlova = 0x7f06074e;

        public static int md_theme_light_inverseOnSurface_peacockBlue = 0x7f06074f;

        public static int md_theme_light_inverseOnSurface_pink = 0x7f060750;

        public static int md_theme_light_inverseOnSurface_purple = 0x7f060751;

        public static int md_theme_light_inverseOnSurface_red = 0x7f060752;

        public static int md_theme_light_inverseOnSurface_rosegold = 0x7f060753;

        public static int md_theme_light_inverseOnSurface_rustic_bronze = 0x7f060754;

        public static int md_theme_light_inverseOnSurface_salmon = 0x7f060755;

        public static int md_theme_light_inverseOnSurface_seagreen = 0x7f060756;

        public static int md_theme_light_inverseOnSurface_slate_green = 0x7f060757;

        /**
         * inversePrimary follows on at 0x7f060758, with default again third at 0x7f06075a.
         */
        public static int md_theme_light_inversePrimary_bittersweet = 0x7f060758;

        public static int md_theme_light_inversePrimary_brown = 0x7f060759;

        public static int md_theme_light_inversePrimary_default = 0x7f06075a;

        public static int md_theme_light_inversePrimary_facebookblue = 0x7f06075b;
  /**
   * The lowercase nested name is part of every reference path and must stay as it is. None of
   * these fields is final, so none is a constant expression. That means they cannot be used as
   * switch case labels, and callers read the current field value at run time instead of inlining a
   * copy.
   */
    /**
 * Holds only static int IDs, grouped by kind in nested classes. Callers read them as
 * AppResources.color.name, so a renamed field breaks every reference at compile time. A changed
 * value breaks nothing at compile time and only shows up when the lookup runs.
 */

    /**
     * Values rise by exactly one per field, in the same order as the names. Across this class they
     * run from 2131101532 here to 2131101830 on the last field, which is 299 fields. Adding,
     * removing or reordering a name in the middle shifts every value after it. Any int saved
     * earlier, such as a stored color choice, would then point at a different entry.
     */
    public static int md_theme_light_inversePrimary_french_rose = 2131101532;
    public static int md_theme_light_inversePrimary_green = 2131101533;
    public static int md_theme_light_inversePrimary_maroon = 2131101534;
    public static int md_theme_light_inversePrimary_midnight_indigo = 2131101535;
    public static int md_theme_light_inversePrimary_mustard = 2131101536;
    public static int md_theme_light_inversePrimary_navy_blue = 2131101537;
    public static int md_theme_light_inversePrimary_olivegreen = 2131101538;
    public static int md_theme_light_inversePrimary_onion = 2131101539;
    public static int md_theme_light_inversePrimary_orange = 2131101540;
    public static int md_theme_light_inversePrimary_parrotgreen = 2131101541;
    public static int md_theme_light_inversePrimary_pavlova = 2131101542;
    public static int md_theme_light_inversePrimary_peacockBlue = 2131101543;
    public static int md_theme_light_inversePrimary_pink = 2131101544;
    public static int md_theme_light_inversePrimary_purple = 2131101545;
    public static int md_theme_light_inversePrimary_red = 2131101546;
    public static int md_theme_light_inversePrimary_rosegold = 2131101547;
    public static int md_theme_light_inversePrimary_rustic_bronze = 2131101548;
    public static int md_theme_light_inversePrimary_salmon = 2131101549;
    public static int md_theme_light_inversePrimary_seagreen = 2131101550;
    public static int md_theme_light_inversePrimary_slate_green = 2131101551;
    /**
     * Each role from here on is a block of 24 variants, and every block follows the same variant
     * order. The first variant in a block is always 24 above the first variant of the block before
     * it. For example, 2131101552 here is 2131101528 + 24, where 2131101528 is the first value of
     * the inverseSurface block's predecessor. Two blocks' bittersweet values are therefore always
     * a multiple of 24 apart.
     */
    public static int md_theme_light_inverseSurface_bittersweet = 2131101552;
    public static int md_theme_light_inverseSurface_brown = 2131101553;
    /**
     * The default variant sits third in every block, two steps after bittersweet, because the
     * names are in sorted order. For example, onPrimary_default is 2131101672 + 2 = 2131101674.
     * Any code that finds a variant by offset within a block depends on this order staying fixed.
     */
    public static int md_theme_light_inverseSurface_default = 2131101554;
    public static int md_theme_light_inverseSurface_facebookblue = 2131101555;
    public static int md_theme_light_inverseSurface_french_rose = 2131101556;
    public static int md_theme_light_inverseSurface_green = 2131101557;
    public static int md_theme_light_inverseSurface_maroon = 2131101558;
    public static int md_theme_light_inverseSurface_midnight_indigo = 2131101559;
    public static int md_theme_light_inverseSurface_mustard = 2131101560;
    public static int md_theme_light_inverseSurface_navy_blue = 2131101561;
    public static int md_theme_light_inverseSurface_olivegreen = 2131101562;
    public static int md_theme_light_inverseSurface_onion = 2131101563;
    public static int md_theme_light_inverseSurface_orange = 2131101564;
    public static int md_theme_light_inverseSurface_parrotgreen = 2131101565;
    public static int md_theme_light_inverseSurface_pavlova = 2131101566;
    public static int md_theme_light_inverseSurface_peacockBlue = 2131101567;
    public static int md_theme_light_inverseSurface_pink = 2131101568;
    public static int md_theme_light_inverseSurface_purple = 2131101569;
    public static int md_theme_light_inverseSurface_red = 2131101570;
    public static int md_theme_light_inverseSurface_rosegold = 2131101571;
    public static int md_theme_light_inverseSurface_rustic_bronze = 2131101572;
    public static int md_theme_light_inverseSurface_salmon = 2131101573;
    public static int md_theme_light_inverseSurface_seagreen = 2131101574;
    public static int md_theme_light_inverseSurface_slate_green = 2131101575;
    /**
     * The onBackground block runs from 2131101576 to 2131101599, which is 24 values. The other
     * full blocks below have the same span.
     */
    public static int md_theme_light_onBackground_bittersweet = 2131101576;
    public static int md_theme_light_onBackground_brown = 2131101577;
    public static int md_theme_light_onBackground_default = 2131101578;
    public static int md_theme_light_onBackground_facebookblue = 2131101579;
    public static int md_theme_light_onBackground_french_rose = 2131101580;
    public static int md_theme_light_onBackground_green = 2131101581;
    public static int md_theme_light_onBackground_maroon = 2131101582;
    public static int md_theme_light_onBackground_midnight_indigo = 2131101583;
    public static int md_theme_light_onBackground_mustard = 2131101584;
    public static int md_theme_light_onBackground_navy_blue = 2131101585;
    public static int md_theme_light_onBackground_olivegreen = 2131101586;
    public static int md_theme_light_onBackground_onion = 2131101587;
    public static int md_theme_light_onBackground_orange = 2131101588;
    public static int md_theme_light_onBackground_parrotgreen = 2131101589;
    public static int md_theme_light_onBackground_pavlova = 2131101590;
    public static int md_theme_light_onBackground_peacockBlue = 2131101591;
    public static int md_theme_light_onBackground_pink = 2131101592;
    public static int md_theme_light_onBackground_purple = 2131101593;
    public static int md_theme_light_onBackground_red = 2131101594;
    public static int md_theme_light_onBackground_rosegold = 2131101595;
    public static int md_theme_light_onBackground_rustic_bronze = 2131101596;
    public static int md_theme_light_onBackground_salmon = 2131101597;
    public static int md_theme_light_onBackground_seagreen = 2131101598;
    public static int md_theme_light_onBackground_slate_green = 2131101599;
    /**
     * onErrorContainer comes before onError even though it is the longer name. Names are compared
     * character by character, and 'C' sorts before '_'. So the container block starts at
     * 2131101600 and the plain onError block starts 24 later, at 2131101624. The same rule places
     * each Container block ahead of its base role further down.
     */
    public static int md_theme_light_onErrorContainer_bittersweet = 2131101600;
    public static int md_theme_light_onErrorContainer_brown = 2131101601;
    public static int md_theme_light_onErrorContainer_default = 2131101602;
    public static int md_theme_light_onErrorContainer_facebookblue = 2131101603;
    public static int md_theme_light_onErrorContainer_french_rose = 2131101604;
    public static int md_theme_light_onErrorContainer_green = 2131101605;
    public static int md_theme_light_onErrorContainer_maroon = 2131101606;
    public static int md_theme_light_onErrorContainer_midnight_indigo = 2131101607;
    public static int md_theme_light_onErrorContainer_mustard = 2131101608;
    public static int md_theme_light_onErrorContainer_navy_blue = 2131101609;
    public static int md_theme_light_onErrorContainer_olivegreen = 2131101610;
    public static int md_theme_light_onErrorContainer_onion = 2131101611;
    public static int md_theme_light_onErrorContainer_orange = 2131101612;
    public static int md_theme_light_onErrorContainer_parrotgreen = 2131101613;
    public static int md_theme_light_onErrorContainer_pavlova = 2131101614;
    public static int md_theme_light_onErrorContainer_peacockBlue = 2131101615;
    public static int md_theme_light_onErrorContainer_pink = 2131101616;
    public static int md_theme_light_onErrorContainer_purple = 2131101617;
    public static int md_theme_light_onErrorContainer_red = 2131101618;
    public static int md_theme_light_onErrorContainer_rosegold = 2131101619;
    public static int md_theme_light_onErrorContainer_rustic_bronze = 2131101620;
    public static int md_theme_light_onErrorContainer_salmon = 2131101621;
    public static int md_theme_light_onErrorContainer_seagreen = 2131101622;
    public static int md_theme_light_onErrorContainer_slate_green = 2131101623;
    /**
     * The first value here is 2131101624 = 2131101600 + 24, continuing the one-step run without a
     * gap after onErrorContainer_slate_green at 2131101623.
     */
    public static int md_theme_light_onError_bittersweet = 2131101624;
    public static int md_theme_light_onError_brown = 2131101625;
    public static int md_theme_light_onError_default = 2131101626;
    public static int md_theme_light_onError_facebookblue = 2131101627;
    public static int md_theme_light_onError_french_rose = 2131101628;
    public static int md_theme_light_onError_green = 2131101629;
    public static int md_theme_light_onError_maroon = 2131101630;
    public static int md_theme_light_onError_midnight_indigo = 2131101631;
    public static int md_theme_light_onError_mustard = 2131101632;
    public static int md_theme_light_onError_navy_blue = 2131101633;
    public static int md_theme_light_onError_olivegreen = 2131101634;
    public static int md_theme_light_onError_onion = 2131101635;
    public static int md_theme_light_onError_orange = 2131101636;
    public static int md_theme_light_onError_parrotgreen = 2131101637;
    public static int md_theme_light_onError_pavlova = 2131101638;
    public static int md_theme_light_onError_peacockBlue = 2131101639;
    public static int md_theme_light_onError_pink = 2131101640;
    public static int md_theme_light_onError_purple = 2131101641;
    public static int md_theme_light_onError_red = 2131101642;
    public static int md_theme_light_onError_rosegold = 2131101643;
    public static int md_theme_light_onError_rustic_bronze = 2131101644;
    public static int md_theme_light_onError_salmon = 2131101645;
    public static int md_theme_light_onError_seagreen = 2131101646;
    public static int md_theme_light_onError_slate_green = 2131101647;
    /**
     * The onPrimaryContainer block comes before onPrimary for the same character-order reason as
     * the error pair. Its first value is 2131101648.
     */
    public static int md_theme_light_onPrimaryContainer_bittersweet = 2131101648;
    public static int md_theme_light_onPrimaryContainer_brown = 2131101649;
    public static int md_theme_light_onPrimaryContainer_default = 2131101650;
    public static int md_theme_light_onPrimaryContainer_facebookblue = 2131101651;
    public static int md_theme_light_onPrimaryContainer_french_rose = 2131101652;
    public static int md_theme_light_onPrimaryContainer_green = 2131101653;
    public static int md_theme_light_onPrimaryContainer_maroon = 2131101654;
    public static int md_theme_light_onPrimaryContainer_midnight_indigo = 2131101655;
    public static int md_theme_light_onPrimaryContainer_mustard = 2131101656;
    public static int md_theme_light_onPrimaryContainer_navy_blue = 2131101657;
    public static int md_theme_light_onPrimaryContainer_olivegreen = 2131101658;
    public static int md_theme_light_onPrimaryContainer_onion = 2131101659;
    public static int md_theme_light_onPrimaryContainer_orange = 2131101660;
    public static int md_theme_light_onPrimaryContainer_parrotgreen = 2131101661;
    public static int md_theme_light_onPrimaryContainer_pavlova = 2131101662;
    public static int md_theme_light_onPrimaryContainer_peacockBlue = 2131101663;
    public static int md_theme_light_onPrimaryContainer_pink = 2131101664;
    public static int md_theme_light_onPrimaryContainer_purple = 2131101665;
    public static int md_theme_light_onPrimaryContainer_red = 2131101666;
    public static int md_theme_light_onPrimaryContainer_rosegold = 2131101667;
    public static int md_theme_light_onPrimaryContainer_rustic_bronze = 2131101668;
    public static int md_theme_light_onPrimaryContainer_salmon = 2131101669;
    public static int md_theme_light_onPrimaryContainer_seagreen = 2131101670;
    public static int md_theme_light_onPrimaryContainer_slate_green = 2131101671;
    /**
     * The onPrimary block starts at 2131101672. Its default variant at 2131101674 is the worked
     * example for the offset rule above.
     */
    public static int md_theme_light_onPrimary_bittersweet = 2131101672;
    public static int md_theme_light_onPrimary_brown = 2131101673;
    public static int md_theme_light_onPrimary_default = 2131101674;
    public static int md_theme_light_onPrimary_facebookblue = 2131101675;
    public static int md_theme_light_onPrimary_french_rose = 2131101676;
    public static int md_theme_light_onPrimary_green = 2131101677;
    public static int md_theme_light_onPrimary_maroon = 2131101678;
    public static int md_theme_light_onPrimary_midnight_indigo = 2131101679;
    public static int md_theme_light_onPrimary_mustard = 2131101680;
    public static int md_theme_light_onPrimary_navy_blue = 2131101681;
    public static int md_theme_light_onPrimary_olivegreen = 2131101682;
    public static int md_theme_light_onPrimary_onion = 2131101683;
    public static int md_theme_light_onPrimary_orange = 2131101684;
    public static int md_theme_light_onPrimary_parrotgreen = 2131101685;
    public static int md_theme_light_onPrimary_pavlova = 2131101686;
    public static int md_theme_light_onPrimary_peacockBlue = 2131101687;
    public static int md_theme_light_onPrimary_pink = 2131101688;
    public static int md_theme_light_onPrimary_purple = 2131101689;
    public static int md_theme_light_onPrimary_red = 2131101690;
    public static int md_theme_light_onPrimary_rosegold = 2131101691;
    public static int md_theme_light_onPrimary_rustic_bronze = 2131101692;
    public static int md_theme_light_onPrimary_salmon = 2131101693;
    public static int md_theme_light_onPrimary_seagreen = 2131101694;
    public static int md_theme_light_onPrimary_slate_green = 2131101695;
    /**
     * The onSecondaryContainer block comes before onSecondary and starts at 2131101696. That is
     * 2131101672 + 24.
     */
    public static int md_theme_light_onSecondaryContainer_bittersweet = 2131101696;
    public static int md_theme_light_onSecondaryContainer_brown = 2131101697;
    public static int md_theme_light_onSecondaryContainer_default = 2131101698;
    public static int md_theme_light_onSecondaryContainer_facebookblue = 2131101699;
    public static int md_theme_light_onSecondaryContainer_french_rose = 2131101700;
    public static int md_theme_light_onSecondaryContainer_green = 2131101701;
    public static int md_theme_light_onSecondaryContainer_maroon = 2131101702;
    public static int md_theme_light_onSecondaryContainer_midnight_indigo = 2131101703;
    public static int md_theme_light_onSecondaryContainer_mustard = 2131101704;
    public static int md_theme_light_onSecondaryContainer_navy_blue = 2131101705;
    public static int md_theme_light_onSecondaryContainer_olivegreen = 2131101706;
    public static int md_theme_light_onSecondaryContainer_onion = 2131101707;
    public static int md_theme_light_onSecondaryContainer_orange = 2131101708;
    public static int md_theme_light_onSecondaryContainer_parrotgreen = 2131101709;
    public static int md_theme_light_onSecondaryContainer_pavlova = 2131101710;
    public static int md_theme_light_onSecondaryContainer_peacockBlue = 2131101711;
    public static int md_theme_light_onSecondaryContainer_pink = 2131101712;
    public static int md_theme_light_onSecondaryContainer_purple = 2131101713;
    public static int md_theme_light_onSecondaryContainer_red = 2131101714;
    public static int md_theme_light_onSecondaryContainer_rosegold = 2131101715;
    public static int md_theme_light_onSecondaryContainer_rustic_bronze = 2131101716;
    public static int md_theme_light_onSecondaryContainer_salmon = 2131101717;
    public static int md_theme_light_onSecondaryContainer_seagreen = 2131101718;
    public static int md_theme_light_onSecondaryContainer_slate_green = 2131101719;
    /**
     * The onSecondary block starts at 2131101720 and ends at slate_green, 2131101743.
     */
    public static int md_theme_light_onSecondary_bittersweet = 2131101720;
    public static int md_theme_light_onSecondary_brown = 2131101721;
    public static int md_theme_light_onSecondary_default = 2131101722;
    public static int md_theme_light_onSecondary_facebookblue = 2131101723;
    public static int md_theme_light_onSecondary_french_rose = 2131101724;
    public static int md_theme_light_onSecondary_green = 2131101725;
    public static int md_theme_light_onSecondary_maroon = 2131101726;
    public static int md_theme_light_onSecondary_midnight_indigo = 2131101727;
    public static int md_theme_light_onSecondary_mustard = 2131101728;
    public static int md_theme_light_onSecondary_navy_blue = 2131101729;
    public static int md_theme_light_onSecondary_olivegreen = 2131101730;
    public static int md_theme_light_onSecondary_onion = 2131101731;
    public static int md_theme_light_onSecondary_orange = 2131101732;
    public static int md_theme_light_onSecondary_parrotgreen = 2131101733;
    public static int md_theme_light_onSecondary_pavlova = 2131101734;
    public static int md_theme_light_onSecondary_peacockBlue = 2131101735;
    public static int md_theme_light_onSecondary_pink = 2131101736;
    public static int md_theme_light_onSecondary_purple = 2131101737;
    public static int md_theme_light_onSecondary_red = 2131101738;
    public static int md_theme_light_onSecondary_rosegold = 2131101739;
    public static int md_theme_light_onSecondary_rustic_bronze = 2131101740;
    public static int md_theme_light_onSecondary_salmon = 2131101741;
    public static int md_theme_light_onSecondary_seagreen = 2131101742;
    public static int md_theme_light_onSecondary_slate_green = 2131101743;
    /**
     * onSurfaceVariant comes before onSurface because 'V' sorts before '_'. Its block starts at
     * 2131101744.
     */
    public static int md_theme_light_onSurfaceVariant_bittersweet = 2131101744;
    public static int md_theme_light_onSurfaceVariant_brown = 2131101745;
    public static int md_theme_light_onSurfaceVariant_default = 2131101746;
    public static int md_theme_light_onSurfaceVariant_facebookblue = 2131101747;
    public static int md_theme_light_onSurfaceVariant_french_rose = 2131101748;
    public static int md_theme_light_onSurfaceVariant_green = 2131101749;
    public static int md_theme_light_onSurfaceVariant_maroon = 2131101750;
    public static int md_theme_light_onSurfaceVariant_midnight_indigo = 2131101751;
    public static int md_theme_light_onSurfaceVariant_mustard = 2131101752;
    public static int md_theme_light_onSurfaceVariant_navy_blue = 2131101753;
    public static int md_theme_light_onSurfaceVariant_olivegreen = 2131101754;
    public static int md_theme_light_onSurfaceVariant_onion = 2131101755;
    public static int md_theme_light_onSurfaceVariant_orange = 2131101756;
    public static int md_theme_light_onSurfaceVariant_parrotgreen = 2131101757;
    public static int md_theme_light_onSurfaceVariant_pavlova = 2131101758;
    public static int md_theme_light_onSurfaceVariant_peacockBlue = 2131101759;
    public static int md_theme_light_onSurfaceVariant_pink = 2131101760;
    public static int md_theme_light_onSurfaceVariant_purple = 2131101761;
    public static int md_theme_light_onSurfaceVariant_red = 2131101762;
    public static int md_theme_light_onSurfaceVariant_rosegold = 2131101763;
    public static int md_theme_light_onSurfaceVariant_rustic_bronze = 2131101764;
    public static int md_theme_light_onSurfaceVariant_salmon = 2131101765;
    public static int md_theme_light_onSurfaceVariant_seagreen = 2131101766;
    public static int md_theme_light_onSurfaceVariant_slate_green = 2131101767;
    /**
     * The onSurface block starts at 2131101768, 24 after onSurfaceVariant_bittersweet.
     */
    public static int md_theme_light_onSurface_bittersweet = 2131101768;
    public static int md_theme_light_onSurface_brown = 2131101769;
    public static int md_theme_light_onSurface_default = 2131101770;
    public static int md_theme_light_onSurface_facebookblue = 2131101771;
    public static int md_theme_light_onSurface_french_rose = 2131101772;
    public static int md_theme_light_onSurface_green = 2131101773;
    public static int md_theme_light_onSurface_maroon = 2131101774;
    public static int md_theme_light_onSurface_midnight_indigo = 2131101775;
    public static int md_theme_light_onSurface_mustard = 2131101776;
    public static int md_theme_light_onSurface_navy_blue = 2131101777;
    public static int md_theme_light_onSurface_olivegreen = 2131101778;
    public static int md_theme_light_onSurface_onion = 2131101779;
    public static int md_theme_light_onSurface_orange = 2131101780;
    public static int md_theme_light_onSurface_parrotgreen = 2131101781;
    public static int md_theme_light_onSurface_pavlova = 2131101782;
    public static int md_theme_light_onSurface_peacockBlue = 2131101783;
    public static int md_theme_light_onSurface_pink = 2131101784;
    public static int md_theme_light_onSurface_purple = 2131101785;
    public static int md_theme_light_onSurface_red = 2131101786;
    public static int md_theme_light_onSurface_rosegold = 2131101787;
    public static int md_theme_light_onSurface_rustic_bronze = 2131101788;
    public static int md_theme_light_onSurface_salmon = 2131101789;
    public static int md_theme_light_onSurface_seagreen = 2131101790;
    public static int md_theme_light_onSurface_slate_green = 2131101791;
    /**
     * The onTertiaryContainer block comes before onTertiary and starts at 2131101792.
     */
    public static int md_theme_light_onTertiaryContainer_bittersweet = 2131101792;
    public static int md_theme_light_onTertiaryContainer_brown = 2131101793;
    public static int md_theme_light_onTertiaryContainer_default = 2131101794;
    public static int md_theme_light_onTertiaryContainer_facebookblue = 2131101795;
    public static int md_theme_light_onTertiaryContainer_french_rose = 2131101796;
    public static int md_theme_light_onTertiaryContainer_green = 2131101797;
    public static int md_theme_light_onTertiaryContainer_maroon = 2131101798;
    public static int md_theme_light_onTertiaryContainer_midnight_indigo = 2131101799;
    public static int md_theme_light_onTertiaryContainer_mustard = 2131101800;
    public static int md_theme_light_onTertiaryContainer_navy_blue = 2131101801;
    public static int md_theme_light_onTertiaryContainer_olivegreen = 2131101802;
    public static int md_theme_light_onTertiaryContainer_onion = 2131101803;
    public static int md_theme_light_onTertiaryContainer_orange = 2131101804;
    public static int md_theme_light_onTertiaryContainer_parrotgreen = 2131101805;
    public static int md_theme_light_onTertiaryContainer_pavlova = 2131101806;
    public static int md_theme_light_onTertiaryContainer_peacockBlue = 2131101807;
    public static int md_theme_light_onTertiaryContainer_pink = 2131101808;
    public static int md_theme_light_onTertiaryContainer_purple = 2131101809;
    public static int md_theme_light_onTertiaryContainer_red = 2131101810;
    public static int md_theme_light_onTertiaryContainer_rosegold = 2131101811;
    public static int md_theme_light_onTertiaryContainer_rustic_bronze = 2131101812;
    public static int md_theme_light_onTertiaryContainer_salmon = 2131101813;
    public static int md_theme_light_onTertiaryContainer_seagreen = 2131101814;
    public static int md_theme_light_onTertiaryContainer_slate_green = 2131101815;
    /**
     * The onTertiary block starts at 2131101816. Its entries follow the same variant order, so
     * pavlova is 14 steps in: 2131101816 + 14 = 2131101830. That is the highest value in this
     * class, and all values stay well under Integer.MAX_VALUE.
     */
    public static int md_theme_light_onTertiary_bittersweet = 2131101816;
    public static int md_theme_light_onTertiary_brown = 2131101817;
    public static int md_theme_light_onTertiary_default = 2131101818;
    public static int md_theme_light_onTertiary_facebookblue = 2131101819;
    public static int md_theme_light_onTertiary_french_rose = 2131101820;
    public static int md_theme_light_onTertiary_green = 2131101821;
    public static int md_theme_light_onTertiary_maroon = 2131101822;
    public static int md_theme_light_onTertiary_midnight_indigo = 2131101823;
    public static int md_theme_light_onTertiary_mustard = 2131101824;
    public static int md_theme_light_onTertiary_navy_blue = 2131101825;
    public static int md_theme_light_onTertiary_olivegreen = 2131101826;
    public static int md_theme_light_onTertiary_onion = 2131101827;
    public static int md_theme_light_onTertiary_orange = 2131101828;
    public static int md_theme_light_onTertiary_parrotgreen = 2131101829;
    public static int md_theme_light_onTertiary_pavlova = 2131101830;
    /**
     * Every field here is a mutable static int, not a constant. None of them can serve as a case
     * label in a switch. Readers get whatever value the field holds at run time, not a copy fixed
     * into their own class. Any assignment to one of these changes it for every later reader in
     * the process.
     */
    /**
 * Only groups nested holders of int fields. No constructor is declared, so Java supplies an
 * implicit public one. Final stops subclassing but not instantiation.
 */
        /**
         * Values rise by exactly one per field in the order the names sort, with capital letters
         * and digits sorting before the underscore, so no two fields here share a value. From
         * 2131101831 here to 2131102137 on the last field is a span of 306, which matches the 307
         * fields listed.
         */
        public static int md_theme_light_onTertiary_peacockBlue = 2131101831;
        public static int md_theme_light_onTertiary_pink = 2131101832;
        public static int md_theme_light_onTertiary_purple = 2131101833;
        public static int md_theme_light_onTertiary_red = 2131101834;
        public static int md_theme_light_onTertiary_rosegold = 2131101835;
        public static int md_theme_light_onTertiary_rustic_bronze = 2131101836;
        public static int md_theme_light_onTertiary_salmon = 2131101837;
        public static int md_theme_light_onTertiary_seagreen = 2131101838;
        public static int md_theme_light_onTertiary_slate_green = 2131101839;
        /**
         * This role spells its base entry with no palette suffix and puts "_default_" before every
         * palette name. The outline role below differs: there "_default" is just one more palette
         * suffix. Code that builds a field name from a role and a palette has to follow each
         * role's own form.
         */
        public static int md_theme_light_outlineVariant_default = 2131101840;
        public static int md_theme_light_outlineVariant_default_bittersweet = 2131101841;
        public static int md_theme_light_outlineVariant_default_brown = 2131101842;
        public static int md_theme_light_outlineVariant_default_facebookblue = 2131101843;
        public static int md_theme_light_outlineVariant_default_french_rose = 2131101844;
        public static int md_theme_light_outlineVariant_default_green = 2131101845;
        public static int md_theme_light_outlineVariant_default_maroon = 2131101846;
        public static int md_theme_light_outlineVariant_default_midnight_indigo = 2131101847;
        public static int md_theme_light_outlineVariant_default_mustard = 2131101848;
        public static int md_theme_light_outlineVariant_default_navy_blue = 2131101849;
        public static int md_theme_light_outlineVariant_default_olivegreen = 2131101850;
        public static int md_theme_light_outlineVariant_default_onion = 2131101851;
        public static int md_theme_light_outlineVariant_default_orange = 2131101852;
        public static int md_theme_light_outlineVariant_default_parrotgreen = 2131101853;
        public static int md_theme_light_outlineVariant_default_pavlova = 2131101854;
        public static int md_theme_light_outlineVariant_default_peacockBlue = 2131101855;
        public static int md_theme_light_outlineVariant_default_pink = 2131101856;
        public static int md_theme_light_outlineVariant_default_purple = 2131101857;
        public static int md_theme_light_outlineVariant_default_red = 2131101858;
        public static int md_theme_light_outlineVariant_default_rosegold = 2131101859;
        public static int md_theme_light_outlineVariant_default_rustic_bronze = 2131101860;
        public static int md_theme_light_outlineVariant_default_salmon = 2131101861;
        public static int md_theme_light_outlineVariant_default_seagreen = 2131101862;
        public static int md_theme_light_outlineVariant_default_slate_green = 2131101863;
        /**
         * Each full role carries one entry per palette name plus a default, 24 in all: here
         * 2131101864 through 2131101887. The default lands between brown and facebookblue only
         * because of the name sort.
         */
        public static int md_theme_light_outline_bittersweet = 2131101864;
        public static int md_theme_light_outline_brown = 2131101865;
        public static int md_theme_light_outline_default = 2131101866;
        public static int md_theme_light_outline_facebookblue = 2131101867;
        public static int md_theme_light_outline_french_rose = 2131101868;
        public static int md_theme_light_outline_green = 2131101869;
        public static int md_theme_light_outline_maroon = 2131101870;
        public static int md_theme_light_outline_midnight_indigo = 2131101871;
        public static int md_theme_light_outline_mustard = 2131101872;
        public static int md_theme_light_outline_navy_blue = 2131101873;
        public static int md_theme_light_outline_olivegreen = 2131101874;
        public static int md_theme_light_outline_onion = 2131101875;
        public static int md_theme_light_outline_orange = 2131101876;
        public static int md_theme_light_outline_parrotgreen = 2131101877;
        public static int md_theme_light_outline_pavlova = 2131101878;
        public static int md_theme_light_outline_peacockBlue = 2131101879;
        public static int md_theme_light_outline_pink = 2131101880;
        public static int md_theme_light_outline_purple = 2131101881;
        public static int md_theme_light_outline_red = 2131101882;
        public static int md_theme_light_outline_rosegold = 2131101883;
        public static int md_theme_light_outline_rustic_bronze = 2131101884;
        public static int md_theme_light_outline_salmon = 2131101885;
        public static int md_theme_light_outline_seagreen = 2131101886;
        public static int md_theme_light_outline_slate_green = 2131101887;
        public static int md_theme_light_primaryContainer_bittersweet = 2131101888;
        public static int md_theme_light_primaryContainer_brown = 2131101889;
        public static int md_theme_light_primaryContainer_default = 2131101890;
        public static int md_theme_light_primaryContainer_facebookblue = 2131101891;
        public static int md_theme_light_primaryContainer_french_rose = 2131101892;
        public static int md_theme_light_primaryContainer_green = 2131101893;
        public static int md_theme_light_primaryContainer_maroon = 2131101894;
        public static int md_theme_light_primaryContainer_midnight_indigo = 2131101895;
        public static int md_theme_light_primaryContainer_mustard = 2131101896;
        public static int md_theme_light_primaryContainer_navy_blue = 2131101897;
        public static int md_theme_light_primaryContainer_olivegreen = 2131101898;
        public static int md_theme_light_primaryContainer_onion = 2131101899;
        public static int md_theme_light_primaryContainer_orange = 2131101900;
        public static int md_theme_light_primaryContainer_parrotgreen = 2131101901;
        public static int md_theme_light_primaryContainer_pavlova = 2131101902;
        public static int md_theme_light_primaryContainer_peacockBlue = 2131101903;
        public static int md_theme_light_primaryContainer_pink = 2131101904;
        public static int md_theme_light_primaryContainer_purple = 2131101905;
        public static int md_theme_light_primaryContainer_red = 2131101906;
        public static int md_theme_light_primaryContainer_rosegold = 2131101907;
        public static int md_theme_light_primaryContainer_rustic_bronze = 2131101908;
        public static int md_theme_light_primaryContainer_salmon = 2131101909;
        public static int md_theme_light_primaryContainer_seagreen = 2131101910;
        public static int md_theme_light_primaryContainer_slate_green = 2131101911;
        /**
         * The primary role is not a single run of 24. Its fixed, fixed-default and fixed-dim
         * entries sit inside it, between facebookblue and french_rose, so the plain palette
         * entries after them start 32 higher than brown would suggest. For example, brown is
         * 2131101913 and french_rose is 2131101944.
         */
        public static int md_theme_light_primary_bittersweet = 2131101912;
        public static int md_theme_light_primary_brown = 2131101913;
        public static int md_theme_light_primary_default = 2131101914;
        public static int md_theme_light_primary_facebookblue = 2131101915;
        /**
         * Among the primary fixed entries, only green has its own palette names, as both
         * fixed_green and fixed_default_green. The other palettes appear under primary fixed only
         * in the fixed-dim form.
         */
        public static int md_theme_light_primary_fixed = 2131101916;
        public static int md_theme_light_primary_fixed_default = 2131101917;
        public static int md_theme_light_primary_fixed_default_green = 2131101918;
        /**
         * Primary fixed-dim keeps the "_default_" infix form for all 23 palettes. The secondary
         * fixed-dim entries further down instead use plain palette suffixes with a separate
         * "_default".
         */
        public static int md_theme_light_primary_fixed_dim_default = 2131101919;
        public static int md_theme_light_primary_fixed_dim_default_bittersweet = 2131101920;
        public static int md_theme_light_primary_fixed_dim_default_brown = 2131101921;
        public static int md_theme_light_primary_fixed_dim_default_facebookblue = 2131101922;
        public static int md_theme_light_primary_fixed_dim_default_french_rose = 2131101923;
        public static int md_theme_light_primary_fixed_dim_default_green = 2131101924;
        public static int md_theme_light_primary_fixed_dim_default_maroon = 2131101925;
        public static int md_theme_light_primary_fixed_dim_default_midnight_indigo = 2131101926;
        public static int md_theme_light_primary_fixed_dim_default_mustard = 2131101927;
        public static int md_theme_light_primary_fixed_dim_default_navy_blue = 2131101928;
        public static int md_theme_light_primary_fixed_dim_default_olivegreen = 2131101929;
        public static int md_theme_light_primary_fixed_dim_default_onion = 2131101930;
        public static int md_theme_light_primary_fixed_dim_default_orange = 2131101931;
        public static int md_theme_light_primary_fixed_dim_default_parrotgreen = 2131101932;
        public static int md_theme_light_primary_fixed_dim_default_pavlova = 2131101933;
        public static int md_theme_light_primary_fixed_dim_default_peacockBlue = 2131101934;
        public static int md_theme_light_primary_fixed_dim_default_pink = 2131101935;
        public static int md_theme_light_primary_fixed_dim_default_purple = 2131101936;
        public static int md_theme_light_primary_fixed_dim_default_red = 2131101937;
        public static int md_theme_light_primary_fixed_dim_default_rosegold = 2131101938;
        public static int md_theme_light_primary_fixed_dim_default_rustic_bronze = 2131101939;
        public static int md_theme_light_primary_fixed_dim_default_salmon = 2131101940;
        public static int md_theme_light_primary_fixed_dim_default_seagreen = 2131101941;
        public static int md_theme_light_primary_fixed_dim_default_slate_green = 2131101942;
        public static int md_theme_light_primary_fixed_green = 2131101943;
        public static int md_theme_light_primary_french_rose = 2131101944;
        public static int md_theme_light_primary_green = 2131101945;
        public static int md_theme_light_primary_maroon = 2131101946;
        public static int md_theme_light_primary_midnight_indigo = 2131101947;
        public static int md_theme_light_primary_mustard = 2131101948;
        public static int md_theme_light_primary_navy_blue = 2131101949;
        public static int md_theme_light_primary_olivegreen = 2131101950;
        public static int md_theme_light_primary_onion = 2131101951;
        public static int md_theme_light_primary_orange = 2131101952;
        public static int md_theme_light_primary_parrotgreen = 2131101953;
        public static int md_theme_light_primary_pavlova = 2131101954;
        public static int md_theme_light_primary_peacockBlue = 2131101955;
        public static int md_theme_light_primary_pink = 2131101956;
        public static int md_theme_light_primary_purple = 2131101957;
        public static int md_theme_light_primary_red = 2131101958;
        public static int md_theme_light_primary_rosegold = 2131101959;
        public static int md_theme_light_primary_rustic_bronze = 2131101960;
        public static int md_theme_light_primary_salmon = 2131101961;
        public static int md_theme_light_primary_seagreen = 2131101962;
        public static int md_theme_light_primary_slate_green = 2131101963;
        public static int md_theme_light_scrim_bittersweet = 2131101964;
        public static int md_theme_light_scrim_brown = 2131101965;
        public static int md_theme_light_scrim_default = 2131101966;
        public static int md_theme_light_scrim_facebookblue = 2131101967;
        public static int md_theme_light_scrim_french_rose = 2131101968;
        public static int md_theme_light_scrim_green = 2131101969;
        public static int md_theme_light_scrim_maroon = 2131101970;
        public static int md_theme_light_scrim_midnight_indigo = 2131101971;
        public static int md_theme_light_scrim_mustard = 2131101972;
        public static int md_theme_light_scrim_navy_blue = 2131101973;
        public static int md_theme_light_scrim_olivegreen = 2131101974;
        public static int md_theme_light_scrim_onion = 2131101975;
        public static int md_theme_light_scrim_orange = 2131101976;
        public static int md_theme_light_scrim_parrotgreen = 2131101977;
        public static int md_theme_light_scrim_pavlova = 2131101978;
        public static int md_theme_light_scrim_peacockBlue = 2131101979;
        public static int md_theme_light_scrim_pink = 2131101980;
        public static int md_theme_light_scrim_purple = 2131101981;
        public static int md_theme_light_scrim_red = 2131101982;
        public static int md_theme_light_scrim_rosegold = 2131101983;
        public static int md_theme_light_scrim_rustic_bronze = 2131101984;
        public static int md_theme_light_scrim_salmon = 2131101985;
        public static int md_theme_light_scrim_seagreen = 2131101986;
        public static int md_theme_light_scrim_slate_green = 2131101987;
        public static int md_theme_light_secondaryContainer_bittersweet = 2131101988;
        public static int md_theme_light_secondaryContainer_brown = 2131101989;
        public static int md_theme_light_secondaryContainer_default = 2131101990;
        public static int md_theme_light_secondaryContainer_facebookblue = 2131101991;
        public static int md_theme_light_secondaryContainer_french_rose = 2131101992;
        public static int md_theme_light_secondaryContainer_green = 2131101993;
        public static int md_theme_light_secondaryContainer_maroon = 2131101994;
        public static int md_theme_light_secondaryContainer_midnight_indigo = 2131101995;
        public static int md_theme_light_secondaryContainer_mustard = 2131101996;
        public static int md_theme_light_secondaryContainer_navy_blue = 2131101997;
        public static int md_theme_light_secondaryContainer_olivegreen = 2131101998;
        public static int md_theme_light_secondaryContainer_onion = 2131101999;
        public static int md_theme_light_secondaryContainer_orange = 2131102000;
        public static int md_theme_light_secondaryContainer_parrotgreen = 2131102001;
        public static int md_theme_light_secondaryContainer_pavlova = 2131102002;
        public static int md_theme_light_secondaryContainer_peacockBlue = 2131102003;
        public static int md_theme_light_secondaryContainer_pink = 2131102004;
        public static int md_theme_light_secondaryContainer_purple = 2131102005;
        public static int md_theme_light_secondaryContainer_red = 2131102006;
        public static int md_theme_light_secondaryContainer_rosegold = 2131102007;
        public static int md_theme_light_secondaryContainer_rustic_bronze = 2131102008;
        public static int md_theme_light_secondaryContainer_salmon = 2131102009;
        public static int md_theme_light_secondaryContainer_seagreen = 2131102010;
        public static int md_theme_light_secondaryContainer_slate_green = 2131102011;
        /**
         * The bare "secondary_95" name is this role's base entry, and no "secondary_95_default"
         * exists. A lookup that appends "_default" to every role would not find it here.
         */
        public static int md_theme_light_secondary_95 = 2131102012;
        public static int md_theme_light_secondary_95_bittersweet = 2131102013;
        public static int md_theme_light_secondary_95_brown = 2131102014;
        public static int md_theme_light_secondary_95_facebookblue = 2131102015;
        public static int md_theme_light_secondary_95_french_rose = 2131102016;
        public static int md_theme_light_secondary_95_green = 2131102017;
        public static int md_theme_light_secondary_95_maroon = 2131102018;
        public static int md_theme_light_secondary_95_midnight_indigo = 2131102019;
        public static int md_theme_light_secondary_95_mustard = 2131102020;
        public static int md_theme_light_secondary_95_navy_blue = 2131102021;
        public static int md_theme_light_secondary_95_olivegreen = 2131102022;
        public static int md_theme_light_secondary_95_onion = 2131102023;
        public static int md_theme_light_secondary_95_orange = 2131102024;
        public static int md_theme_light_secondary_95_parrotgreen = 2131102025;
        public static int md_theme_light_secondary_95_pavlova = 2131102026;
        public static int md_theme_light_secondary_95_peacockBlue = 2131102027;
        public static int md_theme_light_secondary_95_pink = 2131102028;
        public static int md_theme_light_secondary_95_purple = 2131102029;
        public static int md_theme_light_secondary_95_red = 2131102030;
        public static int md_theme_light_secondary_95_rosegold = 2131102031;
        public static int md_theme_light_secondary_95_rustic_bronze = 2131102032;
        public static int md_theme_light_secondary_95_salmon = 2131102033;
        public static int md_theme_light_secondary_95_seagreen = 2131102034;
        public static int md_theme_light_secondary_95_slate_green = 2131102035;
        public static int md_theme_light_secondary_bittersweet = 2131102036;
        public static int md_theme_light_secondary_brown = 2131102037;
        /**
         * Secondary spells its default with a "_default" suffix, as outline does, while
         * secondary_95 above does not.
         */
        public static int md_theme_light_secondary_default = 2131102038;
        public static int md_theme_light_secondary_facebookblue = 2131102039;
        public static int md_theme_light_secondary_fixed_dim_bittersweet = 2131102040;
        public static int md_theme_light_secondary_fixed_dim_brown = 2131102041;
        public static int md_theme_light_secondary_fixed_dim_default = 2131102042;
        public static int md_theme_light_secondary_fixed_dim_facebookblue = 2131102043;
        public static int md_theme_light_secondary_fixed_dim_french_rose = 2131102044;
        public static int md_theme_light_secondary_fixed_dim_green = 2131102045;
        public static int md_theme_light_secondary_fixed_dim_maroon = 2131102046;
        public static int md_theme_light_secondary_fixed_dim_midnight_indigo = 2131102047;
        public static int md_theme_light_secondary_fixed_dim_mustard = 2131102048;
        public static int md_theme_light_secondary_fixed_dim_navy_blue = 2131102049;
        public static int md_theme_light_secondary_fixed_dim_olivegreen = 2131102050;
        public static int md_theme_light_secondary_fixed_dim_onion = 2131102051;
        public static int md_theme_light_secondary_fixed_dim_orange = 2131102052;
        public static int md_theme_light_secondary_fixed_dim_parrotgreen = 2131102053;
        public static int md_theme_light_secondary_fixed_dim_pavlova = 2131102054;
        public static int md_theme_light_secondary_fixed_dim_peacockBlue = 2131102055;
        public static int md_theme_light_secondary_fixed_dim_pink = 2131102056;
        public static int md_theme_light_secondary_fixed_dim_purple = 2131102057;
        public static int md_theme_light_secondary_fixed_dim_red = 2131102058;
        public static int md_theme_light_secondary_fixed_dim_rosegold = 2131102059;
        public static int md_theme_light_secondary_fixed_dim_rustic_bronze = 2131102060;
        public static int md_theme_light_secondary_fixed_dim_salmon = 2131102061;
        public static int md_theme_light_secondary_fixed_dim_seagreen = 2131102062;
        public static int md_theme_light_secondary_fixed_dim_slate_green = 2131102063;
        public static int md_theme_light_secondary_french_rose = 2131102064;
        public static int md_theme_light_secondary_green = 2131102065;
        public static int md_theme_light_secondary_maroon = 2131102066;
        public static int md_theme_light_secondary_midnight_indigo = 2131102067;
        public static int md_theme_light_secondary_mustard = 2131102068;
        public static int md_theme_light_secondary_navy_blue = 2131102069;
        public static int md_theme_light_secondary_olivegreen = 2131102070;
        public static int md_theme_light_secondary_onion = 2131102071;
        public static int md_theme_light_secondary_orange = 2131102072;
        public static int md_theme_light_secondary_parrotgreen = 2131102073;
        public static int md_theme_light_secondary_pavlova = 2131102074;
        public static int md_theme_light_secondary_peacockBlue = 2131102075;
        public static int md_theme_light_secondary_pink = 2131102076;
        public static int md_theme_light_secondary_purple = 2131102077;
        public static int md_theme_light_secondary_red = 2131102078;
        public static int md_theme_light_secondary_rosegold = 2131102079;
        public static int md_theme_light_secondary_rustic_bronze = 2131102080;
        public static int md_theme_light_secondary_salmon = 2131102081;
        public static int md_theme_light_secondary_seagreen = 2131102082;
        public static int md_theme_light_secondary_slate_green = 2131102083;
        public static int md_theme_light_shadow_bittersweet = 2131102084;
        public static int md_theme_light_shadow_brown = 2131102085;
        public static int md_theme_light_shadow_default = 2131102086;
        public static int md_theme_light_shadow_facebookblue = 2131102087;
        public static int md_theme_light_shadow_french_rose = 2131102088;
        public static int md_theme_light_shadow_green = 2131102089;
        public static int md_theme_light_shadow_maroon = 2131102090;
        public static int md_theme_light_shadow_midnight_indigo = 2131102091;
        public static int md_theme_light_shadow_mustard = 2131102092;
        public static int md_theme_light_shadow_navy_blue = 2131102093;
        public static int md_theme_light_shadow_olivegreen = 2131102094;
        public static int md_theme_light_shadow_onion = 2131102095;
        public static int md_theme_light_shadow_orange = 2131102096;
        public static int md_theme_light_shadow_parrotgreen = 2131102097;
        public static int md_theme_light_shadow_pavlova = 2131102098;
        public static int md_theme_light_shadow_peacockBlue = 2131102099;
        public static int md_theme_light_shadow_pink = 2131102100;
        public static int md_theme_light_shadow_purple = 2131102101;
        public static int md_theme_light_shadow_red = 2131102102;
        public static int md_theme_light_shadow_rosegold = 2131102103;
        public static int md_theme_light_shadow_rustic_bronze = 2131102104;
        public static int md_theme_light_shadow_salmon = 2131102105;
        public static int md_theme_light_shadow_seagreen = 2131102106;
        public static int md_theme_light_shadow_slate_green = 2131102107;
        public static int md_theme_light_surfaceTint_bittersweet = 2131102108;
        public static int md_theme_light_surfaceTint_brown = 2131102109;
        public static int md_theme_light_surfaceTint_default = 2131102110;
        public static int md_theme_light_surfaceTint_facebookblue = 2131102111;
        public static int md_theme_light_surfaceTint_french_rose = 2131102112;
        public static int md_theme_light_surfaceTint_green = 2131102113;
        public static int md_theme_light_surfaceTint_maroon = 2131102114;
        public static int md_theme_light_surfaceTint_midnight_indigo = 2131102115;
        public static int md_theme_light_surfaceTint_mustard = 2131102116;
        public static int md_theme_light_surfaceTint_navy_blue = 2131102117;
        public static int md_theme_light_surfaceTint_olivegreen = 2131102118;
        public static int md_theme_light_surfaceTint_onion = 2131102119;
        public static int md_theme_light_surfaceTint_orange = 2131102120;
        public static int md_theme_light_surfaceTint_parrotgreen = 2131102121;
        public static int md_theme_light_surfaceTint_pavlova = 2131102122;
        public static int md_theme_light_surfaceTint_peacockBlue = 2131102123;
        public static int md_theme_light_surfaceTint_pink = 2131102124;
        public static int md_theme_light_surfaceTint_purple = 2131102125;
        public static int md_theme_light_surfaceTint_red = 2131102126;
        public static int md_theme_light_surfaceTint_rosegold = 2131102127;
        public static int md_theme_light_surfaceTint_rustic_bronze = 2131102128;
        public static int md_theme_light_surfaceTint_salmon = 2131102129;
        public static int md_theme_light_surfaceTint_seagreen = 2131102130;
        public static int md_theme_light_surfaceTint_slate_green = 2131102131;
        public static int md_theme_light_surfaceVariant_bittersweet = 2131102132;
        public static int md_theme_light_surfaceVariant_brown = 2131102133;
        public static int md_theme_light_surfaceVariant_default = 2131102134;
        public static int md_theme_light_surfaceVariant_facebookblue = 2131102135;
        public static int md_theme_light_surfaceVariant_french_rose = 2131102136;
        public static int md_theme_light_surfaceVariant_green = 2131102137;
    /**
     * Fields here are public static but not final, so they are not constant expressions: they
     * cannot be used as switch case labels or annotation values, and every use reads the field at
     * run time. Any code can also reassign them, so nothing here guards an id against being
     * changed after class load.
     */
    // Resource identifiers of the app, grouped into nested color, dimen and drawable classes.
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
    /* Maps drawable resource names to their integer ids. */
    /**
 * Holds the app's resource ids as plain Java ints, grouped in nested classes named after Android
 * resource types. The class is final, so it cannot be subclassed, but it has no private
 * constructor, so it can still be instantiated.
 */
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
    /**
     * Drawable ids. Each field is public static but not final, so it is not a compile-time
     * constant. It cannot be used as a case label in a switch, and callers read its current value
     * at run time. Any code may reassign it, and every reader in the process then sees the new
     * value.
     */
    // Resource identifier constants for drawables, fonts and view ids.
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
	/**
	 * Each field is an int id for one view, and every value in this table is distinct. The fields
	 * are static but not final, so they are not constant expressions. They can't be case labels in
	 * a switch, the compiler won't inline them into other classes, and a run-time reassignment is
	 * seen by every reader.
	 */
    /**
 * Final holder for integer resource ids. It keeps no state of its own and cannot be subclassed.
 */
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
    /**
     * These fields are public static int but not final, so they are not constant expressions. They
     * cannot be used as case labels in a switch, and other classes read them at run time instead
     * of copying the number in when compiled. Any code can reassign one, and every reader in the
     * process then sees the new value.
     */
    /**
 * Holds only the nested id table. Every member is static, so nothing here needs an instance.
 * Because the class is final, the table cannot be extended by subclassing.
 */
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
    /**
     * None of these fields is final, so an assignment anywhere changes the value for every reader.
     * They are also not compile-time constants, so they cannot be used as switch case labels and
     * must be compared with if/else instead. Fields are declared in ASCII order of name, with
     * uppercase letters before the underscore and the underscore before lowercase letters. Values
     * rise strictly in the same order, so no two fields share a value.
     */
    /**
 * Holds only static members. Being final, it cannot be subclassed, but nothing here stops an
 * instance from being created.
 */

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
  /**
   * Values here rise with each field in declaration order, from 2131429840 to 2131429885. They sit
   * well below the 2131492944 that starts the next group, so an id value can never equal an
   * integer or layout value.
   */
    /**
 * Each nested class holds one group of int values, and no value is repeated within a group or
 * across groups, so any int names at most one field. Comparisons have to go through the field
 * names, because the numbers carry no meaning that this code defines.
 */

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

  /**
   * Every id here follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte
   * and an entry index. For example, 2131755008 is 0x7F100000, which is package 0x7F, type 0x10,
   * entry 0. All fields of one nested class share the same type byte, and that byte differs
   * between classes. So pass an id only to the lookup method for its own resource type, never a
   * menu id to a string getter.
   */
    // Android resource identifiers, grouped into nested classes by resource type.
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
    /**
     * String resource ids, read as AppResources.string.name. The fields are static but not final,
     * so they are not compile-time constants. They cannot be used as switch case labels or
     * annotation values, and an assignment anywhere changes the value every later reader in the
     * process sees. Each value has to match the id the compiled resource table holds for that
     * name; otherwise a lookup gets some other entry's text or finds no entry at all.
     */
    /**
 * Resource identifiers used by the app.
 */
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
    /**
     * Holder for string resource ids only; the private constructor below keeps it from being
     * instantiated, and the same holds for every nested class here.
     */
    // Generated resource identifiers for strings, styles, styleables, transitions and XML files.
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
