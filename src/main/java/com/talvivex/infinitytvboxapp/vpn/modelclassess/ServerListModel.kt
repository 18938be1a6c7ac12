/*
 * Holds one VPN server entry: credentials, server name, OVPN file name and path, and string flags.
 * It is Serializable, so every field must stay serializable. The set functions and the
 * authRequired and remember aliases all write into the same backing properties.
 */
package com.talvivex.infinitytvboxapp.vpn.modelclassess

import java.io.Serializable

class ServerListModel : Serializable {
    var id: Int = 0

    var vpnUserName: String = ""

    var vpnPassword: String = ""

    var serverName: String = ""

    var fileNameOVPN: String = ""

    var serverFilePath: String = ""

    /**
     * The flag is stored as text with default "0", not as a Boolean.
     */
    var isAuthRequired: String = "0"

    var isRemember: String = "0"

    var userId: String = "0"

    var flag: String = ""

    var type: String = ""

    // Setter calls and the property names without "is" that the VPN screens use.
    @JvmName("vpnUserNameAssign") fun setVpnUserName(value: String) { vpnUserName = value }
    @JvmName("vpnPasswordAssign") fun setVpnPassword(value: String) { vpnPassword = value }
    @JvmName("serverNameAssign") fun setServerName(value: String) { serverName = value }
    @JvmName("fileNameOVPNAssign") fun setFileNameOVPN(value: String) { fileNameOVPN = value }
    @JvmName("serverFilePathAssign") fun setServerFilePath(value: String) { serverFilePath = value }
    /**
     * The isAuthRequired setter already compiles to setAuthRequired, so this function and the
     * alias accessors below need other JVM names to avoid a signature clash.
     */
    @JvmName("authRequiredAssign") fun setAuthRequired(value: String) { isAuthRequired = value }
    @JvmName("rememberAssign") fun setRemember(value: String) { isRemember = value }
    @JvmName("userIdAssign") fun setUserId(value: String) { userId = value }
    @JvmName("typeAssign") fun setType(value: String) { type = value }
    var authRequired: String
        @JvmName("authRequiredProperty") get() = isAuthRequired
        @JvmName("authRequiredPropertyAssign") set(value) { isAuthRequired = value }
    var remember: String
        @JvmName("rememberProperty") get() = isRemember
        @JvmName("rememberPropertyAssign") set(value) { isRemember = value }
}
