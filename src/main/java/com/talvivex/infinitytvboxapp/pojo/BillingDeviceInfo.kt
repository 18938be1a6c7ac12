package com.talvivex.infinitytvboxapp.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One registered device of the billing panel's device list.
 */
class BillingDeviceInfo {
    @Expose
    @SerializedName("devicename")
    var devicename: String? = null
}
