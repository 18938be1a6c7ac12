/*
 * Gson-mapped description of one VPN server: credentials, flag, ids, server name and an ovpnfile
 * value.
 */
package com.talvivex.infinitytvboxapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.pojo.VPNCredentialsPojo

class VPNServerPojo {
    @Expose
    @SerializedName("credentials")
    var credentials : VPNCredentialsPojo? = null

    @Expose
    @SerializedName("flag")
    var flag : String? = null

    @Expose
    @SerializedName("id")
    var id : String? = null

    @Expose
    @SerializedName("ovpnfile")
    var ovpnfile : String? = null

    @Expose
    @SerializedName("servername")
    var servername : String? = null

    /**
     * The JSON key is spelled servieid, the same as the field.
     */
    @Expose
    @SerializedName("servieid")
    var servieid : String? = null
}
