/*
 * Coil image listener that shows a poster's secondary title when loading fails and hides it when
 * loading succeeds, unless the matching adult flag is set.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Errors use holder and isMovieAdult, while success uses holderAlt and isMovieAdultAlt, so each
 * outcome can act on a different holder.
 */
internal class PosterListener(
    private val isMovieAdult: Boolean, private val holder: SeriesPosterAdapter.PosterViewHolder,
    private val isMovieAdultAlt: Boolean,
    private val holderAlt: SeriesPosterAdapter.PosterViewHolder
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {}
    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            if (!isMovieAdult) holder.tvMovieNameSecondary?.visibility =
                View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isMovieAdultAlt) holderAlt.tvMovieNameSecondary?.visibility =
                View.GONE
        } catch (e: Exception) {
        }
    }
}
