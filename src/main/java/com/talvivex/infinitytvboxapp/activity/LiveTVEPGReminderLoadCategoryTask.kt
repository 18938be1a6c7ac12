/*
 * Runs the reminder activity's channel-and-category loader on the calling thread and returns its
 * string.
 */
package com.talvivex.infinitytvboxapp.activity

class LiveTVEPGReminderLoadCategoryTask(private val reminder: LiveTVChannelPlayerActivityEPGReminder) {
    fun execute(): String {
        return reminder.allChannelsWithCatLeftSideAsync()
    }
}
