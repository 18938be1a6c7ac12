package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter

class MoviesInfoActivity : BaseActivity(), VodInterface,
    SearchMoviesInterface {

    var streamID: String = ""

    var binding: ActivityMoviesInfoBinding? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    private var genere: String? = null
    private var tmdb_id: String? = null

    var title: String? = null
    var categoryID: String? = null
    private var movieRating: String? = null
    private var cover: String? = null
    private var isAdult: String? = null
    private var duration = 0
    private var movieURL: String? = null
    private lateinit var youtubeTrailer: String
    private lateinit var tmdbMovieNameFilePathFinal: String
    private lateinit var cast: String
    private var description: String = ""
    private lateinit var backdropPath: ArrayList<String>

    private lateinit var releaseDate: String

    /**
     * Fields that may already hold values (cover, genre, rating, adult flag, category, stream id,
     * title, URL, TMDB id) are filled from the response only when still null or empty, so earlier
     * values win. Plot, cast, director, release date and duration are taken from the response
     * every time.
     */
    private fun vodInfoResponseOneStream(
        vodInfoCallback: VODSingleStreamInfoCallback?,
        tmdbMovieNameFilePath: String?
    ) {
        // The lateinit field is assigned only for a non-empty path; reading it before any
        // assignment throws.
        if (!tmdbMovieNameFilePath.isNullOrEmpty()) {
            tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
        }
        try {
            // Each field below has its own try so one bad value does not skip the rest.
            if (vodInfoCallback?.info != null) {
                // hide movie quality
                binding?.tvVideoQualityName?.visibility = View.GONE
                binding?.tvAudioQualityName?.visibility = View.GONE

                // set movie cover
                try {
                    // A cover supplied earlier takes precedence, so loadPoster runs only when none
                    // was set.
                    if (cover.isNullOrEmpty()) {
                        val coverTemp = vodInfoCallback.info?.movieImage ?: ""
                        if (coverTemp.isNotEmpty() && coverTemp.isNotEmpty()) {
                            cover = coverTemp
                            loadPoster(coverTemp)
                        }
                    }
                } catch (ignore: Exception) {
                }
                try {
                    var backdrop = vodInfoCallback.info?.backdrop ?: ""
                    if (backdrop.isEmpty()) {
                        // This local shadows the backdropPath field, which is not assigned here.
                        // If both backdrop sources are empty, the request gets "" and the
                        // theme-colour drawable stands in.
                        val backdropPath = vodInfoCallback.info?.backdropPath ?: ArrayList()
                        if (backdropPath.isNotEmpty()) {
                            backdrop = backdropPath[0]
                        }
                    }
                    if (binding?.ivMovieBackdrop != null) {
                        val imageLoader = Coil.imageLoader(binding?.ivMovieBackdrop!!.context)
                        val request = ImageRequest.Builder(binding?.ivMovieBackdrop!!.context)
                            .data(backdrop)
                            .target(binding?.ivMovieBackdrop!!)
                            .placeholder(R.drawable.shape_default_theme_color_bg)
                            .error(R.drawable.shape_default_theme_color_bg)
                            .fallback(R.drawable.shape_default_theme_color_bg)
                            .scale(Scale.FILL)
                            .size(750)
                            .allowHardware(false)
                            .crossfade(true)
                            .listener(
                                object : ImageRequest.Listener {}
                            )

                        imageLoader.enqueue(request.build())
                    }
                } catch (ignore: Exception) {
                }
                try {
                    // This local shadows the youtubeTrailer field; only the trailer button's
                    // visibility is set here.
                    val youtubeTrailer = vodInfoCallback.info?.youtubeTrailer ?: ""
                    if (youtubeTrailer.isNotEmpty()) {
                        binding?.clWatchTrailer?.visibility = View.VISIBLE
                    } else {
                        binding?.clWatchTrailer?.visibility = View.GONE
                    }
                } catch (ignore: Exception) {
                }
                //set movie genere
                try {
                    if (genere.isNullOrEmpty()) {
                        val genereTemp = vodInfoCallback.info?.genre ?: ""
                        if (genereTemp.isNotEmpty() && genereTemp.isNotEmpty()) {
                            genere = genereTemp
                        }
                    }
                    // INVISIBLE keeps the label's layout space, so the rows around it do not
                    // shift.
                    if (genere.isNullOrEmpty()) {
                        binding?.tvMovieGenre?.text = ""
                        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieGenre?.text = genere
                        binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                    }
                } catch (ignore: Exception) {

                }
                try {
                    description = vodInfoCallback.info?.plot ?: ""
                    if (description.isEmpty()) {
                        binding?.tvMovieDesc?.text = ""
                        binding?.btnViewMoreDescription?.visibility = View.GONE
                    } else {
                        binding?.tvMovieDesc?.text = description
                        // Runs after the text is set so the check sees the new description.
                        checkReadMoreBtnVisibility()
                    }
                } catch (ignore: Exception) {

                }
                try {
                    cast = vodInfoCallback.info?.cast ?: ""
                } catch (ignore: Exception) {

                }
                try {
                    // set movie rating
                    if (movieRating.isNullOrEmpty()) {
                        val ratingTemp =
                            vodInfoCallback.info?.rating ?: ""
                        val rating =
                            if (ratingTemp.isNotEmpty() && ratingTemp.length == 1) {
                                "$ratingTemp.0"
                            } else {
                                ratingTemp
                            }

                        if (rating.isNotEmpty() && rating != "0") {
                            binding?.tvMovieRating?.text = rating


                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.favourite_yellow,
                                    null
                                )
                            )
                        } else {
                            binding?.tvMovieRating?.text = ""
                            binding?.ivFavourite?.setImageDrawable(null)
                        }
                    }
                } catch (ignore: Exception) {
                }

                try {
                    // set movie director
                    val director = vodInfoCallback.info?.director ?: ""
                    if (director.isEmpty()) {
                        binding?.tvMovieDirector?.text = ""
                        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieDirector?.text = director
                        binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set movie releaseDate
                    val releaseDate = vodInfoCallback.info?.releaseDate ?: ""
                    if (releaseDate.isEmpty()) {
                        binding?.tvMovieReleaseDate?.text = ""
                    } else {
                        binding?.tvMovieReleaseDate?.text = releaseDate
                    }
                } catch (ignore: Exception) {

                }
                try {
                    // set adult
                    if (isAdult.isNullOrEmpty()) {
                        // Any type of adult flag is kept as its string form; null becomes "" and
                        // is ignored.
                        val isAdultTemp = (vodInfoCallback.info?.isAdult ?: "").toString()
                        if (isAdultTemp.isNotEmpty()) {
                            isAdult = isAdultTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set category id
                    if (categoryID.isNullOrEmpty()) {
                        if (vodInfoCallback.info?.categories != null && vodInfoCallback.info?.categories?.isNotEmpty() == true) {
                            // Only the first category is used.
                            categoryID =
                                vodInfoCallback.info?.categories?.get(0).toString()
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set stream id
                    if (streamID.isEmpty()) {
                        val streamIDTemp = vodInfoCallback.vod?.streamID ?: ""
                        if (streamIDTemp.isNotEmpty() && streamIDTemp.isNotEmpty()) {
                            streamID = streamIDTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {
                    // set title
                    if (title.isNullOrEmpty()) {
                        val titleTempData = vodInfoCallback.vod?.name ?: ""
                        if (titleTempData.isNotEmpty() && titleTempData.isNotEmpty()) {
                            title = titleTempData
                        }
                    }

                } catch (ignore: Exception) {
                }

                try {
                    // set movie duration
                    if (vodInfoCallback.info?.durationSecs != null && vodInfoCallback.info?.durationSecs is Number) {
                        duration =
                            (vodInfoCallback.info?.durationSecs as Number).toInt()

                    } else {
                        // A non-Number value is parsed from its string form. A null value or
                        // non-numeric text throws, so the block yields "" and duration keeps its
                        // previous value.
                        duration =
                            vodInfoCallback.info?.durationSecs.toString().toInt()

                    }

                    if (duration != 0) {
                        val which = (duration / 3600f).toInt()
                        // Worked example: 6330 s gives which = 1 and min = 2730, so 45.5 minutes
                        // rounds to 46 and the text is "1h 46m". 3570 s gives which = 0 and 59.5
                        // rounds up, so the text is "60m".
                        val min =
                            duration % 3600f
                        val mins = Math.round((min / 60))
                        (if (which == 0) "${mins}m" else "${which}h ${mins}m")

                    } else {
                        ""
                    }
                } catch (ignore: Exception) {
                    ""
                }.apply {
                    if (this.isNotEmpty()) {
                        binding?.tvMovieDuration?.text = this
                    } else {
                        binding?.tvMovieDuration?.text = ""
                    }
                    // The duration view is made visible even when its text is empty.
                    binding?.tvMovieDuration?.visibility = View.VISIBLE
                }

                try {
                    // set movie url
                    if (movieURL.isNullOrEmpty()) {
                        // An mp4 link is preferred; mkv is used only when mp4 is missing or empty.
                        val movieURLTemp =
                            if (vodInfoCallback.vod?.links != null &&
                                (vodInfoCallback.vod?.links?.mp4?.isNotEmpty() == true)
                            ) {
                                vodInfoCallback.vod?.links?.mp4 ?: ""
                            } else if (vodInfoCallback.vod?.links != null &&
                                (vodInfoCallback.vod?.links?.mkv?.isNotEmpty() == true)
                            ) {
                                vodInfoCallback.vod?.links?.mkv ?: ""
                            } else {
                                ""
                            }
                        if (movieURLTemp.isNotEmpty()) {
                            movieURL = movieURLTemp
                        }
                    }
                } catch (ignore: Exception) {

                }

                try {

                    // set tmdb_id
                    if (tmdb_id.isNullOrEmpty()) {
                        val tmdbIdTemp = (vodInfoCallback.info?.tmdbID ?: "").toString()
                        if (tmdbIdTemp.isNotEmpty()) {
                            tmdb_id = tmdbIdTemp
                        }
                    }
                } catch (ignore: Exception) {

                }
                // Without a TMDB id there are no cast images to fetch, so the cast section is
                // hidden and the title marquee starts right away.
                if (tmdb_id.isNullOrEmpty()) {
                    hideCastAndCrewSection()
                    startMovieTitleMarquee()
                } else {
                    // With an id, the cast images are requested from the presenter instead.
                    searchMoviesPresenter?.getCastsImages(
                        tmdb_id
                    )
                }

            } else {
                // A response without info gets the same fallback as having no TMDB id.
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            // Any failure outside the per-field blocks still hides the cast section and starts the
            // marquee.
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

}
