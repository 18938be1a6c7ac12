package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's APK version section: result and the version data.
 */
class GetApkVersionCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("data")
    val data: ApkVersionPreference? = null

    /**
     * Version code (a number as a string), version name and download link of the newest APK.
     */
    class ApkVersionPreference {
        @Expose
        @SerializedName("appversion")
        var appversion: String? = null

        @Expose
        @SerializedName("apkversionname")
        var apkversionname: String? = null

        @Expose
        @SerializedName("appdownloadlink")
        var appdownloadlink: String? = null
    }
}
