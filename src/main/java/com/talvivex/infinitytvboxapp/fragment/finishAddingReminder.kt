/*
 * Completes the add-reminder flow after storeReminderIfNew has reported whether the reminder was
 * new, and showAddReminderPopupWork calls it on the main dispatcher. A new reminder is built into
 * a model, handed to the scheduler and confirmed with a toast, and then the dialog is closed. An
 * existing reminder only produces a toast.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.entity.ProgramGuideSchedule
import com.talvivex.infinitytvboxapp.model.EPGEvent
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGProgramReminderScheduler

internal fun EpgFragment.finishAddingReminder(
    isReminderAlreadyExists: Boolean,
    programId: String,
    channelId: String,
    title: String,
    channelName: String,
    description: String,
    startTime: Long,
    remindMeBefore: Int,
    userID: Int,
    sourceRefId: String,
    event: ProgramGuideSchedule<EPGEvent>,
    status: String,
    context: Context
) {
    if (!isReminderAlreadyExists) {
        // Stream and category ids come straight from the event's channel and are null when it has
        // no program or channel; the user id is stored as a string.
        val reminderEntity = EPGReminderProgramModel(
            programId,
            channelId,
            title,
            channelName,
            description,
            startTime,
            remindMeBefore,
            userID.toString(),
            sourceRefId,
            event.program?.channel?.streamID,
            event.program?.channel?.catID,
            0L,
            status
        )
        EPGProgramReminderScheduler.schedule(context, reminderEntity)
        Common.showToast(
            context,
            getString(
                R.string.reminder_added_successfully
            )
        )
        dismissReminderDialog()
    } else {
        // The dialog is left open on this branch.
        Common.showToast(
            context,
            getString(
                R.string.reminder_already_exists
            )
        )
    }
}
