/*
 * Process-wide holder for a single ServerListModel, which callers read and replace.
 */
package com.talvivex.infinitytvboxapp.model

import com.talvivex.infinitytvboxapp.vpn.modelclassess.ServerListModel

object VPNSingleton {

    /**
     * Null until setProfileData is first called, so getProfileData can return null.
     */
    private var serverListModel: ServerListModel?=null

    fun getProfileData() : ServerListModel? {
        return serverListModel
    }

    fun setProfileData(serverListModel: ServerListModel?) {
        this.serverListModel = serverListModel
    }
}
