/*
 * Coil listener for a favourites popup image. It reveals the secondary title text once loading
 * ends, unless isStreamBlocked is set, and start and cancel only forward to the default listener
 * methods.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class FavoritePopupImageListener(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView
) : ImageRequest.Listener {
    override fun onStart(imageRequest: ImageRequest) {
        super.onStart(imageRequest)
    }

    /**
     * Success and error take the same step, so the title shows after either outcome.
     */
    override fun onSuccess(imageRequest: ImageRequest, result: SuccessResult) {
        super.onSuccess(imageRequest, result)
        // Exceptions from the visibility change are swallowed here and in onError.
        try {
            if (!isStreamBlocked) {
                tvMovieNameSecondary.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onError(imageRequest: ImageRequest, result: ErrorResult) {
        super.onError(imageRequest, result)
        try {
            if (!isStreamBlocked) {
                tvMovieNameSecondary.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onCancel(imageRequest: ImageRequest) {
        super.onCancel(imageRequest)
    }
}
