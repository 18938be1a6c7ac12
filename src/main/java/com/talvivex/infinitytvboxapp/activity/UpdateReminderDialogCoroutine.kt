/*
 * Changes the lead time of an existing program reminder in two phases: database work on the IO
 * dispatcher, then UI work on the main dispatcher. The IO phase looks for a reminder that already
 * has the new lead time. If there is none, it deletes the row stored under the old lead time,
 * inserts a replacement, pushes the refreshed upcoming list into EpgReminderRepository and reads
 * the new row back. Local variables carry these results across the dispatcher switch. The main
 * phase then schedules the reminder, replaces the adapter row at indexPosition and closes the
 * dialog, or reports a duplicate.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGProgramReminderScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun updateReminderDialogCoroutine(
    activity: ViewProgramRemindersActivity,
    userID: Int,
    selectedItem: EPGReminderProgramModel,
    remindMeBefore: Int,
    selectedHoursMinutesAsString: String,
    triggerAt: String,
    indexPosition: Int,
) {
    // Stays "0" when the handler is null or returns no active EPG source.
    var source_ref_id = "0"
    var isReminderAlreadyAvailable = false
    var reminderModelFromDB: EPGReminderProgramModel? = null
    var updateFailed = false
    val status = "Upcoming"

    // Replace the old reminder in the database off the main thread
    withContext(Dispatchers.IO) {
        try {
            val activeEPGSourceArrayList = Common.liveStreamDBHandler?.activeEPGSource
            if (!activeEPGSourceArrayList.isNullOrEmpty()) {
                // When several sources are active, only the first one's id is stored with the
                // reminder.
                source_ref_id = activeEPGSourceArrayList[0].idAuto.toString()
            }
            // The check uses the new remindMeBefore, so picking the lead time already stored (10
            // minutes on a reminder already set to 10) counts as existing. In that case the
            // database is left untouched. A null handler yields false.
            isReminderAlreadyAvailable =
                Common.liveStreamDBHandler?.checkIfReminderAlreadyExistsInDB(
                    userID,
                    selectedItem.channelID,
                    selectedItem.programID,
                    selectedItem.startTime,
                    remindMeBefore
                ) ?: false
            if (!isReminderAlreadyAvailable) {
                // The delete is keyed on the item's old remindBeforeMinutes, so it removes the row
                // being replaced before the row with the new lead time is inserted.
                Common.liveStreamDBHandler?.deleteReminder(
                    userID,
                    selectedItem.channelID,
                    selectedItem.programID, selectedItem.startTime,
                    selectedItem.remindBeforeMinutes
                )
                delay(50L)
                try {
                    Common.liveStreamDBHandler?.insertReminder(
                        selectedItem.programID,
                        selectedItem.channelID,
                        selectedItem.programTitle,
                        selectedItem.description,
                        selectedItem.channelName,
                        selectedItem.startTime, remindMeBefore,
                        source_ref_id,
                        selectedHoursMinutesAsString,
                        selectedItem.streamID,
                        selectedItem.categoryID,
                        status,
                        selectedItem.streamIcon,
                        triggerAt, "active"
                    )
                    // The list is read after the insert so the repository receives one that
                    // includes the new row.
                    val remindersList = Common.liveStreamDBHandler?.getAllEPGProgramReminders(
                        status,
                        userID
                    ) ?: arrayListOf()
                    EpgReminderRepository.updateUpcomingEPGRemindersListOnBGThread(remindersList)
                    // The read-back uses the item's stored userID string, parsed through
                    // parseIntZero, rather than the userID parameter.
                    reminderModelFromDB =
                        Common.liveStreamDBHandler?.getReminder(
                            Common.parseIntZero(selectedItem.userID ?: ""),
                            selectedItem.channelID, selectedItem.programID,
                            selectedItem.startTime, remindMeBefore
                        )
                } catch (e: Exception) {
                    updateFailed = true
                }
            }
        } catch (e: Exception) {
            updateFailed = true
        }
    }

    // Exceptions in the IO block set updateFailed, so this success branch is skipped after a
    // failed insert.
    withContext(Dispatchers.Main) {
        // On failure the dialog stays open and no toast is shown.
        if (updateFailed) return@withContext
        if (!isReminderAlreadyAvailable) {
            try {
                // The scheduled model pairs the original startTime with the new remindMeBefore,
                // built from the arguments rather than from the database row.
                val reminderModel =
                    EPGReminderProgramModel(
                        selectedItem.programID,
                        selectedItem.channelID,
                        selectedItem.programTitle,
                        selectedItem.channelName,
                        selectedItem.description,
                        startTime = selectedItem.startTime,
                        remindBeforeMinutes = remindMeBefore,
                        userID.toString(),
                        source_ref_id, selectedItem.streamID,
                        selectedItem.categoryID,
                        0L,
                        status
                    )
                EPGProgramReminderScheduler.schedule(activity, reminderModel)
                // reminderModelFromDB is null if the lookup found nothing.
                activity.upcomingProgramRemindersAdapter?.updateItemAt(
                    indexPosition,
                    reminderModelFromDB
                )
                Common.showToast(
                    activity,
                    activity.getString(R.string.reminder_updated_successfully)
                )
            } catch (e: Exception) {
            }
            // This sits outside the try, so the dialog closes even if scheduling or the adapter
            // update threw.
            activity.dismissReminderDialog()
        } else {
            // The duplicate branch does not dismiss the dialog, so the user can pick another lead
            // time.
            Common.showToast(
                activity,
                activity.getString(R.string.reminder_already_exists)
            )
        }
    }
}
