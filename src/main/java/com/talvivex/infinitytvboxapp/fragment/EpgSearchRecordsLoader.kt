/*
 * Looks up EPG programs that match a search string and stores them on the search fragment. The
 * reference point is the current time, formatted in the app's configured time zone and shifted by
 * the configured offset.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.Common

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.joda.time.LocalDateTime

internal class EpgSearchRecordsLoader(
    private val fragment: MasterSearchFragment,
    private val str: String?
) {
    fun run() {
        try {
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            format.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(fragment.requireContext()))
            // The yyyyMMddHHmmss stamp is passed to getEPGSearch as the current date.
            val currentDate = format.format(
                LocalDateTime.now().toDateTime().millis
                        + Common.getTimeShiftMilliSeconds(fragment.requireContext())
            )
            // With no repo, the results become an empty list; if anything here throws, the
            // exception is swallowed and the earlier results remain.
            fragment.epgProgramsSearchResults = Common.repo?.getEPGSearch(str, currentDate) ?: arrayListOf()
        } catch (e: Exception) {
        }
    }
}
