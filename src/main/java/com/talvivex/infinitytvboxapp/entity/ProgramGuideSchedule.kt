package com.talvivex.infinitytvboxapp.entity

import org.threeten.bp.Instant

/**
 * One cell of the program guide: a time range on a channel row, the title shown and the
 * programme behind it. Times are epoch milliseconds. isClickable is false for the filler cell
 * of a channel that has no programme on the day.
 */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isClickable: Boolean,
    val displayTitle: String?,
    val program: T?,
    val channelIndex: Int,
    val date: String
) {
    companion object {
        fun <T> createScheduleWithProgram(
            id: Long,
            startsAt: Instant,
            endsAt: Instant,
            isClickable: Boolean,
            displayTitle: String?,
            program: T,
            channelIndex: Int,
            date: String
        ): ProgramGuideSchedule<T> {
            return ProgramGuideSchedule(
                id,
                startsAt.toEpochMilli(),
                endsAt.toEpochMilli(),
                isClickable,
                displayTitle,
                program,
                channelIndex,
                date
            )
        }
    }
}
