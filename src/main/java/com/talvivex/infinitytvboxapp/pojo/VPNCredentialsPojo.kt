package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * User name and password of one VPN profile, as the panel's VPN answer gives them.
 */
class VPNCredentialsPojo {
    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null
}
