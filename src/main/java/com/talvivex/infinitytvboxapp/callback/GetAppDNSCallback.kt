package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's DNS answer: the list of server addresses and the check value.
 */
class GetAppDNSCallback {
    @Expose
    @SerializedName("dns")
    val dns: ArrayList<String>? = null

    @Expose
    @SerializedName("sc")
    val sc: String? = null
}
