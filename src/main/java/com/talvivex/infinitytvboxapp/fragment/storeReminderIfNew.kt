/*
 * Stores a reminder through the live-stream database handler unless one already matches on user,
 * channel, program, start time and remind-before offset. It returns the source id used and whether
 * the reminder was already there.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.utils.Common

internal fun EpgFragment.storeReminderIfNew(
    sourceRefId: String,
    userID: Int,
    programId: String,
    channelId: String,
    title: String,
    description: String,
    channelName: String,
    selectedHoursMinutesAsString: String,
    triggerAt: String,
    startTime: Long,
    remindMeBefore: Int,
    streamId: String,
    categoryId: String,
    status: String,
    iconUrl: String
): Pair<String, Boolean> {
    val handler = Common.liveStreamDBHandler
    var sourceRefId = sourceRefId
    val series: ArrayList<EPGSourcesModel>? = handler?.activeEPGSource
    // The first active EPG source's idAuto overrides the caller's id; with a null or empty source
    // list, the passed id is kept.
    if (series != null && !series.isEmpty()) {
        sourceRefId = series.get(0).idAuto.toString()
    }
    // A null handler counts as no existing reminder, so this branch runs, every handler call is
    // skipped, and the repository gets an empty list.
    if (!(handler?.checkIfReminderAlreadyExistsInDB(
            userID, channelId, programId,
            startTime, remindMeBefore
        ) ?: false)
    ) {
        handler?.insertReminder(
            programId, channelId, title, description, channelName,
            startTime, remindMeBefore, sourceRefId, selectedHoursMinutesAsString,
            streamId, categoryId, status, iconUrl, triggerAt, "active"
        )
        // After the insert, the full list for this status and user is reloaded and pushed to the
        // repository.
        val upcomingEPGPrograms: ArrayList<EPGReminderProgramModel> = handler?.getAllEPGProgramReminders(
            status,
            userID
        ) ?: ArrayList()
        EpgReminderRepository.updateUpcomingEPGRemindersListOnBGThread(upcomingEPGPrograms)
        return Pair(sourceRefId, false)
    } else {
        return Pair(sourceRefId, true)
    }
}
