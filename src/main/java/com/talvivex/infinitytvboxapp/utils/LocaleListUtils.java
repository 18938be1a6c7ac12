/*
 * Wraps the given Locale array in a new android.os.LocaleList, which keeps the array order.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {
    public static LocaleList createLocaleList(Locale[] locale) {
        return new LocaleList(locale);
    }
}
