package com.talvivex.infinitytvboxapp.vpn.modelclassess

import java.io.Serializable

/**
 * Serializable, so any field added here must be serializable too.
 */
class ServerListModel : Serializable {
    var id: Int = 0

    var vpnUserName: String = ""

    var vpnPassword: String = ""

    var serverName: String = ""

    var fileNameOVPN: String = ""

    var serverFilePath: String = ""

    /**
     * Stored as a string, defaulting to "0".
     */
    var isAuthRequired: String = "0"

    var isRemember: String = "0"

    var userId: String = "0"

    var flag: String = ""

    var type: String = ""

}
