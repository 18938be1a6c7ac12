package com.talvivex.infinitytvboxapp.player

import android.net.Uri

import com.talvivex.infinitytvboxapp.utils.IJKPlayerRedirectHelper

/**
 * Resolves redirects of the stream URL for the VLC path, unless the source is device data.
 * Returns the resolved URL, or [finalUrl] unchanged when nothing was resolved.
 */
internal fun SmartersPlayerVLCCore.resolveStreamUrl(url: Uri, finalUrl: String?): String? {
    var result = finalUrl
    if (type != "devicedata") {
        // Device data plays as given. Any other source has its redirects followed, and the
        // selected stream URL is updated to the result.
        result = IJKPlayerRedirectHelper.resolve(url.toString())
        currentlySelectedStreamURL = Uri.parse(result as String)
    }
    return result
}
