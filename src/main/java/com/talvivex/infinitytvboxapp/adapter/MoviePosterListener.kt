package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import y1.f_2
import y1.h_2
import y1.s_2

/**
 * onError shows the secondary title and onSuccess hides it, but only for non-adult items. Any
 * exception from the holder is swallowed.
 */
class MoviePosterListener( private val isAdultOnError:Boolean,private val holderOnError: MoviePosterAdapter.PosterViewHolder, private val isAdultOnSuccess:Boolean,private val holderOnSuccess: MoviePosterAdapter.PosterViewHolder) :
    h_2.b_2 {
    override fun onCancel(request: h_2) {
    }

    override fun onError(request: h_2, result: f_2) {
        try {
            if (!isAdultOnError) {
                holderOnError.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart(request: h_2) {
    }

    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!isAdultOnSuccess) {
                holderOnSuccess.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
