/*
 * Appends one channel's EPG programmes to the adapter's list, stores the new list size as the
 * total count and reports the outcome through the shared string ref.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

class FullEpgLoader(
    private val adapter: LiveTVChannelsAdapter,
    private val currentEpgChannelID: String,
    private val isEPGAvailable: Ref.ObjectRef<String>
) {
    fun load() {
        try {
            // A null database handler adds nothing yet still reports "true"; only a thrown
            // exception sets "false".
            adapter.epgList.addAll(Common.getLiveStreamDBHandler()?.getEPG(currentEpgChannelID) ?: ArrayList<XMLTVProgrammePojo>())
            adapter.epgTotalCount = adapter.epgList.size
            isEPGAvailable.element = "true"
        } catch (e: Exception) {
            isEPGAvailable.element = "false"
        }
    }
}
