/*
 * Callback interface whose methods each receive one panel call's parsed answer, which may be null.
 * Failures arrive through onFailed with a message. The VPN URL answer is passed as raw JSON
 * instead of a typed callback.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.callback.AddDeviceFirebaseCallback
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetLastUpdatedTimeCallback
import com.talvivex.infinitytvboxapp.callback.ReadAnnouncementFirebaseCallback

/**
 * Answers of the billing panel calls made by FirebasePresenter.
 */
interface FirebaseInterface {
    fun getAnnouncementsFirebase(body: GetAnnouncementsSBPPanelCallback?)
    fun readAnnouncementFirebase(body: ReadAnnouncementFirebaseCallback?)
    fun addDeviceFirebase(body: AddDeviceFirebaseCallback?)
    fun getLastUpdateChanges(body: GetLastUpdatedTimeCallback?)
    fun getSBPVPNUrl(jsonElement: JsonElement?)
    fun onFailed(message: String?)
}
