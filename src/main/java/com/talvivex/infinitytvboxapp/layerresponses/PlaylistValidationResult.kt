/*
 * Sealed set of outcomes from a playlist login check: success, errors, a status to show, and
 * requests to fetch DNS or to store the app type or user id.
 */
package com.talvivex.infinitytvboxapp.layerresponses

import com.talvivex.infinitytvboxapp.model.PlaylistValidationSuccessParams

/**
 * Outcome of validating a playlist's login.
 */
sealed class PlaylistValidationResult {
    /**
     * A plain class rather than a data class, so two successes are equal only when they are the
     * same instance.
     */
    class OnPlaylistValidationSuccess(params: PlaylistValidationSuccessParams) : PlaylistValidationResult() {
        val playlistValidationSuccessParams: PlaylistValidationSuccessParams = params
    }

    data class OnError(val messageRes: Int) : PlaylistValidationResult()

    data class ShowPlaylistStatusExpiresStatus(val status: String) : PlaylistValidationResult()

    object FetchDNSFromPanel : PlaylistValidationResult()

    data class SetCurrentAppType(val appType: String) : PlaylistValidationResult()

    data class SetUserID(val userID: Int) : PlaylistValidationResult()

    data class magFailedToLoginMultiDNS(val urlList: ArrayList<String>?, val errorMessageRes: Int) :
        PlaylistValidationResult()
}
