package com.talvivex.infinitytvboxapp.model

/**
 * Primary-constructor defaults leave the text fields null, but the no-arg constructor sets them to
 * "", so callers must treat both as missing. Equality and hash also cover the mutable vars.
 */
data class EPGReminderProgramModel(
    // Program event ID
    val programID: String? = null,

    // Channel reference
    val channelID: String? = null,
    val programTitle: String? = null,
    val channelName: String? = null,

    // Optional description
    val description: String? = null,

    // Program start time
    val startTime: Long = 0L,

    // Reminder offset in minutes
    val remindBeforeMinutes: Int = 0,

    val userID: String? = null,

    var sourceRefID: String? = null,

    var streamID: String? = null,

    var categoryID: String? = null,

    var createdAt: Long = 0L,

    var status: String = "",

    var timeunit: String = "",

    var streamIcon: String = "",

    var triggerAT: String = "",

    var playlistStatus: String = ""
) {
    // Empty strings instead of nulls for the optional text fields
    constructor() : this("", "", "", "", "", 0L, 0, "", "", "", "", 0L, "", "", "")
}
