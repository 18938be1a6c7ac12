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
    private anim() {}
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
  }
}
