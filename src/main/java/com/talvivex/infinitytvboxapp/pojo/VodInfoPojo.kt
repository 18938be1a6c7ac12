/*
 * Gson maps each key named in @SerializedName onto a nullable property and leaves missing keys
 * null. The nested video and audio objects are read into the Video and Audio classes below. The
 * duration is the only number typed as one here; the ids, rating and dates stay Strings.
 */
package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The info part of the panel's get_vod_info answer. Video widths stay untyped because the panel
 * sends them as whole or decimal numbers.
 */
class VodInfoPojo {
    @Expose
    @SerializedName("tmdb_id")
    var tmdb_id: String? = null

    @Expose
    @SerializedName("youtube_trailer")
    var youTubeTrailer: String? = null

    @Expose
    @SerializedName("genre")
    var genre: String? = null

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
    @SerializedName("rating")
    var rating: String? = null

    @Expose
    @SerializedName("releasedate")
    var releasedate: String? = null

    /**
     * An Int, unlike the text fields above, and null when duration_secs is absent.
     */
    @Expose
    @SerializedName("duration_secs")
    var durationSec: Int? = null

    /**
     * A JSON array of path strings, and null when the key is absent.
     */
    @Expose
    @SerializedName("backdrop_path")
    var backdropPath: ArrayList<String>? = null

    @Expose
    @SerializedName("video")
    var video: Video? = null

    @Expose
    @SerializedName("audio")
    var audio: Audio? = null

    class Video {
        @Expose
        @SerializedName("width")
        var width: Any? = null

        @Expose
        @SerializedName("coded_width")
        var codedWidth: Any? = null
    }

    class Audio {
        @Expose
        @SerializedName("channel_layout")
        var channelLayout: String? = null
    }
}
