/*
 * Loads EPG data for a date on the IO dispatcher, then comes back to the caller's context to call
 * setupResults, showing a loading state only on the first load.
 */
package com.talvivex.infinitytvboxapp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talvivex.infinitytvboxapp.tvGuideFiles.ProgramGuideFragment
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.threeten.bp.LocalDate

private suspend fun EpgFragment.loadAndSetupEPGInAdapter(
    isFirst: Boolean,
    currentDate: LocalDate
) {
    if (isFirst) {
        setState(ProgramGuideFragment.State.Loading)
    }
    withContext(Dispatchers.IO) {
        loadEPGDataFromDB(currentDate)
    }
    if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
        if (isMoreEPGDataAvailable) {
            setupResults(currentDate, isFirst)
        } else {
            // Both branches call setupResults, but only this one also turns on focus-change
            // listening, once no more EPG data remains.
            ProgramGuideFragment.shouldListenToFocusChangeEvent = true
            setupResults(currentDate, isFirst)
        }
    } else {
        // store tempMap to map
        if (tempMap.isNotEmpty()) {
            map.putAll(tempMap)
        }
        setupResults(currentDate, isFirst)
        tempMap.clear()
    }
}
