package com.talvivex.infinitytvboxapp.utils

import I3.f_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// This file shows part 10 of the class CustomWorkManagerClass_BG_Content_UPDATE, which runs
// the background content update. This part handles TV show info responses, movie and live
// stream responses, and the progress steps that follow them. It uses these members declared
// in other parts:
// private suspend fun fetchLiveStreams()
// private suspend fun fetchLiveStreams1Stream()
// private suspend fun fetchVodCategories()
// private suspend fun fetchVodCategories1Stream()
// private suspend fun proceedFromMovieStreamsResponse(isSuccessfullyDownloaded: Boolean)
// private suspend fun requestSeriesImagesFromTmdbAPI(tmdbID: String)
// private suspend fun seriesEpisodeInfoResponseSuccess(jsonElement: f_2?, tmdbMovieNameFilePath: String)
// private suspend fun seriesEpisodeInfoResponseSuccess1Stream(jsonElement: f_2?, tmdbMovieNameFilePath: String)
// private fun updateCurrentPlaylistImportProcessProgress(progress: String, userID: Int)
// fun updateProgress(type: String, progress: String)
class CustomWorkManagerClass_BG_Content_UPDATE(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    lateinit var username: String
    lateinit var password: String
    lateinit var oneStreamToken: String
    private lateinit var calledFrom: String
    private var emptyLive: Boolean = false
    private var emptyMovies: Boolean = false
    var userID = 0
    lateinit var loginType: String
    private lateinit var currentlyCompletedLive_Movies_Series: String
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null

    private var jsonElementResponse: f_2? = null
    private var currentSeriesInfoName: String? = null

    /**
     * Picks a TMDB series ID from the search result. A single result is taken as is; several are
     * matched by name; zero or null results skip the image request.
     */
    private suspend fun getTVShowsInfoResponseSuccess(searchInfo: SearchTMDBTVShowsCallback?) {
        try {
            if (searchInfo?.totalResults != null && searchInfo.totalResults!! == 1 && searchInfo.results != null && searchInfo.results!![0] != null) {
                requestSeriesImagesFromTmdbAPI(searchInfo.results!![0]?.id.toString())
            } else if (searchInfo?.totalResults != null && searchInfo.totalResults!! > 1 && searchInfo.results != null) {
                // Stays empty unless a result name matches currentSeriesInfoName.
                var tmdbSeriesID: String = ""
                for (i in 0 until searchInfo.results!!.size) {
                    // Exact, case-sensitive match on either the localized or the original name;
                    // the first match wins.
                    if (searchInfo.results?.get(i)?.name.equals(currentSeriesInfoName) || searchInfo.results?.get(i)?.originalName.equals(
                            currentSeriesInfoName
                        )
                    ) {
                        tmdbSeriesID = searchInfo.results?.get(i)?.id.toString()
                        break
                    }
                }
                // No result matched by name, so episode info is stored with an empty image path
                // instead of guessing an ID.
                if (tmdbSeriesID.isNotEmpty()) {
                    requestSeriesImagesFromTmdbAPI(tmdbSeriesID)
                } else {
                    if (calledFrom == "one_stream_api") {
                        seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                    } else {
                        seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                    }
                }
            } else {
                if (calledFrom == "one_stream_api") {
                    seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                }
            }
        } catch (ignored: Exception) {
            // Any failure while reading the search result falls back to saving episode info
            // without TMDB images, so the series step still finishes.
            if (calledFrom == "one_stream_api") {
                seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
            }
        }
    }

    /**
     * Replaces the stored movie streams and always ends in exactly one
     * proceedFromMovieStreamsResponse call, success or not.
     */
    private suspend fun getVODStreams(categoryModels: List<VodStreamsCallback>?) {
        // Stops here if the worker was cancelled, before any rows are deleted.
        currentCoroutineContext().ensureActive()

        SmartersLog.e("Work Manager", "movie streams response received")
        if (categoryModels != null && categoryModels.isNotEmpty()) {
            // Old movie rows are cleared only once a non-empty list has arrived, so a null or
            // empty response keeps the previous rows and still reports failure.
            liveStreamDBHandlerActivity?.makeEmptyVODStreams(userID, loginType, "bg", false)
            emptyMovies = false
            SmartersLog.e("Work Manager", "adding movie streams to database")
            val isSuccessAddingStreams: Boolean = try {
                // A null handler makes the !! throw, which the catch turns into a failed import;
                // the clear above is skipped silently by its safe call.
                liveStreamDBHandlerActivity!!.addAllAvailableMovies(categoryModels, "bg", userID)
            } catch (e: Exception) {
                false
            }
            if (isSuccessAddingStreams) {
                SmartersLog.e("Work Manager", "added movie streams to database")
            }
            proceedFromMovieStreamsResponse(isSuccessAddingStreams)
        } else {
            proceedFromMovieStreamsResponse(false)
        }
    }

    /**
     * Same flow as getVODStreams for the 1Stream response, whose streams sit inside
     * vodStreamsList.
     */
    private suspend fun getVODStreams1Stream(categoryModels: VodStreamsCallbackOneStream?) {
        currentCoroutineContext().ensureActive()

        SmartersLog.e("Work Manager", "movie streams 1Stream response received")
        if (categoryModels != null && categoryModels.vodStreamsList != null && categoryModels.vodStreamsList!!.isNotEmpty()) {
            liveStreamDBHandlerActivity?.makeEmptyVODStreams(userID, loginType, "bg", false)
            emptyMovies = false
            SmartersLog.e("Work Manager", "adding movie streams 1Stream to database")
            val isSuccessAddingStreams: Boolean = try {
                liveStreamDBHandlerActivity!!.addAllAvailableMoviesOneStreamAPI(
                    categoryModels.vodStreamsList!!,
                    "bg",
                    userID
                )
            } catch (e: Exception) {
                false
            }
            if (isSuccessAddingStreams) {
                SmartersLog.e("Work Manager", "added movie streams 1Stream to database")
            }
            proceedFromMovieStreamsResponse(isSuccessAddingStreams)
        } else {
            proceedFromMovieStreamsResponse(false)
        }
    }

    private val importStatusList: ArrayList<ImportStatusModel>

    private fun initImportStatusValues() {
        val importStatusLive = ImportStatusModel()
        importStatusLive.type = "live"
        importStatusLive.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusLive.date = ""
        importStatusLive.sourceRef = ""

        val importStatusMovie = ImportStatusModel()
        importStatusMovie.type = "movies"
        importStatusMovie.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusMovie.date = ""
        importStatusMovie.sourceRef = ""

        val importStatusSeries = ImportStatusModel()
        importStatusSeries.type = "series"
        importStatusSeries.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusSeries.date = ""
        importStatusSeries.sourceRef = ""

        val importStatusAll = ImportStatusModel()
        importStatusAll.type = "all_content"
        importStatusAll.status = AppConst.NOT_DOWNLOADED_STATUS
        importStatusAll.date = ""
        importStatusAll.sourceRef = ""

        // Fixed positions 0 to 3 (live, movies, series, all_content) assume an empty list; on a
        // filled list the entries are inserted in front and shift the rest, and an index past the
        // size throws.
        importStatusList.add(0, importStatusLive)
        importStatusList.add(1, importStatusMovie)
        importStatusList.add(2, importStatusSeries)
        importStatusList.add(3, importStatusAll)
    }

    private suspend fun proceedFromLiveCategoryResponse() {
        currentCoroutineContext().ensureActive()

        updateCurrentPlaylistImportProcessProgress("15%", userID)
        // The 500 ms pause separates the stored playlist progress from the reported progress step.
        delay(500)
        updateProgress("Live TV", "15%")

        // With empty credentials or another login type nothing is fetched, so the import chain
        // stops at 15%.
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live streams")
                fetchLiveStreams()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live streams 1Stream")
                fetchLiveStreams1Stream()
            }
        }
    }

    private suspend fun proceedFromLiveStreamsResponse(isSuccessfullyDownloaded: Boolean) {

        currentCoroutineContext().ensureActive()

        updateCurrentPlaylistImportProcessProgress("33%", userID)
        delay(500)
        updateProgress("Live TV", "33%")

        // A failed live download is recorded as FAILED and flagged in emptyLive, but the movie
        // step still runs.
        if (isSuccessfullyDownloaded) {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "live",
                AppConst.DOWNLOADED_STATUS,
                userID.toString() + "",
                loginType
            )
            emptyLive = false
        } else {
            liveStreamDBHandlerActivity?.updateImportStatusBG(
                "live",
                AppConst.FAILED_STATUS,
                userID.toString() + "",
                loginType
            )
            emptyLive = true
        }

        // Marks live as the last finished stage before the movie categories are requested.
        currentlyCompletedLive_Movies_Series = "live"

        SmartersLog.e("Work Manager", "starting download movie categories 1Stream")
        // Movie categories are requested only with the credentials the login type needs; otherwise
        // the chain ends after live.
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                fetchVodCategories()
            }
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            if (oneStreamToken.isNotEmpty()) {
                fetchVodCategories1Stream()
            }
        }
    }

}
