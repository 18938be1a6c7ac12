/*
 * A CoroutineWorker that runs loadSliderMovies on the IO dispatcher and reports success once it
 * returns. vodInfoResponseOneStream turns one movie-info response into a RecentMoviesInfoModel and
 * appends it to finalMoviesList. The current-movie fields act as shared state across that step:
 * most are filled from the response only while they are still empty, so values already present
 * take priority. Every path through vodInfoResponseOneStream ends in proceedFromVodInfo, including
 * null input and exceptions.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Background worker that downloads the sliders' content.
class CustomWorkManagerDownloadSlidersContent(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Copied unchanged into model.num for each model built.
     */
    private var currentMovieNum = 0
    /**
     * Each call that gets a non-null callback and info appends exactly one model here. Null input
     * adds nothing.
     */
    private var finalMoviesList: ArrayList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Name, URL, cover, category, stream ID, TMDB ID, adult flag, rating and genre are overwritten
     * only when empty. currentMovieInfoLastModified is never read from the response and is copied
     * into the model as it stands.
     */
    private var currentMovieInfoName: String = ""
    private var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""
    private var currentMovieInfoLastModified: String = ""
    var episodeCover: String = ""

    /**
     * Set to "movies" on every call, before the null checks.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""

    /**
     * Merges one response into the current-movie fields, builds a model from those fields plus
     * this response's locals, and stores it. Each field is read in its own try block, so one
     * failing read leaves only that value at its default.
     */
    private suspend fun vodInfoResponseOneStream(
        vodInfoCallback: VODSingleStreamInfoCallback?,
        tmdbMovieNameFilePath: String
    ) {
        try {
            currentlyCompletedLive_Movies_Series = "movies"

            // On a null callback or info, no model is stored, but control still passes to
            // proceedFromVodInfo so processing continues.
            if (vodInfoCallback == null) {
                proceedFromVodInfo()
                return
            }

            if (vodInfoCallback.info == null) {
                proceedFromVodInfo()
                return
            }


            try {
                // The cover is taken from movieImage only if no cover is set yet and movieImage is
                // non-empty.
                if (currentMovieCover.isEmpty()) {
                    if (!vodInfoCallback.info?.movieImage.isNullOrEmpty()) {
                        currentMovieCover = vodInfoCallback.info?.movieImage
                            ?: ""
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                    // toString turns a non-string id into its text. A null id gives "" and leaves
                    // the field unchanged.
                    val tmdbID = (vodInfoCallback.info?.tmdbID ?: "").toString()
                    if (tmdbID.isNotEmpty()) {
                        currentMovieInfoTMDBIDOneStream = tmdbID
                    }
                }
            } catch (ignore: Exception) {
            }

            var backDrop = ""
            try {
                // Prefer backdrop. Fall back to the first entry of backdropPath, but only when
                // that list is non-empty, so get(0) cannot run on an empty list.
                backDrop = vodInfoCallback.info?.backdrop ?: ""
                try {
                    if (backDrop.isEmpty()) {
                        backDrop =
                            vodInfoCallback.info?.backdropPath?.takeIf { it.isNotEmpty() }?.get(0)
                                ?: ""
                    }
                } catch (ignore: Exception) {

                }
            } catch (ignore: Exception) {
            }

            var youtubeTrailer = ""
            try {
                youtubeTrailer = vodInfoCallback.info?.youtubeTrailer ?: ""
            } catch (ignore: Exception) {
            }

            try {
                // If the response genre is null, the field stays "" and a later call may still
                // fill it.
                if (currentMovieInfoGenreOneStream.isEmpty()) {
                    currentMovieInfoGenreOneStream = vodInfoCallback.info?.genre ?: ""
                }
            } catch (ignore: Exception) {
            }

            var description = ""
            try {
                description = vodInfoCallback.info?.plot ?: ""
            } catch (ignore: Exception) {
            }


            var cast = ""
            try {
                cast = vodInfoCallback.info?.cast ?: ""
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoRatingOneStream.isEmpty()) {
                    currentMovieInfoRatingOneStream = vodInfoCallback.info?.rating ?: ""
                }
            } catch (ignore: Exception) {
            }

            var director = ""
            try {
                director = vodInfoCallback.info?.director ?: ""
            } catch (ignore: Exception) {
            }

            var releaseDate = ""
            try {
                releaseDate = vodInfoCallback.info?.releaseDate ?: ""
            } catch (ignore: Exception) {
            }

            var durationSecs = ""
            try {
                // The raw seconds value as text. It is reformatted below only if it is non-empty.
                durationSecs = (vodInfoCallback.info?.durationSecs ?: "").toString()
            } catch (ignore: Exception) {
            }

            if (durationSecs.isNotEmpty()) {
                try {
                    var hours = 0
                    var minutes = ""

                    // Example: 5430 seconds gives hours 1 (5430 / 3600 = 1.508) and minutes
                    // round(1830 / 60 = 30.5) = 31, so the result is "1h 31m". 1500 seconds gives
                    // hours 0, so the result is "25m". Text that is not a number makes toFloat
                    // throw, and durationSecs keeps the raw text.
                    hours = (durationSecs.toFloat() / 3600f).toInt()
                    minutes =
                        Math.round(durationSecs.toFloat() % 3600f / 60f).toString()


                    durationSecs = if (hours == 0) {
                        "${minutes}m"
                    } else {
                        "${hours}h ${minutes}m"
                    }

                } catch (ignore: java.lang.Exception) {
                }

            }

            try {
                if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                    // Handled like the TMDB id. The value is stringified and stored only when the
                    // result is non-empty.
                    val adult = (vodInfoCallback.info?.isAdult ?: "").toString()
                    if (adult.isNotEmpty()) {
                        currentMovieInfoIsAdultOneStream = adult
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoCategoryID.isEmpty()) {
                    if (!vodInfoCallback.info?.categories.isNullOrEmpty()) {
                        // Only the first category is kept, as its string form.
                        currentMovieInfoCategoryID =
                            vodInfoCallback.info?.categories?.get(0).toString()
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                    // The stream ID and the name come from the vod part of the response, not from
                    // info.
                    currentMovieInfoStreamIDOneStream = vodInfoCallback.vod?.streamID ?: ""
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoName.isEmpty()) {
                    currentMovieInfoName = vodInfoCallback.vod?.name ?: ""
                }
            } catch (ignore: Exception) {
            }

            // Take the movie's mp4 link, else its mkv link
            try {
                if (currentMovieURL.isEmpty()) {
                    var tempUrl = ""
                    // The mp4 link wins. The mkv link is used only when mp4 is null or empty. If
                    // neither is present, currentMovieURL keeps whatever it held.
                    if (vodInfoCallback.vod?.links != null
                        && vodInfoCallback.vod?.links?.mp4 != null
                        && vodInfoCallback.vod?.links?.mp4?.isNotEmpty() == true
                    ) {
                        tempUrl = vodInfoCallback.vod?.links?.mp4 ?: ""

                    } else if (vodInfoCallback.vod?.links != null
                        && vodInfoCallback.vod?.links?.mkv != null
                        && vodInfoCallback.vod?.links?.mkv?.isNotEmpty() == true
                    ) {
                        tempUrl = vodInfoCallback.vod?.links?.mkv ?: ""

                    }

                    if (tempUrl.isNotEmpty()) {
                        currentMovieURL = tempUrl
                    }

                }
            } catch (ignore: java.lang.Exception) {
            }

            // The fields mix current-movie state, which may predate this response, with locals
            // read only from this response. type is always "movies".
            val model = RecentMoviesInfoModel()
            model.name = currentMovieInfoName
            model.director = director
            model.backdropPath = backDrop
            model.cast = cast
            model.streamID = currentMovieInfoStreamIDOneStream
            model.description = description
            model.genre = currentMovieInfoGenreOneStream
            model.tmdbID = currentMovieInfoTMDBIDOneStream
            model.adult = currentMovieInfoIsAdultOneStream
            model.categoryID = currentMovieInfoCategoryID
            model.lastModified = currentMovieInfoLastModified
            model.releaseDate = releaseDate
            model.youtubeTrailer = youtubeTrailer
            model.rating = currentMovieInfoRatingOneStream
            model.duration = durationSecs
            model.type = "movies"
            model.cover = currentMovieCover
            model.url = currentMovieURL
            model.num = currentMovieNum
            model.tmdbMovieNameFilePath = tmdbMovieNameFilePath
            finalMoviesList.add(
                model
            )

            // The model is added to the list before proceedFromVodInfo runs, so the next step
            // already sees it.
            proceedFromVodInfo()
        } catch (ignore: Exception) {
            // Proceed even when handling this movie failed
            proceedFromVodInfo()
        }

    }

    /**
     * Exceptions from loadSliderMovies are not caught here.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            loadSliderMovies()
        }
        // No failure or retry result is produced by this method.
        return@coroutineScope Result.success()
    }


    private fun printLog(message: String) {
    }



}
