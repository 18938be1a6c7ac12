/*
 * Coil image-request listener that changes secondary title views based on how loading ends. A
 * failure shows one view and a success hides another, each only when its own blocked flag is
 * false; start and cancel do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class LoadImageListener(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView?,
    private val isStreamBlockedOther: Boolean,
    private val tvMovieNameSecondaryOther: TextView?,
) : ImageRequest.Listener {

    override fun onStart(imageRequest: ImageRequest) {

    }

    override fun onCancel(imageRequest: ImageRequest) {

    }

    override fun onError(imageRequest: ImageRequest, result: ErrorResult) {
        // Any exception from changing visibility is swallowed, so it never leaves the image
        // callback.
        try {
            if (!isStreamBlocked) {
                tvMovieNameSecondary?.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(imageRequest: ImageRequest, result: SuccessResult) {
        try {
            // This branch uses the Other flag and view, not the pair checked in onError.
            if (!isStreamBlockedOther) {
                tvMovieNameSecondaryOther?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
