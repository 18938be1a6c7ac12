/*
 * Puts showEPGAsync's result for the channel ID into the caller's ObjectRef, or an empty map if
 * that call throws.
 */
package com.talvivex.infinitytvboxapp.fragment

import kotlin.jvm.internal.Ref

private fun LiveFragment.loadEpgFromDb(currentEpgChannelID: String, epg: Ref.ObjectRef<HashMap<*, *>>) {
    try {
        epg.element = showEPGAsync(currentEpgChannelID)
    } catch (e: Exception) {
        epg.element = HashMap<String, Any>()

    }
}
