package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's announcements section: result and the list of announcements.
 */
class GetAnnouncementsSBPPanelCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("data")
    val data: ArrayList<GetAnnouncementsSBPPanelPojo>? = null

    /**
     * One announcement; seen is 0 until the user opens it, then set to 1 locally.
     */
    class GetAnnouncementsSBPPanelPojo {
        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("seen")
        var seen: Int? = null

        @Expose
        @SerializedName("createdOn")
        var createdOn: String? = null
    }
}
