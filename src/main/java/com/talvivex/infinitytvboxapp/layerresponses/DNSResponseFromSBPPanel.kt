package com.talvivex.infinitytvboxapp.layerresponses

/**
 * Outcome of asking the billing panel for the server address.
 */
sealed class DNSResponseFromSBPPanel {
    data class OnDNSReceivedFromPanelSuccess(val finalDNS: String) : DNSResponseFromSBPPanel()
    data class ONDNSResponseErrorFromPanel(val messageRes: Int) : DNSResponseFromSBPPanel()
}
