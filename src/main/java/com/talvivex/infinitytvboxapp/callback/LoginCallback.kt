/*
 * Maps the login answer into two nested objects, one for the account and one for the server, each
 * left null when its key is missing. All values are text except auth, so numbers such as
 * max_connections or port arrive as strings.
 */
package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's login answer (player_api.php without action): the account and the server that
 * streams are built from.
 */
class LoginCallback {
    @Expose
    @SerializedName("user_info")
    var userLoginInfo: UserLoginInfo? = null

    @Expose
    @SerializedName("server_info")
    var serverInfo: ServerInfo? = null

    class UserLoginInfo {
        @Expose
        @SerializedName("username")
        var username: String? = null

        @Expose
        @SerializedName("password")
        var password: String? = null

        /**
         * auth is the only Int of the account. Reading it needs a null check, since an answer
         * without "auth" leaves it null.
         */
        @Expose
        @SerializedName("auth")
        var auth: Int? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        /**
         * exp_date stays a String, so a JSON number 12345 arrives as "12345" and must be parsed
         * before any comparison.
         */
        @Expose
        @SerializedName("exp_date")
        var expDate: String? = null

        @Expose
        @SerializedName("is_trial")
        var isTrial: String? = null

        @Expose
        @SerializedName("active_cons")
        var activeCons: String? = null

        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null

        @Expose
        @SerializedName("max_connections")
        var maxConnections: String? = null
    }

    class ServerInfo {
        @Expose
        @SerializedName("url")
        var url: String? = null

        @Expose
        @SerializedName("port")
        var port: String? = null

        @Expose
        @SerializedName("https_port")
        var httpsPort: String? = null

        @Expose
        @SerializedName("server_protocol")
        var serverProtocal: String? = null

        @Expose
        @SerializedName("rtmp_port")
        var rtmpPort: String? = null

        @Expose
        @SerializedName("timezone")
        var timezone: String? = null
    }
}
