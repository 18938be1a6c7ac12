/*
 * Coil listeners that toggle a secondary title beside a poster: shown when the image fails, hidden
 * when it loads, left alone for adult content. PosterRequestListener reads the adult flag from its
 * holder at callback time, while PosterRequestListener2 takes separate flags and holders for the
 * error and success paths. Start and cancel events do nothing, and any exception in a callback is
 * swallowed.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
class PosterRequestListener(private val holder: AllMoviesAdapter.ViewHolder, viewHolder: AllMoviesAdapter.ViewHolder) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    override fun onCancel(request: ImageRequest) {}
    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            // The flag is read when the request finishes, so it reflects whatever the holder holds
            // at that moment.
            if (!holder.isAdultContent) {
                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!holder.isAdultContent) {
                holder.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }
}

/**
 * Error and success may target different holders with different flags; a null holder makes its
 * callback a no-op.
 */
class PosterRequestListener2(
    private val isMovieAdultError: Boolean,
    private val holderError: ContinueWatchingMoviesSeriesAdapter.ViewHolder?,
    private val isMovieAdultSuccess: Boolean,
    private val holderSuccess: ContinueWatchingMoviesSeriesAdapter.ViewHolder?
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            if (!isMovieAdultError) {
                holderError?.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isMovieAdultSuccess) {
                holderSuccess?.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
