package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearAllRemindersCoroutine(activity: ViewProgramRemindersActivity) {
    withContext(Dispatchers.IO) {
        activity.clearAllRemindersInBackground()
    }
    // Refresh on Main only once the IO delete has finished, so the screen reflects the cleared
    // table.
    withContext(Dispatchers.Main) {
        refreshAfterClearAllReminders(activity)
    }
}

// The dialog and its shadow close, and the cleared tab shows its empty state.
private fun refreshAfterClearAllReminders(activity: ViewProgramRemindersActivity) {
    if (activity.customDialogClearAllReminders?.isVisible == true) {
        activity.customDialogClearAllReminders?.dismiss()
    }
    activity.hideDialogShadow()
    activity.reloadAdaptersOnReminderNotified()
}
