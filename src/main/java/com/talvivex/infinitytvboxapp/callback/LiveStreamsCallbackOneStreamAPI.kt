/*
 * Reads the one-stream live channel list from its "content" array, with camelCase keys. Unlike the
 * snake_case entries, each Content has m3u8Link and tsLink values and no customSid or
 * directSource.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream live channel list.
 */
class LiveStreamsCallbackOneStreamAPI {
    /**
     * A missing "content" key leaves this null, not empty.
     */
    @Expose
    @SerializedName("content")
    val liveStreamsList: ArrayList<Content>? = null

    class Content {
        @Expose
        @SerializedName("num")
        var num: String? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("streamType")
        var streamType: String? = null

        @Expose
        @SerializedName("streamId")
        var streamId: String? = null

        @Expose
        @SerializedName("streamIcon")
        var streamIcon: String? = null

        @Expose
        @SerializedName("epgChannelId")
        var epgChannelId: String? = null

        @Expose
        @SerializedName("added")
        var added: String? = null

        @Expose
        @SerializedName("categoryId")
        var categoryId: String? = null

        @Expose
        @SerializedName("tvArchive")
        var tvArchive: String? = null

        @Expose
        @SerializedName("tvArchiveDuration")
        var tvArchiveDuration: String? = null

        @Expose
        @SerializedName("isAdult")
        var isAdult: String? = null

        /**
         * Both links are nullable and filled independently, so either may be null while the other
         * is set.
         */
        @Expose
        @SerializedName("m3u8Link")
        var m3u8Link: String? = null

        @Expose
        @SerializedName("tsLink")
        var tsLink: String? = null
    }
}
