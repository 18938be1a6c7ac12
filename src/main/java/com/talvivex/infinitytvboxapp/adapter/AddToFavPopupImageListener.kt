/*
 * Reacts to a Coil image load for the add-to-favourites popup by changing a secondary title view.
 * The title is shown when the image fails and hidden when it loads, unless the matching blocked
 * flag is set, in which case the view is left as it is. Start and cancel events change nothing,
 * and any exception raised while touching the view is swallowed.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AddToFavPopupImageListener(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView,
    private val isStreamBlockedSuccess: Boolean,
    private val tvMovieNameSecondarySuccess: TextView
) :
    ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {

    }

    override fun onCancel(request: ImageRequest) {

    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            if (isStreamBlocked) {
            } else {
                tvMovieNameSecondary.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (isStreamBlockedSuccess) {
            } else {
                tvMovieNameSecondarySuccess.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
