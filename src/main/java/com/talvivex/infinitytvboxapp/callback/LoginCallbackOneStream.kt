/*
 * Maps the one-stream user-info answer into userInfo and serverInfo, each null when its camelCase
 * key is absent. Compared with the panel login, it carries a message and a list of output formats
 * but no password or server address.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream user-info answer: the account and the server's time zone.
 */
class LoginCallbackOneStream {
    @Expose
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null

    @Expose
    @SerializedName("serverInfo")
    var serverInfo: ServerInfo? = null

    class UserInfo {
        @Expose
        @SerializedName("username")
        var username: String? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("auth")
        var auth: Int? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        @Expose
        @SerializedName("expireAt")
        var expireAt: String? = null

        @Expose
        @SerializedName("activeConnections")
        var activeConnections: String? = null

        @Expose
        @SerializedName("createdAt")
        var createdAt: String? = null

        @Expose
        @SerializedName("maxConnections")
        var maxConnections: String? = null

        /**
         * Must be a JSON array of strings; an absent key leaves null rather than an empty list.
         */
        @Expose
        @SerializedName("allowedOutputFormats")
        var allowedOutputFormats: List<String>? = null
    }

    /**
     * Only the time zone is read from the server part; Gson ignores any other keys in it.
     */
    class ServerInfo {
        @Expose
        @SerializedName("timeZone")
        var timeZone: String? = null
    }
}
