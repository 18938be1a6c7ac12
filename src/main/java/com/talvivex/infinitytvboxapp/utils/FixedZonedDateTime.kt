/*
 * Returns the current zoned date-time. On DateTimeException it falls back to the default
 * TimeZone's offset at this instant, used as a fixed ZoneOffset.
 */
package com.talvivex.infinitytvboxapp.utils

import java.util.TimeZone
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

object FixedZonedDateTime {

    fun now(): ZonedDateTime {
        return try {
            ZonedDateTime.now()
        } catch (e: DateTimeException) {
            //converts a Millisecond instant timeline to ZonedDateTime
            val currentTimeMillis = System.currentTimeMillis()
            // The fallback carries only that offset and no zone rules, so arithmetic across a
            // daylight-saving change keeps the old offset.
            ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(currentTimeMillis),
                ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(currentTimeMillis) / 1000)
            )
        }
    }
}
