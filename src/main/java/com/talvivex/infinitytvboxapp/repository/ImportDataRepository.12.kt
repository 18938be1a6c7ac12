/*
 * Saves the details of one movie returned by a provider into the recent movies/series info table
 * and reports progress on an event flow. saveVodInfoResponseToDB raises a request counter, emits a
 * "movies" progress event carrying the sizes of four last-added lists, waits, and then takes one
 * of two paths chosen by calledFrom. Off the "player_api" path, the OneStream callback is merged
 * with the currentMovie...OneStream fields, which act as shared state: a value they already hold
 * beats the callback's value, so whatever they hold when the method runs ends up in the saved
 * record. On the "player_api" path, the callback goes to saveVodInfoResponseToDB2. Every call ends
 * with proceedFromVodInfo.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream

/**
 * userRepo is the only way out to storage here; the OneStream record goes through its
 * addToRecentMoviesSeriesInfoTableOneStream.
 */
class ImportDataRepository(private val userRepo: UserRepository) {

    /**
     * Uses the default MutableSharedFlow, which has no replay, so an event emitted while nothing
     * collects it is lost; emit also suspends this method until the active collectors accept it.
     */
    private val _events = MutableSharedFlow<RepoEvent>()
    /**
     * Only the sizes of these four lists are read here, and they are copied into each progress
     * event.
     */
    private var lastAddedMoviesListXtreamCodes = arrayListOf<LiveStreamsDBModel>()
    private var lastAddedSeriesListXtreamCodes = arrayListOf<SeriesDBModel>()
    private var lastAddedMoviesListOneStream = arrayListOf<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = arrayListOf<SeriesDBModelOneStream>()

    /**
     * Each of these fields is overwritten from the callback only while it is still empty, so a
     * value set before the call is kept and the callback only fills gaps.
     */
    private var currentMovieInfoNameOneStream = ""
    private var currentMovieInfoLinksOneStream = ""
    private var currentMovieCoverOneStream = ""
    private var currentMovieInfoStreamIDOneStream = ""
    private var currentMovieInfoCategoryIDOneStream = ""
    private var currentMovieInfoTMDBIDOneStream = ""
    private var currentMovieInfoIsAdultOneStream = ""
    private var currentMovieInfoRatingOneStream = ""
    private var currentMovieInfoGenreOneStream = ""
    /**
     * Copied unchanged into the saved record's num; nothing here derives it from the callback.
     */
    private var currentMovieNumOneStream = 0
    /**
     * Counts calls to saveVodInfoResponseToDB; the new value is sent as requestCountNumber, so the
     * first call reports 1.
     */
    private var moviesRequestCountNumber = 0

