/*
 * Rebuilds allRemindersList from the database and splits it into completed and upcoming lists by
 * the same rules as loadRemindersFromDb, but it clears allRemindersList first and waits 50 ms
 * before reading.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.delay

internal suspend fun ViewProgramRemindersActivity.reloadAdaptersOnReminderNotified(
    completedProgramRemindersList: ArrayList<EPGReminderProgramModel>,
    upcomingProgramRemindersList: ArrayList<EPGReminderProgramModel>
) {
    allRemindersList.clear()
    delay(50)
    allRemindersList.addAll(
        Common.getLiveStreamDBHandler()?.getAllEPGProgramReminders("all", Common.getUserID(this))
            ?: arrayListOf()
    )
    val currentTime = System.currentTimeMillis()

    if (!allRemindersList.isNullOrEmpty()) {
        // The two target lists are not cleared here, so their existing items remain and only
        // reminders not already present by equality are added.
        for (item in allRemindersList) {
            if (item == null) continue

            if (item.status.equals("completed", ignoreCase = true)) {
                if (!completedProgramRemindersList.contains(item)) completedProgramRemindersList.add(item)
            } else {
                // The current time being at or after startTime means started, so 1500 against a
                // start of 1000 relabels the item completed.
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
}
