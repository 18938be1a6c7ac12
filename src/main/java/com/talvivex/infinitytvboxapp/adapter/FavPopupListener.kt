/*
 * Image-request listener that shows a secondary title TextView when the image fails to load and
 * hides it when the image loads, in each case only when that path's adult-content flag is false;
 * start and cancel events do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class FavPopupListener(
    private val isAdultContentOnError: Boolean,
    private val tvMovieNameSecondaryOnError: TextView,
    private val isAdultContentOnSuccess: Boolean,
    private val tvMovieNameSecondaryOnSuccess: TextView
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Any exception thrown while changing visibility is caught and dropped.
        try {
            if (!isAdultContentOnError) {
                tvMovieNameSecondaryOnError.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The success path uses its own flag and view, which can differ from the error path's.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isAdultContentOnSuccess) {
                tvMovieNameSecondaryOnSuccess.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
