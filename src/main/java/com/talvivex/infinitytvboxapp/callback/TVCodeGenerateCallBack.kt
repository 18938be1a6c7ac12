package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's answer to registering a TV code: result and the check value.
 */
class TVCodeGenerateCallBack {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("sc")
    val sc: String? = null
}
