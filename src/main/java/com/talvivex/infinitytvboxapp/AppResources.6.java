package com.talvivex.infinitytvboxapp;

/**
 * Only groups nested holders of int fields. No constructor is declared, so Java supplies an
 * implicit public one. Final stops subclassing but not instantiation.
 */
public final class AppResources {

    /**
     * Every field here is a mutable static int, not a constant. None of them can serve as a case
     * label in a switch. Readers get whatever value the field holds at run time, not a copy fixed
     * into their own class. Any assignment to one of these changes it for every later reader in
     * the process.
     */
    public static final class color {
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
    }
}
