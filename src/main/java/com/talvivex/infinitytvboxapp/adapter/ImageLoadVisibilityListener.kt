package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Image loading listener that shows the secondary movie name when the image fails to load
 * and hides it when the image loads, unless the stream is blocked
 */
class ImageLoadVisibilityListener(
    private val isStreamBlockedOnError: Boolean,
    private val tvMovieNameSecondaryOnError: TextView?,
    private val isStreamBlockedOnSuccess: Boolean,
    private val tvMovieNameSecondaryOnSuccess: TextView?
) : ImageRequest.Listener {
    /**
     * Start and cancel leave the name's visibility unchanged.
     */
    override fun onStart(request: ImageRequest) {}
    /**
     * Once the image is shown, the secondary name is hidden, unless the stream is blocked, in
     * which case it is left as is.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isStreamBlockedOnSuccess) {
                tvMovieNameSecondaryOnSuccess?.visibility = View.GONE
            }
        } catch (e: Exception) { }
    }
    /**
     * The secondary name stands in for the image that failed; blocked streams keep their current
     * visibility.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            if (!isStreamBlockedOnError) {
                tvMovieNameSecondaryOnError?.visibility = View.VISIBLE
            }
        } catch (e: Exception) { }
    }
    override fun onCancel(request: ImageRequest) {}
}
