/*
 * Updates only the screen after a clear-all: it empties the selected tab's adapter, shows that
 * tab's empty state, closes the clear-all dialog if visible and shows a success toast.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common

internal fun ViewProgramRemindersActivity.onAllRemindersCleared() {
    if (selectedTab == TAB_TYPE_UPCOMING) {
        upcomingProgramRemindersAdapter?.removeAllItemsFromAdapter()
    } else {
        completedProgramRemindersAdapter?.removeAllItemsFromAdapter()
    }

    this.noReminderAvailable(selectedTab, true)

    if (customDialogClearAllReminders != null && customDialogClearAllReminders!!.isVisible) {
        customDialogClearAllReminders?.dismiss()
    }
    Common.showToast(this, this.getString(R.string.reminders_removed_successfully))
    this.hideDialogShadow()
}
