/*
 * Maps one live channel entry onto nullable String properties keyed by the panel's snake_case
 * names. Every value, numeric ones such as stream_id included, is kept as text.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One live channel of the panel's get_live_streams list.
 */
class LiveStreamsCallback {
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
    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @Expose
    @SerializedName("added")
    var added: String? = null

    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("custom_sid")
    var customSid: String? = null

    /**
     * tv_archive and tv_archive_duration stay Strings, so a server sending 1 and 7 gives "1" and
     * "7", which must be compared or parsed as text.
     */
    @Expose
    @SerializedName("tv_archive")
    var tvArchive: String? = null

    @Expose
    @SerializedName("direct_source")
    var directSource: String? = null

    @Expose
    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: String? = null

    @Expose
    @SerializedName("is_adult")
    var isAdult: String? = null
}
