/*
 * Sealed result of checking a playlist's server against the panel. One case carries the final DNS
 * and a found flag, one carries a verified playlist, and one carries an Int message reference.
 */
package com.talvivex.infinitytvboxapp.layerresponses

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel

/**
 * Outcome of checking the panel's server list against the playlist's server.
 */
sealed class DNSAvailabilityResultFromPanelResponse {
    /**
     * Bundles the final DNS with the found flag, app type, origin and playlist, so a receiver can
     * continue from this one object.
     */
    data class OnDNSResponseFromPanel(
        val currentAppType: String,
        val requestedFrom: String,
        val playlistModel: MultiUserDBModel,
        val finalDNS: String,
        val found: Boolean
    ) : DNSAvailabilityResultFromPanelResponse()

    data class OnDNSVerifiedFromPanelResponseSuccess(
        val currentAppType: String,
        val requestedFrom: String,
        val playlistModel: MultiUserDBModel
    ) : DNSAvailabilityResultFromPanelResponse()

    /**
     * Carries only an Int message reference, with no playlist attached.
     */
    data class OnDNSVerifiedFromPanelResponseFailed(val messageRes: Int) : DNSAvailabilityResultFromPanelResponse()
}
