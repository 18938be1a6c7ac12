/*
 * Shows or hides a movie title TextView once a poster request ends. On error the title is made
 * visible, and on success it is hidden, but each only when its own blocked flag is false. Start
 * and cancel do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
/**
 * Error and success each take their own flag and view, so the two outcomes can act on different
 * title views.
 */
class MoviePosterRequestListener(
    private val isStreamBlockedForError: Boolean,
    private val tvMovieNameForError: TextView,
    private val isStreamBlockedForSuccess: Boolean,
    private val tvMovieNameForSuccess: TextView
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        try {
            if (!isStreamBlockedForError) {
                tvMovieNameForError.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isStreamBlockedForSuccess) {
                tvMovieNameForSuccess.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
