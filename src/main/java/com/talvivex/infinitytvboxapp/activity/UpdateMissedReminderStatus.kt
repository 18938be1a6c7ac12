/*
 * Marks a fired program reminder as "Completed" in the local reminder store, rebuilding the
 * reminder's fields from the extras of the Intent that triggered it.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Intent
import com.talvivex.infinitytvboxapp.utils.Common

fun updateMissedReminderStatus(reminderUserID: Int, pendingIntent: Intent) {
    val liveStreamDBHandler = Common.liveStreamDBHandler
    // If Common.liveStreamDBHandler is not yet set, the call does nothing and the reminder status
    // stays unchanged.
    if (liveStreamDBHandler != null) {
        // Missing string extras fall back to empty strings and a missing REMIND_BEFORE_MINUTES
        // becomes 0, so the update never receives nulls.
        val channelId = pendingIntent.getStringExtra("CHANNEL_ID") ?: ""
        val programId = pendingIntent.getStringExtra("PROGRAM_ID") ?: ""
        val title = pendingIntent.getStringExtra("TITLE") ?: ""
        val channelName = pendingIntent.getStringExtra("CHANNEL_NAME") ?: ""
        val streamId = pendingIntent.getStringExtra("STREAM_ID") ?: ""
        val categoryId = pendingIntent.getStringExtra("CATEGORY_ID") ?: ""
        val remindBefore = pendingIntent.getIntExtra("REMIND_BEFORE_MINUTES", 0)

        // Mark the missed reminder as completed
        liveStreamDBHandler.updateProgramReminderStatus(
            reminderUserID,
            "Completed",
            channelId,
            programId,
            title,
            channelName,
            streamId,
            categoryId,
            remindBefore
        )
    }
}
