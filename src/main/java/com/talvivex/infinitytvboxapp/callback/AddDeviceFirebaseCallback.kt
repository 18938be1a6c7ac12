package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's answer to registering a device.
 */
class AddDeviceFirebaseCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null
}
