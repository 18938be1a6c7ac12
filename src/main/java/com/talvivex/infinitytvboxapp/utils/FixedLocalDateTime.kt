/*
 * Returns the current local date-time. If LocalDateTime.now throws because the default zone cannot
 * be resolved, it falls back to the fixed offset the default TimeZone reports for this instant.
 */
package com.talvivex.infinitytvboxapp.utils

import java.util.TimeZone
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object FixedLocalDateTime {

    fun now(): LocalDateTime {
        return try {
            LocalDateTime.now()
        } catch (e: DateTimeException) {
            val currentTimeMillis = System.currentTimeMillis()
            // getOffset returns milliseconds, so dividing by 1000 gives seconds; for example,
            // 19,800,000 ms becomes 19,800 s (+05:30).
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(currentTimeMillis),
                ZoneId.ofOffset("",ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(currentTimeMillis) / 1000))
            )
        }
    }
}
