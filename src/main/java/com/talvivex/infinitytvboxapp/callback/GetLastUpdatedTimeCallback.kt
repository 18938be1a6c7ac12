package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's last-updated section: result and the hours until the next request.
 */
class GetLastUpdatedTimeCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("nextRequestTime")
    val nextRequestTime: String? = null
}
