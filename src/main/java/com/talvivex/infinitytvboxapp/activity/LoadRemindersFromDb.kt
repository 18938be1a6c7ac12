/*
 * Sorts the current user's stored reminders into completed and upcoming lists, relabelling each
 * status from the current time. Rows are appended to allRemindersList without clearing it first,
 * and the two target lists are filled in place.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.utils.Common

internal fun ViewProgramRemindersActivity.loadRemindersFromDb(
    completedProgramRemindersList: ArrayList<EPGReminderProgramModel>,
    upcomingProgramRemindersList: ArrayList<EPGReminderProgramModel>
) {
    try {
        allRemindersList.addAll(
            Common.getLiveStreamDBHandler()?.getAllEPGProgramReminders("all", Common.getUserID(this))
                ?: arrayListOf()
        )
        val currentTime = System.currentTimeMillis()

        if (!allRemindersList.isNullOrEmpty()) {
            for (item in allRemindersList) {
                if (item == null) continue

                // A reminder already marked completed stays completed even if its start time is
                // still ahead.
                if (item.status.equals("completed", ignoreCase = true)) {
                    // contains relies on the model's equality to skip entries already listed, so
                    // repeated calls do not duplicate them.
                    if (!completedProgramRemindersList.contains(item)) completedProgramRemindersList.add(item)
                } else {
                    // With startTime 1000 and now 1500 the item becomes completed; with now 900 it
                    // becomes upcoming; equal times count as completed.
                    if (currentTime >= item.startTime) {
                        item.status = this.getString(R.string.completed)
                        if (!completedProgramRemindersList.contains(item)) completedProgramRemindersList.add(item)
                    } else {
                        item.status = this.getString(R.string.upcoming)
                        if (!upcomingProgramRemindersList.contains(item)) upcomingProgramRemindersList.add(item)
                    }
                }
            }
        }
    } catch (_: Exception) {}
}
