package com.talvivex.infinitytvboxapp.utils

import android.content.Context

/** Reads the app's settings file; a key that was never stored reads as null. */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)
}

/** Keys of values kept in [Preferences]. */
object AppData {
    const val UPDATE_INFO_PIN = "update_info_pin"
}
