package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the saved dark/light choice (Common.getNightMode, dark when nothing is saved) to the
 * whole app.
 */
object ThemeHelper {

    fun checkAndApplyDarkLightModeToApp(context: Context?) {
        val mode = if (Common.getNightMode(context)) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        // Setting the same mode again would recreate nothing, but skipping it keeps it cheap.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }
}
