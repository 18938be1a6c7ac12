/*
 * Maps one series entry of the get_series JSON onto mutable nullable properties, with snake_case
 * keys given through @SerializedName. Any key the answer omits leaves its property null.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One series of the panel's get_series list.
 */
class GetSeriesStreamCallback {
    @Expose
    @SerializedName("num")
    var num: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("series_id")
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

    /**
     * Unlike its neighbours, the key here is camelCase "releaseDate", so only that exact key fills
     * it.
     */
    @Expose
    @SerializedName("releaseDate")
    var releaseDate: String? = null

    @Expose
    @SerializedName("last_modified")
    var lastModified: String? = null

    /**
     * String properties also accept JSON numbers, so a rating sent as 8.5 is stored as "8.5".
     */
    @Expose
    @SerializedName("rating")
    var rating: String? = null

    /**
     * Must be a JSON array of strings; a single string or an object here makes parsing fail.
     */
    @Expose
    @SerializedName("backdrop_path")
    var backdropPath: List<String>? = null

    @Expose
    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = null

    @Expose
    @SerializedName("episode_run_time")
    var episodeRunTime: String? = null

    @Expose
    @SerializedName("tmdb")
    var tmdb: String? = null

    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null
}
