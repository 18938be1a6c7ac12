/*
 * Immutable playlist schedule option: a displayed time and day-or-hour label, plus an optional
 * numeric amount and TimeUnit for updates, which stay 0 and null if unset.
 */
package com.talvivex.infinitytvboxapp.model

import java.util.concurrent.TimeUnit

data class PlaylistScheduleTimeModel (val time: String,
                                      val dayOrHour: String,
                                      val timeOfUpdate: Long = 0,
                                      val dayOrHourOfUpdate: TimeUnit? = null,
                                      val localisedName:String="")
