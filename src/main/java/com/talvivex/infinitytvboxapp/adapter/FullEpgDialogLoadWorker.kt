/*
 * Loads the programme guide for one channel into the adapter's epgList and stores the list size in
 * epgTotalCount. It reports through the shared holder whether any entries are present, and the
 * dialog loader runs it on the IO dispatcher.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

suspend fun MasterSearchAdapter.fullEpgDialogLoadWorker(
    adapter: MasterSearchAdapter,
    currentEpgChannelID: String,
    isEPGAvailable: Ref.ObjectRef<String>
) {
    try {
        // addAll appends, so entries already in epgList are kept and counted. A null handler adds
        // an empty list.
        adapter.epgList.addAll(
            Common.getLiveStreamDBHandler()?.getEPG(
                currentEpgChannelID
            ) ?: ArrayList<XMLTVProgrammePojo>()
        )
        adapter.epgTotalCount = adapter.epgList.size
        if (!adapter.epgList.isEmpty())
            isEPGAvailable.element = "true"

    } catch (e1: java.lang.Exception) {
        isEPGAvailable.element = "false"
    }

}
