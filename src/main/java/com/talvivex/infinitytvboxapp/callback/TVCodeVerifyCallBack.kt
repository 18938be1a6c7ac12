package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's answer to a TV code check: result, check value and the playlist the code stands for
 * (its values come base64-encoded).
 */
class TVCodeVerifyCallBack {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("sc")
    val sc: String? = null

    @Expose
    @SerializedName("data")
    val data: TVCodeVerifyData? = null

    class TVCodeVerifyData {
        @Expose
        @SerializedName("username")
        var username: String? = null

        @Expose
        @SerializedName("password")
        var password: String? = null

        @Expose
        @SerializedName("anyName")
        var anyName: String? = null

        @Expose
        @SerializedName("dns")
        var dns: String? = null

        @Expose
        @SerializedName("m3ulink")
        var m3ulink: String? = null

        @Expose
        @SerializedName("type")
        var type: String? = null
    }
}
