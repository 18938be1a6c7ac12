package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.pojo.VodInfoPojo

/**
 * The panel's get_vod_info answer; only its info part is read.
 */
class VodInfoCallback {
    @Expose
    @SerializedName("info")
    var info: VodInfoPojo? = null
}
