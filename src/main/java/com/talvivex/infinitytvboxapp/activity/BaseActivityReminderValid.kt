/*
 * Queries the shared database handler for an existing reminder.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Evaluates to null and skips the query when Common.liveStreamDBHandler is null.
 */
internal fun BaseActivity.isReminderValid(
    userid: Int,
    channelID: String,
    programID: String,
    startTime: Long,
    remindBeforeMinutes: Int
) = Common.liveStreamDBHandler?.checkIfReminderAlreadyExistsInDB(
    userid,
    channelID,
    programID,
    startTime,
    remindBeforeMinutes
)
