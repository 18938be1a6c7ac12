/*
 * Switches the top picks movie header between a title image and a text name, depending on how the
 * image request ends. Success hides the name and shows the image. Error does the reverse. Either
 * way, animateTitleImageOrText is called with "image" or "text" plus the genre, release date,
 * duration and name captured at construction. onStart and onCancel only defer to the defaults.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
class HomeFragmentLoadTopPicksMovieInfoListener(private val fragment: HomeFragment, private val genere: String, private val releaseDate: String, private val duration: String, private val movieName: String) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }


    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
            fragment.animateTitleImageOrText(
                "text",
                genere,
                releaseDate,
                duration,
                movieName
            )
            // The name view is marked selected one second later, on the main thread. binding is
            // read again at that point, so a null binding means nothing happens.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                fragment.binding?.movieNameTopPics?.isSelected =
                    true
            }, 1000)
        } catch (e: Exception) {

        }
    }


    override fun onStart(request: ImageRequest) {

        super.onStart(request)
    }


    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        try {
            fragment.binding?.movieNameTopPics?.visibility = View.GONE
            fragment.binding?.movieTitleImageInfo?.visibility = View.VISIBLE
            fragment.animateTitleImageOrText(
                "image",
                genere,
                releaseDate,
                duration,
                movieName
            )
        } catch (e: Exception) {

        }
    }

}
