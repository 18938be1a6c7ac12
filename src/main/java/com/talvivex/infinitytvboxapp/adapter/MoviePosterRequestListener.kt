/*
 * Shows or hides a movie title TextView once a poster request ends. On error the title is made
 * visible, and on success it is hidden, but each only when its own blocked flag is false. Start
 * and cancel do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import y1.f_2
import y1.h_2
import y1.s_2

/**
 * Error and success each take their own flag and view, so the two outcomes can act on different
 * title views.
 */
class MoviePosterRequestListener(
    private val isStreamBlockedForError: Boolean,
    private val tvMovieNameForError: TextView,
    private val isStreamBlockedForSuccess: Boolean,
    private val tvMovieNameForSuccess: TextView
) : h_2.b_2 {
    override fun onStart(request: h_2) {
    }

    override fun onCancel(request: h_2) {
    }

    override fun onError(request: h_2, result: f_2) {
        try {
            if (!isStreamBlockedForError) {
                tvMovieNameForError.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!isStreamBlockedForSuccess) {
                tvMovieNameForSuccess.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
