package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's answer to marking an announcement as read.
 */
class ReadAnnouncementFirebaseCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null
}
