package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.core.content.res.ResourcesCompat
import coil.load
import coil.size.Scale
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.ArrayList
import java.util.Random

/**
 * Screen showing details of a single movie, filled from a VOD info response and a cast lookup by
 * TMDB id.
 */
class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {


    var binding: ActivityMoviesInfoBinding? = null

    private var genere: String? = null
    private var movieRating: String? = null

    private var shouldShowReadMoreBtn = false

    private var duration = 0

    private var tmdb_id: String? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null


    private var videoWidth: Any? = null
    private var videoWidthCoded: Any? = null
    private var backdropPath: ArrayList<String?> = ArrayList()

    private var tmdbMovieNameFilePathFinal: String = ""

    private var finalDuration: String = ""
    private var backdropPathFinal: String = ""
    private var youtubeTrailer: String = ""
    private var movieDirector: String = ""
    private var cast: String = ""
    private var releaseDate: String = ""
    private var description: String = ""
    private var channelLayout: String = ""
    private var videoQualityName: String = ""


    private fun startMovieTitleMarquee() {

        // Posted to the UI thread so this can be called from any thread. Both axes scale to 1.1f,
        // enlarging the backdrop by 10%.
        runOnUiThread {
            binding?.ivMovieBackdrop?.visibility = View.VISIBLE
            performScaleXAnimation(1.1f, binding!!.ivMovieBackdrop)
            performScaleYAnimation(1.1f, binding!!.ivMovieBackdrop)
        }
    }

    fun hideCastAndCrewSection() {

        // Throws if binding is null, unlike the null-safe calls elsewhere.
        binding!!.rvMovieCast?.visibility = View.GONE
        binding!!.tvLblCastAndCrews?.visibility = View.GONE

    }

    private fun toggleBtnViewMoreBtnVisibility() {
        if (shouldShowReadMoreBtn) {

            binding?.btnViewMoreDescription?.visibility = View.VISIBLE

        } else {
            binding?.btnViewMoreDescription?.visibility = View.GONE
        }
    }

