/*
 * Refreshes the shared AppConst.ePGList from the repository. The query uses the current time plus
 * the user's time shift, formatted as yyyyMMddHHmmss in the configured time zone. Any exception is
 * swallowed, which can leave the list cleared.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.joda.time.LocalDateTime

private fun LiveFragment.loadLatestEpgFromDb() {

    try {

        AppConst.ePGList.clear()

        val refTime = LocalDateTime.now().toDateTime()
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(requireContext()))
        // A null repo or a null query result both give an empty map, so no stale entries survive
        // the clear above.
        AppConst.ePGList = if(Common.repo != null ) Common.repo!!.getEPGTestingForLiveFragmentOnly(simpleDateFormat.format(Date(refTime.millis + Common.getTimeShiftMilliSeconds(requireContext())))) ?: HashMap() else HashMap ()

    } catch (e: java.lang.Exception) {

    }

}
