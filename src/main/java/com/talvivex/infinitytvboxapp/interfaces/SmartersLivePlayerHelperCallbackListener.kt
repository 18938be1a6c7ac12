package com.talvivex.infinitytvboxapp.interfaces

/**
 * Requests from the live player helper to its screen.
 */
interface SmartersLivePlayerHelperCallbackListener {
    fun currentLinkToPlayUpdated(updatedOneStreamUrl: String)
    fun hideHeaderFooter()
}
