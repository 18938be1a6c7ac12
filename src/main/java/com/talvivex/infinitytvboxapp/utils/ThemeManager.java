/*
 * Applies a theme to a Context, choosing it by a color name string.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.content.Context;

import com.talvivex.infinitytvboxapp.R;
public class ThemeManager {

    // method to set the customized Theme
    public static void setCustomizedThemes(Context activity, String colorCode) {

        // A null colorCode throws NullPointerException at this switch, and a value matching no
        // case leaves the theme as it was.
        switch (colorCode) {
            case "red":
                break;

            case "green":
                break;

            case "default":
                activity.setTheme(R.style.AppTheme);
        }
    }
}
