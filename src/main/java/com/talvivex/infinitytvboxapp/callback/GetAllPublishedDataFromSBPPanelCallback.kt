package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The billing panel's published-data answer: its result, the check value and the sections it
 * bundles. Read-only fields so callers can smart-cast them after a null check.
 */
class GetAllPublishedDataFromSBPPanelCallback {
    @Expose
    @SerializedName("result")
    val result: String? = null

    @Expose
    @SerializedName("sc")
    val sc: String? = null

    @Expose
    @SerializedName("announcements")
    val announcements: GetAnnouncementsSBPPanelCallback? = null

    @Expose
    @SerializedName("lastUpdatedTime")
    val lastUpdatedTime: GetLastUpdatedTimeCallback? = null

    @Expose
    @SerializedName("apkVersion")
    val apkVersion: GetApkVersionCallback? = null

    @Expose
    @SerializedName("appStoragePreferences")
    val appStoragePreferences: GetAppStoragePreferencesCallback? = null
}