    /**
     * Each field is read in its own try, so one missing field neither aborts the rest nor clears
     * the value kept from an earlier response. A null callback or info only hides the cast section
     * and animates the backdrop.
     */
    private fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePath: String?) {

        if (tmdbMovieNameFilePath != null) {

            if (tmdbMovieNameFilePath.isNotEmpty()) {

                // Overwritten only by a non-empty path; otherwise the previous value stays.
                tmdbMovieNameFilePathFinal = "" + tmdbMovieNameFilePath
            }
        }

        try {

            if (vodInfoCallback == null || vodInfoCallback.info == null) {

                hideCastAndCrewSection()
                startMovieTitleMarquee()

                return
            }


            try {

                // A null width makes !! throw; the catch leaves videoWidth at its previous value,
                // which starts as null.
                videoWidth = vodInfoCallback.info?.video?.width!!
            } catch (e: Exception) {
            }

            try {

                videoWidthCoded = vodInfoCallback.info?.video?.codedWidth!!
            } catch (e: Exception) {
            }


            // Prefer the stream width; fall back to the coded width when it is missing or zero
            val videoQuality: Any? =
                if (videoWidth != null && videoWidth != 0 && videoWidth != 0.0) {
                    videoWidth
                } else if (videoWidthCoded != null && videoWidthCoded != 0 && videoWidthCoded != 0.0) {
                    videoWidthCoded
                } else {
                    null
                }

            if (videoQuality != null) {

                // Widths compare as Any, so Int 0 and Double 0.0 are checked separately above.
                // Only Double and Int set a quality name; any other type leaves the earlier name
                // in place.
                if (videoQuality is Double) {

                    videoQualityName =
                        Common.getVideoQualityName((videoQuality as Number).toDouble().toInt())

                } else if (videoQuality is Int) {

                    videoQualityName =
                        Common.getVideoQualityName((videoQuality as Number).toInt())
                }
            }

            if (videoQualityName.isNotEmpty()) {

                binding?.tvVideoQualityName?.text = videoQualityName
                binding?.tvVideoQualityName?.visibility = View.VISIBLE
            } else {

                binding?.tvVideoQualityName?.visibility = View.GONE
            }

            try {

                // A null layout leaves the earlier value, so the label may still show.
                channelLayout = vodInfoCallback.info?.audio?.channelLayout!!
            } catch (e: Exception) {
            }

            if (channelLayout.isNotEmpty()) {

                binding?.tvAudioQualityName?.text = channelLayout
                binding?.tvAudioQualityName?.visibility = View.VISIBLE
            } else {

                binding?.tvAudioQualityName?.visibility = View.GONE
            }


            try {

                duration = vodInfoCallback.info?.durationSec!!

            } catch (e: Exception) {
            }


            if (duration == 0) {
                binding?.tvMovieDuration?.text = ""
            } else {

                // Example: 5400 s gives hours 1, remainder 1800, mins 30, so "1h 30m". 2700 s
                // gives "45m".
                val hours = (duration / 3600F).toInt()
                val minutes = duration % 3600F
                try {
                    val mins: Int = Math.round(minutes / 60F)
                    finalDuration = if (hours == 0) {
                        mins.toString() + "m"
                    } else {
                        hours.toString() + "h " + mins + "m"
                    }
                } catch (e: Exception) {
                }

                binding?.tvMovieDuration?.text = finalDuration
            }

            // Visible even when the text was cleared for a zero duration.
            binding?.tvMovieDuration?.visibility = View.VISIBLE

            try {

                // A null director throws before either branch, so the labels keep their previous
                // state.
                movieDirector = vodInfoCallback.info?.director!!

                if (movieDirector.isEmpty()) {
                    binding?.tvMovieDirector?.text = ""
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = movieDirector
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

            try {

                cast = vodInfoCallback.info?.cast!!
            } catch (e: Exception) {
            }

            try {

                releaseDate = vodInfoCallback.info?.releasedate!!

                if (releaseDate.isEmpty()) {
                    releaseDate = ""
                    binding?.tvMovieReleaseDate?.text = ""
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            } catch (e: Exception) {
            }

            // The rating is taken from info only when none was set beforehand.
            if (movieRating == null || movieRating?.isEmpty() == true) {

                var ratingReceived = ""

                try {

                    ratingReceived = if (vodInfoCallback.info != null) {
                        vodInfoCallback.info!!.rating ?: ""
                    } else {
                        ""
                    }

                    if (ratingReceived.isNotEmpty()) {

                        // Show single-digit ratings with one decimal place
                        if (ratingReceived.length == 1) {
                            ratingReceived = "$ratingReceived.0"
                        }
                    }
                } catch (e: Exception) {
                }

                // An empty rating clears the text and removes the star icon.
                if (ratingReceived.isNotEmpty() && !ratingReceived.equals("0")) {
                    binding?.tvMovieRating?.text = ratingReceived
                    binding?.ivFavourite?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.favourite_yellow,
                            null
                        )
                    )

                } else {

                    binding?.tvMovieRating?.text = ""

                    binding?.ivFavourite?.setImageDrawable(null)
                }
            }

            try {

                description = vodInfoCallback.info?.plot!!

                if (description.isEmpty()) {
                    description = ""
                    binding?.tvMovieDesc?.text = ""
                    binding?.btnViewMoreDescription?.visibility = View.GONE
                } else {
                    binding?.tvMovieDesc?.text = description

                    // The read-more button is only evaluated when there is a description.
                    checkReadMoreBtnVisibility()

                }
            } catch (e: Exception) {
            }

            try {

                // A null genre becomes "", so the title is hidden rather than left stale.
                genere = vodInfoCallback.info?.genre ?: ""

                if (genere?.isEmpty() == true) {
                    genere = ""
                    binding?.tvMovieGenre?.text = ""
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genere
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

            try {

                if (vodInfoCallback.info?.backdropPath != null) {

                    // A list that is not an ArrayList throws here, and the catch skips the whole
                    // backdrop load. A null list keeps the previous backdrops.
                    backdropPath = vodInfoCallback.info?.backdropPath as ArrayList<String?>
                }

                // Pick a random backdrop when several are available
                if (backdropPath.size > 0) {


                    val random = Random()
                    val index = random.nextInt(backdropPath.size)
                    // A null entry throws here, which also skips the image load.
                    backdropPathFinal = backdropPath[index]!!
                }


                binding?.ivMovieBackdrop?.let {

                    it.load(backdropPathFinal) {
                        placeholder(AppResources.drawable.shape_default_theme_color_bg)
                        error(AppResources.drawable.shape_default_theme_color_bg)
                        fallback(AppResources.drawable.shape_default_theme_color_bg)
                        scale(Scale.FILL)
                        crossfade(750)
                        // Software bitmaps keep the decoded pixels readable by the listener,
                        // because hardware bitmaps cannot be read from the CPU.
                        allowHardware(false)
                        allowConversionToBitmap(true)
                        listener(VodInfoResponseListener())
                    }


                }
            } catch (e: Exception) {
            }



            try {

                youtubeTrailer = vodInfoCallback.info?.youTubeTrailer!!
            } catch (e: Exception) {
            }

           if (youtubeTrailer.isNotEmpty()) {
               binding?.clWatchTrailer?.visibility = View.VISIBLE
           }
           else {
               binding?.clWatchTrailer?.visibility = View.GONE
           }

            try {

                if (vodInfoCallback.info?.tmdb_id != null) {

                    // The template turns any id type into a string.
                    tmdb_id = "${vodInfoCallback.info?.tmdb_id}"
                }
            } catch (e: Exception) {
            }

            if (tmdb_id?.isNotEmpty() == true) {

                // Cast images are requested only when a TMDB id is known. Without one, the cast
                // section is hidden and the backdrop is animated straight away.
                searchMoviesPresenter?.getCastsImages(tmdb_id)
            } else {
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }

        } catch (e: Exception) {
            // Any unexpected failure ends in the same state as a missing info response.
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }
}
