/*
 * Passes the fixed status "Completed", with the program's details, to the shared handler's
 * reminder-status update.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

/**
 * The other arguments pass through in order; a null handler skips the call and yields null.
 */
internal fun BaseActivity.updateProgramStatusInDB(
        userid: Int,
        channelID: String,
        programID: String,
        title: String,
        channelName: String,
        streamID: String,
        categoryID: String,
        remindBeforeMinutes: Int
) = Common.liveStreamDBHandler?.updateProgramReminderStatus(
        userid,
        "Completed",
        channelID,
        programID,
        title,
        channelName,
        streamID,
        categoryID,
        remindBeforeMinutes
)
