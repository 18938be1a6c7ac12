/*
 * Maps a channel's EPG answer onto a list of listings. Each listing holds the programme text, its
 * times as strings and an archive flag.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's EPG listing of one channel (catch-up programmes).
 */
class LiveStreamsEpgCallback {
    /**
     * The element type is nullable, so a null entry in the JSON array becomes a null element that
     * callers must skip.
     */
    @Expose
    @SerializedName("epg_listings")
    var epgListingPojos: List<EpgListingPojo?>? = null

    class EpgListingPojo {
        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("start")
        var start: String? = null

        @Expose
        @SerializedName("end")
        var end: String? = null

        @Expose
        @SerializedName("description")
        var description: String? = null

        @Expose
        @SerializedName("channel_id")
        var channelId: String? = null

        @Expose
        @SerializedName("start_timestamp")
        var startTimestamp: String? = null

        @Expose
        @SerializedName("stop_timestamp")
        var stopTimestamp: String? = null

        /**
         * An Int, so a flag sent as 1 or "1" reads as 1, and an absent key gives null.
         */
        @Expose
        @SerializedName("has_archive")
        var hasArchive: Int? = null
    }
}
