/*
 * Groups one reminder's inputs: host activity, title, channel name, formatted start time,
 * duration, live channel record, two flags and a no-argument redirect callback.
 */
package com.talvivex.infinitytvboxapp.model

import androidx.fragment.app.FragmentActivity

data class ReminderTask(
    val activity: FragmentActivity,
    val title: String,
    val channelName: String,
    val formattedTimeStart: String,
    val duration: Long,
    val liveChannelObj: LiveStreamsDBModel,
    val shouldShowWatchNowButton: Boolean,
    val isAdultChannel: Boolean,
    val onRedirect: () -> Unit
)
