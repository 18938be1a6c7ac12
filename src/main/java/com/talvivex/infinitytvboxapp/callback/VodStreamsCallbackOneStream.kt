/*
 * Decodes a one-stream movie list. The "content" array becomes vodStreamsList with one Content per
 * movie, and a missing array leaves the list null. Content uses camelCase keys, unlike the
 * snake_case get_vod_streams entry.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream movie list.
 */
class VodStreamsCallbackOneStream {
    @Expose
    @SerializedName("content")
    val vodStreamsList: ArrayList<Content>? = null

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
        @SerializedName("rating")
        var rating: String? = null

        @Expose
        @SerializedName("added")
        var added: String? = null

        @Expose
        @SerializedName("categoryId")
        var categoryId: String? = null

        @Expose
        @SerializedName("containerExtension")
        var containerExtension: String? = null

        @Expose
        @SerializedName("isAdult")
        var isAdult: String? = null

        /**
         * The play links stay as one undecoded string; addAllAvailableMoviesOneStreamAPI stores it
         * unchanged in the links column.
         */
        @Expose
        @SerializedName("links")
        var links: String? = null
    }
}
