/*
 * One movie entry of the get_vod_streams list as Gson decodes it. Each field is a nullable String
 * filled from the snake_case key in its @SerializedName, and a missing key leaves null. Gson reads
 * a JSON number given for a String field as its text, so a stream_id sent as 1024 reads as "1024".
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One movie of the panel's get_vod_streams list.
 */
class VodStreamsCallback {
    @Expose
    @SerializedName("num")
    var num: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("stream_type")
    var streamType: String? = null

    @Expose
    @SerializedName("stream_id")
    var streamId: String? = null

    @Expose
    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @Expose
    @SerializedName("rating")
    var rating: String? = null

    @Expose
    @SerializedName("tmdb")
    var tmdb: String? = null

    @Expose
    @SerializedName("added")
    var added: String? = null

    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("container_extension")
    var containerExtension: String? = null

    @Expose
    @SerializedName("custom_sid")
    var customSid: String? = null

    @Expose
    @SerializedName("direct_source")
    var directSource: String? = null

    /**
     * A JSON boolean is also read as text: "true" or "false".
     */
    @Expose
    @SerializedName("is_adult")
    var isAdult: String? = null
}
