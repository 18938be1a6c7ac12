/*
 * Carries one programme-guide entry parsed from JSON by Gson, which fills the backing fields
 * directly, so the private setters keep the values read-only to other code.
 */
package com.talvivex.infinitytvboxapp.model

import com.google.gson.annotations.SerializedName

class EPGModel {

    /**
     * A key missing from the JSON leaves its property null.
     */
    @SerializedName("channel_id")
    var channelID: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("start")
    var start: String? = null
        private set

    @SerializedName("end")
    var end: String? = null
        private set

    /**
     * Kept as raw strings, so callers must parse them before comparing times.
     */
    @SerializedName("start_timestamp")
    var startTimestamp: String? = null
        private set

    @SerializedName("stop_timestamp")
    var stopTimestamp: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("epg_id")
    var epgID: String? = null
        private set

    @SerializedName("lang")
    var lang: String? = null
        private set
}
