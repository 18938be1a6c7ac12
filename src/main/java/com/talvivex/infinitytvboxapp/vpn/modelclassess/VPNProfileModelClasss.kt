/*
 * Holds a VPN profile's name, file names, path, credentials and type.
 */
package com.talvivex.infinitytvboxapp.vpn.modelclassess

class VPNProfileModelClasss{

    @JvmField
    var id: Int = 0

    var userid: Int = 0

    @JvmField
    var profilename: String = ""

    @JvmField
    var filename: String = ""

    @JvmField
    var filename1: String = ""

    @JvmField
    var filepath: String = ""

    @JvmField
    var username: String = ""

    @JvmField
    var password: String = ""

    @JvmField
    var type: String = ""

    var certificate_type: String = ""
}