    private suspend fun saveVodInfoResponseToDB(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        tmdbMovieTitleImageUrl: String,
        calledFrom: String,
        vodInfoCallbackOneStream: VODSingleStreamInfoCallback?
    ) {
        // Incremented before the emit so the event carries the count that includes this call.
        moviesRequestCountNumber++

        _events.emit(
            RepoEvent.UpdateCurrentStreamTypeResponse(
                currentStreamType = "movies",
                requestCountNumber = moviesRequestCountNumber,
                lastAddedMoviesListXtreamCodesSize = lastAddedMoviesListXtreamCodes.size,
                lastAddedSeriesListXtreamCodesSize = lastAddedSeriesListXtreamCodes.size,
                lastAddedMoviesListOneStreamSize = lastAddedMoviesListOneStream.size,
                lastAddedSeriesListOneStreamSize = lastAddedSeriesListOneStream.size,
                loginType = loginType
            )
        )

        // Pauses 700 ms after the event and before any database work, on the caller's dispatcher;
        // the switch to IO comes later.
        delay(700)

        // Any calledFrom other than "player_api" selects the OneStream callback, and
        // vodInfoCallback is then ignored even when it is non-null.
        if (calledFrom != "player_api") {
            if (vodInfoCallbackOneStream != null) {
                // A callback without info saves nothing, but the method still goes on to
                // proceedFromVodInfo.
                if (vodInfoCallbackOneStream.info != null) {
                    // The field reads, the merging and the repository insert all run on the IO
                    // dispatcher; the method waits for them before continuing.
                    withContext(Dispatchers.IO)
                    {

                        if (currentMovieCoverOneStream.isEmpty()) {
                            try {
                                // movieImage replaces the cover only when the cover is still empty
                                // and movieImage is non-blank.
                                val posterPath = vodInfoCallbackOneStream.info?.movieImage ?: ""

                                if (posterPath.isNotEmpty()) {
                                    //replace the original movie cover with movie_image
                                    currentMovieCoverOneStream = posterPath
                                }
                            } catch (_: Exception) {
                            }
                        }

                        try {
                            if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                                // tmdbID is turned into text, so a numeric id like 550 is stored
                                // as "550"; null leaves the field empty.
                                val tmdbID =
                                    vodInfoCallbackOneStream.info?.tmdbID?.toString() ?: ""

                                if (tmdbID.isNotEmpty()) {

                                    currentMovieInfoTMDBIDOneStream = tmdbID
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // Despite its name, this holds the backdrop image that is saved as
                        // backdropPath, not the plot.
                        var movieOverviewOneStream = ""

                        try {
                            movieOverviewOneStream = vodInfoCallbackOneStream.info?.backdrop ?: ""

                            // Falls back to the first entry of the backdropPath list only when
                            // backdrop is null or empty; an empty list leaves it "".
                            if (movieOverviewOneStream.isEmpty()) {
                                vodInfoCallbackOneStream.info?.backdropPath?.let {
                                    if (it.isNotEmpty()) {
                                        movieOverviewOneStream = it[0]
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // These values are not cached in fields, so each save takes them straight
                        // from the callback, defaulting to "".
                        val youtubeTrailer = try {
                            vodInfoCallbackOneStream.info?.youtubeTrailer ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        try {
                            if (currentMovieInfoGenreOneStream.isEmpty()) {

                                val genre = vodInfoCallbackOneStream.info?.genre ?: ""

                                if (genre.isNotEmpty()) {
                                    currentMovieInfoGenreOneStream = genre
                                }
                            }
                        } catch (_: Exception) {
                        }

                        val description = try {
                            vodInfoCallbackOneStream.info?.plot ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        val cast = try {
                            vodInfoCallbackOneStream.info?.cast ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        try {
                            if (currentMovieInfoRatingOneStream.isEmpty()) {
                                val rating = vodInfoCallbackOneStream.info?.rating ?: ""

                                if (rating.isNotEmpty()) {
                                    currentMovieInfoRatingOneStream = rating
                                }
                            }
                        } catch (_: Exception) {
                        }

                        val director = try {
                            vodInfoCallbackOneStream.info?.director ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        val releaseDate = try {
                            vodInfoCallbackOneStream.info?.releaseDate ?: ""
                        } catch (_: Exception) {
                            ""
                        }

                        // Starts as raw seconds in text form and is reformatted further down; it
                        // stays "" when durationSecs is null.
                        var duration = ""
                        try {
                            duration = vodInfoCallbackOneStream.info?.durationSecs?.toString() ?: ""
                        } catch (_: Exception) {
                        }

                        try {
                            if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                                // isAdult() gives a value whose text form, such as "true", is what
                                // the record stores.
                                val isAdult = vodInfoCallbackOneStream.info?.isAdult()?.toString() ?: ""

                                if (isAdult.isNotEmpty()) {
                                    currentMovieInfoIsAdultOneStream = isAdult
                                }
                            }
                        } catch (_: Exception) {
                        }


                        //CATEGORIES
                        try {

                            if (currentMovieInfoCategoryIDOneStream.isEmpty()) {

                                // Only the first category is kept, turned into text through a
                                // string template.
                                if (vodInfoCallbackOneStream.info?.categories?.isNotEmpty() == true) {
                                    val category = "${vodInfoCallbackOneStream.info?.categories?.get(0)}"

                                    currentMovieInfoCategoryIDOneStream = category
                                }


                            }
                        } catch (_: Exception) {
                        }

                        //MOVIE STREAM ID
                        try {
                            if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                                // streamID and name come from the vod part of the callback, not
                                // from info.
                                val streamID = vodInfoCallbackOneStream.vod?.streamID ?: ""

                                if (streamID.isNotEmpty()) {
                                    currentMovieInfoStreamIDOneStream = streamID
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // NAME
                        try {
                            if (currentMovieInfoNameOneStream.isEmpty()) {

                                val name = vodInfoCallbackOneStream.vod?.name ?: ""

                                if (name.isNotEmpty()) {

                                    currentMovieInfoNameOneStream = name
                                }
                            }
                        } catch (_: Exception) {
                        }

                        //DURATION
                        try {
                            // An empty or non-numeric duration throws on toFloat, the catch
                            // swallows it, and duration stays as it was, for example "".
                            val durationFloat = duration.toFloat()
                            val hours =
                                (durationFloat / 3600).toInt()
                            // Example: 6300 seconds gives hours 1 and minutes round(2700 / 60) =
                            // 45, so "1h 45m"; 2700 seconds gives hours 0 and the text "45m".
                            val minutes =
                                Math.round((durationFloat % 3600) / 60)

                            duration = when {
                                hours == 0 -> "${minutes}m"              // e.g., "45m"
                                else -> "${hours}h ${minutes}m"         // e.g., "6h 45m"
                            }
                        } catch (_: Exception) {
                        }


                        //URLS

                        try {
                            if (currentMovieInfoLinksOneStream.isEmpty()) {

                                // The mp4 link is preferred; mkv is used only when mp4 is null or
                                // empty, and with neither the cached link is left unchanged.
                                val links = if (vodInfoCallbackOneStream.vod?.links != null && !vodInfoCallbackOneStream.vod?.links?.mp4.isNullOrEmpty()) {
                                    vodInfoCallbackOneStream.vod?.links?.mp4 ?: ""
                                } else {
                                    if (vodInfoCallbackOneStream.vod?.links != null && !vodInfoCallbackOneStream.vod?.links?.mkv.isNullOrEmpty()) {
                                        vodInfoCallbackOneStream.vod?.links?.mkv ?: ""
                                    } else {
                                        ""
                                    }
                                }

                                if(links.isNotEmpty())
                                {
                                    currentMovieInfoLinksOneStream = links
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // Fields with a cache take the cached value, so a pre-set name or cover
                        // overrides what the callback sent, while director, cast, plot, dates,
                        // trailer and duration always come from this callback.
                        val movieInfoModel = RecentMoviesInfoModel()
                        movieInfoModel.name = currentMovieInfoNameOneStream
                        movieInfoModel.director = director
                        movieInfoModel.backdropPath = movieOverviewOneStream
                        movieInfoModel.cast = cast
                        movieInfoModel.streamID = currentMovieInfoStreamIDOneStream
                        movieInfoModel.description = description
                        movieInfoModel.genre = currentMovieInfoGenreOneStream
                        movieInfoModel.tmdbID = currentMovieInfoTMDBIDOneStream
                        movieInfoModel.adult = currentMovieInfoIsAdultOneStream
                        movieInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
                        movieInfoModel.releaseDate = releaseDate
                        movieInfoModel.youtubeTrailer = youtubeTrailer
                        movieInfoModel.rating = currentMovieInfoRatingOneStream
                        movieInfoModel.duration = duration
                        // type is always "movie" on this path.
                        movieInfoModel.type = "movie"
                        movieInfoModel.cover = currentMovieCoverOneStream
                        movieInfoModel.url = currentMovieInfoLinksOneStream
                        movieInfoModel.num = currentMovieNumOneStream
                        // The TMDB title image URL is passed in by the caller and stored as given.
                        movieInfoModel.tmdbMovieNameFilePath = tmdbMovieTitleImageUrl

                        // The insert runs inside the IO block, so the method waits for it before
                        // calling proceedFromVodInfo.
                        userRepo.addToRecentMoviesSeriesInfoTableOneStream(
                            movieInfoModel
                        )
                    }
                }
            }
        } else if (vodInfoCallback != null) {
            // With a null vodInfoCallback, or one without info, this path writes nothing.
            if (vodInfoCallback.info != null) {
                // The whole save for this path is handed to saveVodInfoResponseToDB2 on the IO
                // dispatcher, along with userID and loginType.
                withContext(Dispatchers.IO)
                {


                    saveVodInfoResponseToDB2(
                        vodInfoCallback,
                        tmdbMovieTitleImageUrl,
                        userID,
                        loginType
                    )

                }
            }
        }

        // Runs on every path through the branches above, including when nothing was saved, and
        // only after the IO work has finished.
        proceedFromVodInfo(
            username, password, userID, oneStreamToken, loginType
        )
    }

}
