/*
 * Reads the one-stream series list, whose entries sit in a "content" array. Each Content carries
 * the same series fields as the get_series entries, but under camelCase keys such as "seriesId"
 * and "backdropPath". A missing "content" key leaves seriesStreamsList null rather than empty, so
 * callers check for null before iterating.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream series list.
 */
class GetSeriesStreamCallbackOneStream {
    /**
     * Read-only so callers can smart-cast it after one null check; Gson still sets it through
     * reflection.
     */
    @Expose
    @SerializedName("content")
    val seriesStreamsList: ArrayList<Content>? = null

    class Content {
        @Expose
        @SerializedName("num")
        var num: String? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("seriesId")
        var seriesId: String? = null

        @Expose
        @SerializedName("cover")
        var cover: String? = null

        @Expose
        @SerializedName("plot")
        var plot: String? = null

        @Expose
        @SerializedName("cast")
        var cast: String? = null

        @Expose
        @SerializedName("director")
        var director: String? = null

        @Expose
        @SerializedName("genre")
        var genre: String? = null

        @Expose
        @SerializedName("releaseDate")
        var releaseDate: String? = null

        @Expose
        @SerializedName("lastModified")
        var lastModified: String? = null

        @Expose
        @SerializedName("rating")
        var rating: String? = null

        /**
         * Needs a JSON array of strings, not a single string.
         */
        @Expose
        @SerializedName("backdropPath")
        var backdropPath: List<String>? = null

        @Expose
        @SerializedName("youtubeTrailer")
        var youtubeTrailer: String? = null

        @Expose
        @SerializedName("episodeRunTime")
        var episodeRunTime: String? = null

        @Expose
        @SerializedName("categoryId")
        var categoryId: String? = null
    }
}
