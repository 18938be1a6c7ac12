package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Each callback uses its own pair: onError uses the first flag and view, onSuccess the second.
 */
class ShowAddToFavPopupListener(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView,
    private val isStreamBlockedAfter: Boolean,
    private val tvMovieNameSecondaryAfter: TextView
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {}

    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) {
        try {
            // When the image fails, the secondary name is shown instead, unless the stream is
            // blocked. Exceptions are swallowed.
            if (!isStreamBlocked) tvMovieNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        try {
            if (!isStreamBlockedAfter) tvMovieNameSecondaryAfter.visibility = View.GONE
        } catch (e: Exception) {
        }
    }
}
