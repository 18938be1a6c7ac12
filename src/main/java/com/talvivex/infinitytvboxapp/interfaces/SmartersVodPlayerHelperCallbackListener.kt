package com.talvivex.infinitytvboxapp.interfaces

/**
 * Requests from the VOD player helper to its screen.
 */
interface SmartersVodPlayerHelperCallbackListener {
    fun hideHeaderFooter()
}
