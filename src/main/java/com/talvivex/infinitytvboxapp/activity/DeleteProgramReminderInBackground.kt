/*
 * Deletes one reminder row from the database, then rereads the upcoming reminders and hands that
 * list to EpgReminderRepository; any exception is swallowed.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.utils.Common

internal fun ViewProgramRemindersActivity.deleteProgramReminderInBackground(
    context: Context,
    selectedItem: EPGReminderProgramModel
) {
    try {
        val userID = Common.getUserID(context)
        // The row is matched on user, channel, program, start time and remind-before minutes
        // together.
        Common.getLiveStreamDBHandler()?.deleteReminder(userID, selectedItem.channelID, selectedItem.programID, selectedItem.startTime, selectedItem.remindBeforeMinutes)
        val allReminders =
            Common.getLiveStreamDBHandler()?.getAllEPGProgramReminders("upcoming", Common.getUserID(this)) ?: arrayListOf()
        EpgReminderRepository.updateUpcomingEPGRemindersListOnBGThread(allReminders)
    } catch (_: Exception) {
    }
}
