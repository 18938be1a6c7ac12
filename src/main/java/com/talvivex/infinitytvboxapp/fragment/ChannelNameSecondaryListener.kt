/*
 * Coil image-request listener that acts only on a failed load, where it shows the secondary
 * channel-name TextView as a text fallback; start, cancel and success do nothing.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import android.widget.TextView

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ChannelNameSecondaryListener(
    private val tvChannelNameSecondary: TextView
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        // No-op
    }

    override fun onCancel(request: ImageRequest) {
        // No-op
    }

    // Shows the channel name text when the logo fails to load
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Any exception from changing visibility is swallowed, so this callback never throws.
        try {
            tvChannelNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * A successful load leaves the text's visibility as it was.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // No-op
    }
}
