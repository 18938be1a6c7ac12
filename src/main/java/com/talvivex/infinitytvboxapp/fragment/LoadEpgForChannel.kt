/*
 * Fills the fragment's EPG list for one channel from the local stream database and reports through
 * a string flag whether any entries exist. loadFullEpgData presets the flag to "false", passes it
 * in a Ref holder, and returns whatever value it holds afterwards.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

fun loadEpgForChannel(
    fragment: EpgFragment,
    currentEpgChannelID: String?,
    isEPGAvailable: Ref.ObjectRef<String>
) {
    try {
        if (currentEpgChannelID != null && currentEpgChannelID.isNotEmpty()) {
            // Entries are appended, so earlier contents of epgList stay and epgTotalCount counts
            // them too.
            fragment.epgList.addAll(
                Common.liveStreamDBHandler?.getEPG(currentEpgChannelID) ?: arrayListOf()
            )
            fragment.epgTotalCount = fragment.epgList.size

            if (fragment.epgList.isNotEmpty()) {
                isEPGAvailable.element = "true"
            }
        } else {
            isEPGAvailable.element = "false"
        }
    } catch (e: Exception) {
        isEPGAvailable.element = "false"
    }
}

// "true" once the channel's EPG is in fragment.epgList, otherwise "false".
internal fun loadFullEpgData(currentEpgChannelID: String?, fragment: EpgFragment): String {
    val isEPGAvailable = Ref.ObjectRef<String>()
    // Needed because a found channel with no entries never writes the flag.
    isEPGAvailable.element = "false"
    loadEpgForChannel(fragment, currentEpgChannelID, isEPGAvailable)
    return isEPGAvailable.element
}
