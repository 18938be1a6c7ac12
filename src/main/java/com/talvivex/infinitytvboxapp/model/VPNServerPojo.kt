package com.talvivex.infinitytvboxapp.model

import J3.a_2
import J3.c_2
import com.talvivex.infinitytvboxapp.pojo.VPNCredentialsPojo

/**
 * Every field starts null and stays null unless assigned.
 */
class VPNServerPojo {
    @a_2
    @c_2("credentials")
    var credentials : VPNCredentialsPojo? = null

    @a_2
    @c_2("flag")
    var flag : String? = null

    @a_2
    @c_2("id")
    var id : String? = null

    @a_2
    @c_2("ovpnfile")
    var ovpnfile : String? = null

    @a_2
    @c_2("servername")
    var servername : String? = null

    @a_2
    @c_2("servieid")
    var servieid : String? = null
}
