package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearAllRemindersCoroutine(activity: ViewProgramRemindersActivity) {
    withContext(Dispatchers.IO) {
        clearAllRemindersInDb(activity)
    }
    // Refresh on Main only once the IO delete has finished, so the screen reflects the cleared
    // table.
    withContext(Dispatchers.Main) {
        refreshAfterClearAllReminders(activity)
    }
}
