package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import y1.f_2
import y1.h_2
import y1.s_2

/**
 * Toggles the secondary title from the poster load result, but never for adult items.
 */
class PosterRequestListener(
    private val isMovieAdultError: Boolean,
    private val holderError: ContinueWatchingMoviesSeriesAdapter.ViewHolder?,
    private val isMovieAdultSuccess: Boolean,
    private val holderSuccess: ContinueWatchingMoviesSeriesAdapter.ViewHolder?
) : h_2.b_2 {
    override fun onStart(request: h_2) {
    }

    override fun onCancel(request: h_2) {
    }

    /**
     * No poster, so the secondary title is shown as a text fallback.
     */
    override fun onError(request: h_2, result: f_2) {
        try {
            if (!isMovieAdultError) {
                holderError?.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Poster loaded, so the secondary title is hidden again.
     */
    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!isMovieAdultSuccess) {
                holderSuccess?.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
