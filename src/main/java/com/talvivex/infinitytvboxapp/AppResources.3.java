package com.talvivex.infinitytvboxapp;

// Dark-theme colour resource ids.
public final class AppResources {
    /**
     * Every field is a public static int that is not final, so none is a compile-time constant:
     * they cannot serve as switch case labels and any code can reassign them at run time. Each
     * holds one colour resource id, and no two fields share a value.
     */
    public static final class color {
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
    }
}
