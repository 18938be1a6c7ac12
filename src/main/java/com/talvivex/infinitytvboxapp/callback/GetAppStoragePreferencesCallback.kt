package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The panel's storage preference section: result and the storage mode (local or firebase).
 */
class GetAppStoragePreferencesCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("data")
    val data: AppStoragePreferences? = null

    class AppStoragePreferences {
        @Expose
        @SerializedName("mode")
        var mode: String? = null
    }
}
