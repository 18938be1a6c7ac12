/*
 * Handles the add-reminder submit. It builds reminder fields from the selected guide event, checks
 * and stores the reminder on the IO dispatcher, then finishes on the main dispatcher with
 * finishAddingReminder. The internal submitReminder forwards to the private worker, and two local
 * vars carry storeReminderIfNew's result across the dispatcher switch.
 */
package com.talvivex.infinitytvboxapp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import com.talvivex.infinitytvboxapp.entity.ProgramGuideSchedule
import com.talvivex.infinitytvboxapp.model.EPGEvent

private suspend fun EpgFragment.showAddReminderPopupWork(
    event: ProgramGuideSchedule<EPGEvent>,
    userID: Int,
    remindMeBefore: Int,
    selectedHoursMinutesAsString: String,
    triggerAt: String,
    context: Context
) {
    // Kept as the source id unless storeReminderIfNew finds an active EPG source.
    var sourceRefId = "0"
    var isReminderAlreadyExists = false
    val programId = event.id.toString()
    val channelId = (event.program?.channel?.channelID ?: 0).toString()
    // A missing title, description, channel id or channel name becomes the string "0"; missing
    // stream, icon and category ids become empty strings.
    val title = (event.program?.title ?: 0).toString()
    val description = (event.program?.desc ?: 0).toString()
    val channelName = (event.program?.channel?.name ?: 0).toString()
    val startTime = event.program?.start ?: 0L
    val streamId = event.program?.channel?.streamID ?: ""
    val iconUrl = event.program?.channel?.imageURL ?: ""
    val categoryId = event.program?.channel?.catID ?: ""
    val status = "Upcoming"
    withContext(Dispatchers.IO) {
        val pair = storeReminderIfNew(
            sourceRefId, userID,
            programId,
            channelId,
            title,
            description,
            channelName,
            selectedHoursMinutesAsString,
            triggerAt,
            startTime,
            remindMeBefore,
            streamId,
            categoryId,
            status,
            iconUrl
        )
        sourceRefId = pair.first
        isReminderAlreadyExists = pair.second
    }
    // The toasts and the dialog dismissal in finishAddingReminder run on the main dispatcher.
    withContext(Dispatchers.Main) {
        finishAddingReminder(
            isReminderAlreadyExists, programId, channelId,
            title, channelName, description, startTime, remindMeBefore, userID,
            sourceRefId, event, status, context
        )
    }
}

// The add-reminder dialog's submit step; the work is showAddReminderPopupWork's.
internal suspend fun submitReminder(
    event: ProgramGuideSchedule<EPGEvent>,
    userID: Int,
    remindMeBefore: Int,
    selectedHoursMinutesAsString: String,
    triggerAt: String,
    context: Context,
    fragment: EpgFragment
) = fragment.showAddReminderPopupWork(event, userID, remindMeBefore, selectedHoursMinutesAsString, triggerAt, context)
