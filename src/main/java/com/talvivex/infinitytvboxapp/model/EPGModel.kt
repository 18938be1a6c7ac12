package com.talvivex.infinitytvboxapp.model

import J3.c_2

/**
 * Every field is nullable with a private setter, so keys absent from the data stay null and only
 * this class can assign them; all times stay as unparsed strings.
 */
class EPGModel {

    @c_2("channel_id")
    var channelID: String? = null
        private set

    @c_2("title")
    var title: String? = null
        private set

    @c_2("start")
    var start: String? = null
        private set

    @c_2("end")
    var end: String? = null
        private set

    @c_2("start_timestamp")
    var startTimestamp: String? = null
        private set

    @c_2("stop_timestamp")
    var stopTimestamp: String? = null
        private set

    @c_2("description")
    var description: String? = null
        private set

    @c_2("id")
    var id: String? = null
        private set

    @c_2("epg_id")
    var epgID: String? = null
        private set

    @c_2("lang")
    var lang: String? = null
        private set
}
