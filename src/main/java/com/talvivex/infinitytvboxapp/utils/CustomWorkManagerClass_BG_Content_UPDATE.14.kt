package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Background worker that works through the last-added movies and series of one user, saves their
 * info rows through LiveStreamDBHandler, reports progress by local broadcast and keeps the
 * playlist import status in MultiUserDBHandler.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Both handlers start null and every call goes through ?., so database writes are skipped
     * silently until they are set.
     */
    private var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var multiUserDBHandlerActivity: MultiUserDBHandler? = null

    private lateinit var loginType: String
    private var userID: Int = 0
    /**
     * Request counters that drive the percentage steps in the progress methods below.
     */
    private var moviesRequestCountNumber: Int = 0
    private var seriesRequestCountNumber: Int = 0
    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>

    private lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    private lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>

    private lateinit var currentMovieURL: String
    private lateinit var currentlyCompletedLive_Movies_Series: String

    /**
     * Fields of the series currently being handled; the error paths write them out as they stand,
     * so they must be filled before seriesError runs.
     */
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesNum: Int = 0

    //VALUES FOR ONE STREAM API
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    private var currentSeriesInfoSeriesIDOneStream: String? = null
    private var currentSeriesInfoNameOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null

    private suspend fun seriesError(message: String) {
        // Throws if the worker was cancelled, before the counter moves or anything is written.
        coroutineContext.ensureActive()

        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"
        try {
            val seriesInfoModel = RecentMoviesInfoModel()
            seriesInfoModel.name = currentSeriesInfoName
            seriesInfoModel.director = currentSeriesInfoDirector
            seriesInfoModel.backdropPath = currentSeriesInfoBackdrop
            seriesInfoModel.cast = currentSeriesInfoCast
            // toString() on a null ID stores the text "null" rather than null.
            seriesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            seriesInfoModel.description = currentSeriesInfoPlot
            seriesInfoModel.genre = currentSeriesInfoGenre
            seriesInfoModel.categoryID = currentSeriesInfoCategoryID
            seriesInfoModel.releaseDate = currentSeriesReleaseDate
            seriesInfoModel.rating = currentSeriesInfoRating
            seriesInfoModel.type = "series"
            // currentMovieURL is lateinit; if it is unset this throws, the catch below takes over
            // and no row is written.
            seriesInfoModel.url = currentMovieURL
            seriesInfoModel.seasons = 0
            seriesInfoModel.cover = currentSeriesInfoCover
            seriesInfoModel.lastModified = currentSeriesInfoLastModified
            seriesInfoModel.num = currentSeriesNum
            seriesInfoModel.tmdbMovieNameFilePath = ""

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                seriesInfoModel,
                "bg",
                userID,
                loginType
            )

            // Processing continues both after a save and after a failed one, so one bad series
            // never stops the run.
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }

    private suspend fun seriesError1Stream(message: String) {

        coroutineContext.ensureActive()

        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"
        try {
            val seriesInfoModel = RecentMoviesInfoModel()
            seriesInfoModel.name = currentSeriesInfoNameOneStream
            seriesInfoModel.director = currentSeriesInfoDirectorOneStream
            seriesInfoModel.backdropPath = currentSeriesInfoBackdropOneStream
            seriesInfoModel.cast = currentSeriesInfoCastOneStream
            // Unlike the other path, the ID is passed through as is, with no toString(), and no
            // url is set.
            seriesInfoModel.streamID = currentSeriesInfoSeriesIDOneStream
            seriesInfoModel.description = currentSeriesInfoPlotOneStream
            seriesInfoModel.genre = currentSeriesInfoGenreOneStream
            seriesInfoModel.categoryID = currentSeriesInfoCategoryIDOneStream
            seriesInfoModel.releaseDate = currentSeriesReleaseDateOneStream
            seriesInfoModel.rating = currentSeriesInfoRatingOneStream
            seriesInfoModel.type = "series"
            seriesInfoModel.seasons = 0
            seriesInfoModel.cover = currentSeriesInfoCoverOneStream
            // The trailer, TMDB ID and episode runtime exist only on this path.
            seriesInfoModel.youtubeTrailer = currentSeriesInfoTrailerOneStream
            seriesInfoModel.lastModified = currentSeriesInfoLastModifiedOneStream
            seriesInfoModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            seriesInfoModel.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
            seriesInfoModel.num = currentSeriesNumOneStream

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                seriesInfoModel,
                "bg",
                userID,
                loginType
            )

            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }

    private suspend fun startMoviesInfoRequest() {
        // A null handler or null result falls back to an empty list, so nothing is requested.
        lastAddedMoviesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedMovies("bg", userID) ?: ArrayList()
        if (lastAddedMoviesListXtreamCodes.isNotEmpty()) {

            getNextMoviesInfo()
        }
    }

    private suspend fun startMoviesInfoRequestOneStreamAPI() {
        lastAddedMoviesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedMoviesOneStreamAPI("bg", userID)!!
        if (lastAddedMoviesListOneStream.isNotEmpty()) {
            getNextMoviesInfoOneStreamAPI()
        }
    }

    private suspend fun startSeriesInfoRequest() {
        lastAddedSeriesListXtreamCodes =
            liveStreamDBHandlerActivity?.getLastAddedSeries("bg", userID)!!
        if (lastAddedSeriesListXtreamCodes.isNotEmpty()) {
            getNextSeriesInfo()
        }
    }

    private suspend fun startSeriesInfoRequestOneStream() {
        lastAddedSeriesListOneStream =
            liveStreamDBHandlerActivity?.getLastAddedSeriesOneStream("bg", userID)!!
        if (lastAddedSeriesListOneStream.isNotEmpty()) {
            getNextSeriesInfoOneStream()
        }
    }


    /**
     * Stores progress against the userID passed in, which may differ from the field of the same
     * name.
     */
    private fun updateCurrentPlaylistImportProcessProgress(progress: String, userID: Int) {
        multiUserDBHandlerActivity?.updatePlaylistImportProgressInBackground(
            userID,
            progress
        )
    }


    private fun updateCurrentPlaylistImportProcessStatus(status: String, userID: Int) {
        // "completed" stamps the completion time and "ongoing" stamps the start time. "cancelled"
        // clears the status, marks the dialog "skip" and clears the progress without a time. Any
        // other status does the same as "cancelled" and also stamps the completion time.
        when (status) {
            "completed" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    "completed"
                )
                multiUserDBHandlerActivity?.updatePlaylistCompleteTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )

            }
            "ongoing" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    "ongoing"
                )
                multiUserDBHandlerActivity?.updatePlaylistStartTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )

            }
            "cancelled" -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    ""
                )
                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID,
                    "skip"
                )
                updateCurrentPlaylistImportProcessProgress("", userID)
            }
            else -> {
                multiUserDBHandlerActivity?.updatePlaylistImportStatusForBackgroundImport(
                    userID,
                    ""
                )
                multiUserDBHandlerActivity?.updatePlaylistCompleteTimeInBackground(
                    userID,
                    System.currentTimeMillis().toString()
                )
                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID,
                    "skip"
                )
                updateCurrentPlaylistImportProcessProgress("", userID)

            }
        }
    }


    private fun updateProgress(type: String, progress: String) {
        // Always broadcasts for the worker's own userID, with an empty last argument.
        sendLocalBroadcast(type, progress, userID, "")
    }

    /**
     * Maps the request count to a step in the movies band: counts 1 to 5 give 61% to 65%, 6 gives
     * 66%. An empty list jumps straight to 66%. Counts outside 1 to 6 send nothing. The list is
     * lateinit, so this must run after startMoviesInfoRequest.
     */
    private suspend fun updateProgressBarForMoviesInfo() {

        when (moviesRequestCountNumber) {
            1 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "61%")
                }
            }
            2 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "62%")
                }
            }
            3 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "63%")
                }
            }
            4 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "64%")
                }
            }
            5 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "65%")
                }
            }
            6 -> {
                if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                    updateProgress("Movies", "66%")
                } else {
                    updateProgress("Movies", "66%")
                }
            }


        }


    }

    /**
     * Series band: counts 1 to 4 give 95% to 98%, and 5 or 6 give 99%. An empty list gives 99%.
     * Any other count sends nothing. This needs startSeriesInfoRequest to have set the list first.
     */
    private suspend fun updateProgressBarForSeriesInfo() {

        when (seriesRequestCountNumber) {
            1 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "95%")
                }
            }
            2 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "96%")
                }
            }
            3 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "97%")
                }
            }
            4 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "98%")
                }
            }
            5 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "99%")
                }
            }
            6 -> {
                if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                    updateProgress("Series", "99%")
                } else {
                    updateProgress("Series", "99%")
                }
            }


        }
    }

}
