package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The one-stream login answer: the token later calls carry.
 */
class LoginCallbackOneStreamAuthToken {
    @Expose
    @SerializedName("token")
    var authTokenOneStream: String? = null
}
