/*
 * Fills the fragment's EPG state from the database, loading channels first when none are held.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.threeten.bp.LocalDate

internal fun EpgFragment.loadEPGDataFromDB(currentDate: LocalDate) {
    try {
        if (liveListDetailAvailable.isEmpty()) {
            loadChannelsFromDB()
        }
        if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
            loadEPGFromDBAllChannels(currentDate)
        } else {
            // Pulls batches into tempMap until it holds at least Common.chunkSize entries or no
            // more data is flagged; with a chunk size of 50 and 20 new keys per batch, it stops
            // after the third batch at 60.
            while (isMoreEPGDataAvailable){
                tempMap.putAll(loadEPGFromDBWithCondition(currentDate))
                if (tempMap.isNotEmpty() && tempMap.size >= Common.chunkSize) {
                    break
                }
            }
        }
    } catch (e: Exception) {
        // loading errors are ignored
    }
}
