/*
 * Keeps one copied set of reminder extras in memory until a caller reads and clears it. saveExtras
 * ignores null or empty bundles, which leaves any earlier bundle and hasData unchanged.
 */
package com.talvivex.infinitytvboxapp.utils

import android.os.Bundle

object EPGReminderPayload {

    private var pendingBundle: Bundle? = null
    var hasData = false

    fun saveExtras(extras: Bundle?) {
        if (extras != null && extras.size() > 0) {
            pendingBundle = Bundle(extras) // clone to avoid mutation
            hasData = true
            SmartersLog.e("reminder", "bundle saved = $extras")
        }
    }

    // Property form callers use for getExtras().
    val extras: Bundle?
        @JvmName("extrasValue") get() = getExtras()

    /**
     * Returns a copy without clearing, so repeated reads see the same data until clear runs.
     */
    fun getExtras(): Bundle? {
        SmartersLog.e("reminder", "inside getExtras()")
        SmartersLog.e("reminder", "pendingBundle = $pendingBundle")
        return pendingBundle?.let { Bundle(it) }  // return copy
    }

    fun clear() {
        hasData = false
        pendingBundle = null
        SmartersLog.e("reminder", "bundle cleared")
    }
}
