/*
 * Switches the top picks series header between a title image and seriesName as text, depending on
 * how the image request ends. It then calls animateTitleImageOrTextSeries with "image" or "text",
 * the release date and the season count. Exceptions in either branch are caught and dropped.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
class HomeFragmentLoadTopPicksSeriesInfoListener(private val fragment: HomeFragment, private val seriesName: String, private val releaseDate: String, private val seasons: String) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }


    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // The name is filled only on error, because the success path clears it.
            fragment.binding?.movieNameTopPics?.text = seriesName
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
            fragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)
            val handler = Handler(Looper.getMainLooper())
            // binding is read again after the one-second delay on the main looper, so a null
            // binding by then is skipped.
            handler.postDelayed({
                fragment.binding?.movieNameTopPics?.isSelected = true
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
            fragment.binding?.movieNameTopPics?.text = ""
            fragment.binding?.movieNameTopPics?.visibility = View.GONE
            fragment.binding?.movieTitleImageInfo?.visibility = View.VISIBLE
            fragment.animateTitleImageOrTextSeries("image", releaseDate, seasons)
        } catch (e: Exception) {

        }
    }

}
