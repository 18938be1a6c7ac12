/*
 * Cancels each upcoming reminder through EPGProgramReminderScheduler, pausing 100 ms between
 * cancels, then deletes the selected tab's reminder rows for the current user.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGProgramReminderScheduler
import kotlinx.coroutines.delay

internal suspend fun ViewProgramRemindersActivity.clearAllRemindersInBackground() {
    if (selectedTab == TAB_TYPE_UPCOMING) {
        val allPrograms =
            Common.getLiveStreamDBHandler()?.getAllEPGProgramReminders(selectedTab, Common.getUserID(this))

        allPrograms?.forEach {
            EPGProgramReminderScheduler.cancel(this, it)
            delay(100)
        }
    }
    // This runs after the cancel loop because the rows it deletes are what that loop reads.
    Common.getLiveStreamDBHandler()?.clearRemindersTable(selectedTab, Common.getUserID(this))
}
