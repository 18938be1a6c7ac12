package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

// This excerpt of the class holds the steps that move the playlist import from one stage to the next,
// such as movie and series categories, streams and info. It uses these members declared elsewhere in the class:
//   private suspend fun allMoviesInfoFetchedSuccessfully()
//   private suspend fun allSeriesInfoFetchedSuccessfully()
//   private suspend fun currentPlaylistImportedCompletely()
//   private suspend fun fetchSeriesStreams()
//   private suspend fun fetchSeriesStreams1Stream()
//   private suspend fun fetchVODStreams()
//   private suspend fun fetchVODStreams1Stream()
//   private suspend fun getNextMoviesInfo()
//   private suspend fun getNextMoviesInfoOneStreamAPI()
//   private suspend fun getNextSeriesInfo()
//   private suspend fun getNextSeriesInfoOneStream()
//   private suspend fun getSeriesCategories()
//   private suspend fun startMoviesInfoRequest()
//   private fun updateCurrentPlaylistImportProcessProgress(progress: String, userID: Int)
//   fun updateCurrentPlaylistImportProcessStatus(status: String, userID: Int)
//   fun updateProgress(type: String, progress: String)
//   by name only: startMoviesInfoRequestOneStreamAPI, startSeriesInfoRequest,
//   startSeriesInfoRequestOneStream, updateProgressBarForMoviesInfo, updateProgressBarForSeriesInfo
class CustomWorkManagerClass_BG_Content_UPDATE(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    // proceed next step upon movie categories response
    private suspend fun proceedFromMovieCategoryResponse() {
        // Throws CancellationException if the worker was stopped, so no progress is written and no
        // download starts after cancellation.
        coroutineContext.ensureActive()
        // Progress values rise through 46%, 60%, 79% and 94% across the steps and should keep that
        // order.
        updateCurrentPlaylistImportProcessProgress("46%", userID = userID)
        delay(500)

        updateProgress("Movies", "46%")
        // When the login type matches neither branch, or the credentials are empty, no next step
        // is called and the import chain ends here.
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                val fullLog = "starting download movie streams"
                SmartersLog.e("Work Manager", fullLog)

                fetchVODStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                fetchVODStreams1Stream()
            }
        }
    }

    // proceed next step upon movie streams response
    private suspend fun proceedFromMovieStreamsResponse(isSuccessfullyDownloaded: Boolean) {
        updateCurrentPlaylistImportProcessProgress("60%", userID = userID)

        delay(500)

        updateProgress("Movies", "60%")

        // Records the last stage that finished, whether or not its download succeeded.
        currentlyCompletedLive_Movies_Series = "movies"

        if (isSuccessfullyDownloaded) {

            // With a null handler the status write is silently skipped and the import still
            // continues.
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "movies",
                AppConst.DOWNLOADED_STATUS,
                userID.toString(),
                loginType
            )
            emptyMovies = false

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    startMoviesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                // Unlike the category step, this branch does not check oneStreamToken before
                // continuing.
                startMoviesInfoRequestOneStreamAPI()
            }
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "movies",
                AppConst.FAILED_STATUS,
                userID.toString(),
                loginType
            )

            // Set to true so the later all-empty check can count movies as having failed.
            emptyMovies = true

            // A failed movie download skips movie info entirely and moves straight on to series
            // categories.
            getSeriesCategories()
        }
    }

    // proceed next step series categories response
    private suspend fun proceedFromSeriesCategoryResponse() {
        coroutineContext.ensureActive()

        updateCurrentPlaylistImportProcessProgress("79%", userID = userID)
        delay(500)

        updateProgress("Series", "79%")
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                val fullLog = "starting download series streams"
                SmartersLog.e("Work Manager", fullLog)

                fetchSeriesStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                val fullLog = "starting download series streams 1Stream"
                SmartersLog.e("Work Manager", fullLog)

                fetchSeriesStreams1Stream()
            }
        }
    }

    // proceed next step upon series streams response
    private suspend fun proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded: Boolean) {
        coroutineContext.ensureActive()

        // Series is the last stage, so after this only the info fetch or the final completion step
        // remains.
        currentlyCompletedLive_Movies_Series = "series"
        updateCurrentPlaylistImportProcessProgress("94%", userID = userID)

        updateProgress("Series", "94%")
        delay(1000)

        if (isSuccessfullyDownloaded) {

            emptySeries = false

            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "series",
                AppConst.DOWNLOADED_STATUS,
                userID.toString(),
                loginType
            )

            if (loginType == AppConst.TYPE_API) {
                if (username.isNotEmpty() && password.isNotEmpty()) {

                    startSeriesInfoRequest()
                }
            } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
                startSeriesInfoRequestOneStream()
            }
        } else {
            // Set before the check below, which reads this flag together with the live and movie
            // flags.
            emptySeries = true

            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "series",
                AppConst.FAILED_STATUS,
                userID.toString(),
                loginType
            )
            // Backup tables are cleared and the dialog marked "skip" only when live, movies and
            // series all ended empty; if any one of them loaded, the import is finished normally
            // instead.
            if (emptyLive && emptyMovies && emptySeries) {
                Common.clearBackupTables(userID, loginType)
                updateCurrentPlaylistImportProcessStatus("", userID = userID)

                multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
                    userID, "skip"
                )
            } else {
                currentPlaylistImportedCompletely()
            }
        }
    }

    // proceed next step upon series info
    private suspend fun proceedFromSeriesInfo() {
        // delay is cancellable, so a stopped worker also ends the chain here.
        delay(500)
        updateProgressBarForSeriesInfo()
        if (loginType == AppConst.TYPE_API) {
            // An empty list means every queued item has had its info fetched; any other size
            // fetches the next one. Reading the list before it is assigned throws
            // UninitializedPropertyAccessException.
            if (lastAddedSeriesListXtreamCodes.isEmpty()) {
                allSeriesInfoFetchedSuccessfully()
            } else {
                getNextSeriesInfo()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            // Same rule as the Xtream Codes branch, written with the test the other way round.
            if (lastAddedSeriesListOneStream.isNotEmpty()) {
                getNextSeriesInfoOneStream()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }
    }

    // proceed next step upon vod info
    private suspend fun proceedFromVodInfo() {
        delay(500)

        updateProgressBarForMoviesInfo()
        if (loginType == AppConst.TYPE_API) {
            if (lastAddedMoviesListXtreamCodes.isEmpty()) {
                allMoviesInfoFetchedSuccessfully()
            } else {
                getNextMoviesInfo()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (lastAddedMoviesListOneStream.isNotEmpty()) {
                getNextMoviesInfoOneStreamAPI()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        }
    }

    // database handlers
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    var multiUserDBHandlerActivity: MultiUserDBHandler? = null

    // login data
    lateinit var loginType: String
    lateinit var oneStreamToken: String
    lateinit var username: String
    lateinit var password: String
    /**
     * Stays 0 until assigned; every status and progress write is keyed by this value.
     */
    var userID = 0

    // check whole data load complete or not and current status of data
    private var emptyMovies = false
    private var emptySeries = false
    private var emptyLive = false
    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>

    private lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    private lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>
    private lateinit var currentlyCompletedLive_Movies_Series: String

}
