/*
 * Coil listener for one poster cell that shows the secondary title text when the poster fails to
 * load and hides it once the poster loads. Each outcome has its own adult flag and view holder,
 * and a set flag skips that change.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
class MoviePosterListener( private val isAdultOnError:Boolean,private val holderOnError: MoviePosterAdapter.PosterViewHolder, private val isAdultOnSuccess:Boolean,private val holderOnSuccess: MoviePosterAdapter.PosterViewHolder) :
    ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Any exception from touching the view is caught and dropped here, so it does not reach
        // Coil's callback.
        try {
            if (!isAdultOnError) {
                holderOnError.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!isAdultOnSuccess) {
                holderOnSuccess.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
