package com.talvivex.infinitytvboxapp.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.util.ArrayList

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    private var youtubeTrailer: String = ""
    private var slide_left: Animation?=null
    private var screenNumber: Int=0
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val posterAutoScrollTime: Int = 0
    private var runnable: Runnable?=null

    var binding: FragmentHomeBinding? = null
    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Fills the slider panel from setSliderImages[index] and then re-posts runnable. index must be
     * a valid position in setSliderImages.
     */
    internal fun setSliderInfo(index: Int) {
        try {
            // Clears the previous slide's title text and logo first, so they do not stay on screen
            // while the new logo loads.
            binding?.sliderMovieTitle?.text = ""
            binding?.sliderMovieTitleImage?.setImageResource(0)
            if (setSliderImages[index].tmdbMovieNameFilePath.isNotEmpty()) {
                // The logo URL is the small TMDB base URL followed by the item's file path.
                val imageTmdbURL =
                    AppConst.TMDB_IMAGE_BASE_URL_SMALL + setSliderImages[index].tmdbMovieNameFilePath

                binding?.sliderMovieTitleImage?.let { sliderMovieTitleImage ->
                    val imageLoader = Coil.imageLoader(sliderMovieTitleImage.context)
                    val request =
                        ImageRequest.Builder(
                            sliderMovieTitleImage.context,
                        ).data(imageTmdbURL).target(sliderMovieTitleImage)
                            .scale(
                                Scale.FILL,
                            ).d(750).b(false).a(true)
                            .listener(object : ImageRequest.Listener {
                                override fun onCancel(request: ImageRequest) {
                                    super.onCancel(request)
                                }

                                override fun onError(
                                    request: ImageRequest,
                                    result: ErrorResult,
                                ) {
                                    super.onError(request, result)
                                    try {
                                        // If the logo fails to load, the plain item name is shown
                                        // in its place.
                                        binding?.sliderMovieTitleImage?.visibility = View.GONE
                                        binding?.sliderMovieTitle?.text =
                                            setSliderImages[index].name
                                        binding?.sliderMovieTitle?.visibility = View.VISIBLE
                                        binding?.sliderMovieTitle?.startAnimation(slide_left)
                                    } catch (e: Exception) {
                                    }
                                }

                                override fun onStart(request: ImageRequest) {
                                    super.onStart(request)
                                }

                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult,
                                ) {
                                    super.onSuccess(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.startAnimation(slide_left)
                                        binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                            .build()
                    // The load runs asynchronously, so the listener callbacks fire after the rest
                    // of this method has run.
                    imageLoader.enqueue(request)
                }
            } else {
                // With no logo path, the name is shown as text right away.
                binding?.sliderMovieTitleImage?.visibility = View.GONE
                binding?.sliderMovieTitle?.text = setSliderImages[index].name
                binding?.sliderMovieTitle?.visibility = View.VISIBLE
                binding?.sliderMovieTitle?.startAnimation(slide_left)
            }
        } catch (e: Exception) {
            // Any failure while setting up the logo falls back to the same text title.
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.sliderMovieTitle?.text = setSliderImages[index].name
            binding?.sliderMovieTitle?.visibility = View.VISIBLE
            binding?.sliderMovieTitle?.startAnimation(slide_left)
        }
        if (setSliderImages[index].description != null && (setSliderImages[index].description?.length ?: 0) != 0) {
            binding?.sliderMovieDescription?.text =
                setSliderImages[index].description
        } else {
            // An empty description is replaced by blank lines, so the view keeps some line height
            // instead of collapsing.
            binding?.sliderMovieDescription?.text = " \n \n \n"
        }



        binding?.sliderMovieDescription?.visibility = View.VISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE
        /*rating*/
        if (setSliderImages[index].rating != null && !setSliderImages[index].rating.equals("")) {
            // A rating of "0" is treated as having no rating, and its container is hidden.
            if (setSliderImages[index].rating == "0") {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else {
                // A one-character rating gets a decimal added, so "7" shows as "7.0"; "7.5" shows
                // unchanged.
                if (setSliderImages[index].rating?.length == 1) {
                    binding?.sliderTvRating?.text =
                        setSliderImages[index].rating + ".0"
                } else {
                    binding?.sliderTvRating?.text =
                        setSliderImages[index].rating
                }

                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            }
        } else {
            binding?.containerSliderTvRating?.visibility = View.GONE
        }
        /*duration*/
        if (setSliderImages[index].type != null && setSliderImages[index].type.equals("movies")) {
            if (setSliderImages[index].duration != null && !setSliderImages[index].duration.equals("")) {
                binding?.sliderTvDuration?.text = setSliderImages[index].duration
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvDuration?.visibility = View.GONE
            }
        } else if (setSliderImages[index].type != null && setSliderImages[index].type.equals("series")) {
            // For series, the season count replaces the duration, so 3 shows as "3 Seasons". A
            // count of zero hides the view.
            if (setSliderImages[index].seasons?.toInt() != 0) {
                binding?.sliderTvDuration?.text =
                    setSliderImages[index].seasons.toString() + " Seasons"
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvDuration?.visibility = View.GONE
            }
        }
        /*release date*/
        if (setSliderImages[index].releaseDate != null && !setSliderImages[index].releaseDate.equals("")) {
            binding?.sliderTvReleaseDate?.text =
                setSliderImages[index].releaseDate
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }
        /*genre*/
        if (setSliderImages[index].genre != null && !setSliderImages[index].genre.equals("")) {
            binding?.sliderTvGenre?.text = setSliderImages[index].genre
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }
        /*director*/
        if (setSliderImages[index].director != null && !setSliderImages[index].director.equals("")) {
            binding?.sliderTvDirector?.text = setSliderImages[index].director
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the director's space in the layout when it is
            // absent.
            binding?.sliderTvDirector?.visibility = View.INVISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE
        }
        /*video quality*/
        if (setSliderImages[index].videoQualityName != null && !setSliderImages[index].videoQualityName.equals("")) {
            binding?.tvVideoQualityName?.text =
                setSliderImages[index].videoQualityName

            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvVideoQualityName?.visibility = View.GONE
        }
        /*audio quality*/
        if (setSliderImages[index].audioQualityName != null && !setSliderImages[index].audioQualityName.equals("")) {
            binding?.tvAudioQualityName?.text =
                setSliderImages[index].audioQualityName
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the audio label's space even when it is empty.
            binding?.tvAudioQualityName?.visibility = View.INVISIBLE
        }
        /*styling*/
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)
        /*TRAILER YOUTUBE*/
        if (setSliderImages[index].youtubeTrailer == null || (setSliderImages[index].youtubeTrailer?.length ?: 0) == 0) {
            // The trailer button keeps its space when there is no trailer.
            binding?.buttonTrailer?.visibility = View.INVISIBLE
        } else {
            // Keeps this slide's trailer in the field; this only happens when the value is
            // non-empty.
            youtubeTrailer = setSliderImages[index].youtubeTrailer!!
            binding?.buttonTrailer?.visibility = View.VISIBLE
            binding?.buttonTrailer?.startAnimation(slide_left)
        }
        if (screenNumber == 1) {
            // On screen 1, focus moves to the main button after each slide change.
            binding?.button?.requestFocus()
        }
        // posterAutoScrollTime is 0, so runnable is queued to run on the next main-loop pass.
        runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
    }

}
