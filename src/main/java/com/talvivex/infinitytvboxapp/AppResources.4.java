package com.talvivex.infinitytvboxapp;

/*
 * Colour resource identifiers, nested in the color class, for the dark and light
 * Material theme colour variants.
 */
public final class AppResources {

    /**
     * Fields are public static but not final, so they are not compile-time constants. javac reads
     * them at run time instead of inlining them, and they cannot be used as switch case labels.
     * Any code can also reassign one, and every later reader sees the new value. Each value is
     * distinct across the class, so a value maps back to exactly one name; an edited or added
     * field must keep that true.
     */
    public static final class color {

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
    }
}
