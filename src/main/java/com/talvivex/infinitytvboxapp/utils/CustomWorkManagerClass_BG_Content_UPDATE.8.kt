package com.talvivex.infinitytvboxapp.utils

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import java.util.ArrayList

import kotlinx.coroutines.ensureActive

import kotlin.coroutines.coroutineContext

/**
 * Background worker that drains queued movie and series lists one item at a time, always taking
 * index 0, copying its fields into the current* properties and fetching that item's details.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    lateinit var username: String
    lateinit var password: String
    lateinit var oneStreamToken: String

    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>

    /**
     * These current* properties hold the item being processed. Most are assigned only when the
     * source field is non-null, so a null field keeps the previous item's value.
     */
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentMovieInfoStreamID: Int = 0
    private lateinit var currentMovieInfoCategoryID: String
    private lateinit var currentMovieInfoLastModified: String
    private lateinit var currentMovieInfoName: String
    private var currentMovieNum: Int = 0
    private lateinit var currentMovieURL: String
    private lateinit var currentMovieCover: String
    private lateinit var currentMovieContainerExtension: String


    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesNum: Int = 0


    private var currentMovieNumOneStream: Int = 0
    private lateinit var currentMovieInfoCategoryIDOneStream: String
    private lateinit var currentMovieInfoNameOneStream: String
    private lateinit var currentMovieInfoLinksOneStream: String
    private lateinit var currentMovieCoverOneStream: String
    private lateinit var currentMovieInfoStreamIDOneStream: String
    private lateinit var currentMovieInfoTMDBIDOneStream: String
    private lateinit var currentMovieInfoIsAdultOneStream: String
    private lateinit var currentMovieInfoRatingOneStream: String

    private lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    private lateinit var currentMovieInfoGenreOneStream: String

    /**
     * Precondition: lastAddedMoviesListXtreamCodes is non-empty, or the [0] reads throw
     * IndexOutOfBoundsException.
     */
    private suspend fun getNextMoviesInfo() {
        // Throws CancellationException if the worker was stopped, so no further item is read or
        // requested after cancellation.
        coroutineContext.ensureActive()
        // A null streamId is passed to parseIntZero as an empty string rather than null.
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamId ?: "")
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].added ?: ""
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num ?: "")
        }
        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null) {
            currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].contaiinerExtension ?: ""
        }
        // The head item is removed only when both credentials are non-empty. Otherwise it stays at
        // index 0 and only vodInfoError runs.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The item is removed before the request, so the id must already be copied into
            // currentMovieInfoStreamID.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            try {
                // If retrofitObject returns null, response is null and the error branch below
                // runs.
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodInfo(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_INFO, currentMovieInfoStreamID)
                        ?.execute()
                else null
                // Both checks are needed: a successful status can still carry a null body.
                if (response?.body() != null && response.isSuccessful) {
                    vodInfo(response.body()!!)
                } else {
                    vodInfoError("")
                }
            } catch (e: Exception) {
                vodInfoError("")
            }

        } else {
            vodInfoError("")
        }
    }

    /**
     * Precondition: lastAddedMoviesListOneStream is non-empty. Unlike the Xtream Codes path, the
     * stream id is kept as a string and sent without conversion.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI() {
        if (lastAddedMoviesListOneStream[0].streamId != null) {
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        }
        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""
        if (lastAddedMoviesListOneStream[0].name != null) {
            currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        }
        // This writes the same currentMovieInfoLastModified property that getNextMoviesInfo uses.
        currentMovieInfoLastModified = lastAddedMoviesListOneStream[0].added ?: ""
        if (lastAddedMoviesListOneStream[0].num != null) {
            currentMovieNumOneStream = Common.parseIntZero(lastAddedMoviesListOneStream[0].num ?: "")
        }
        if (lastAddedMoviesListOneStream[0].links != null) {
            currentMovieInfoLinksOneStream = lastAddedMoviesListOneStream[0].links ?: ""
        }
        if (lastAddedMoviesListOneStream[0].movieImage != null) {
            currentMovieCoverOneStream = lastAddedMoviesListOneStream[0].movieImage ?: ""
        }
        if (lastAddedMoviesListOneStream[0].tmdbID != null) {
            currentMovieInfoTMDBIDOneStream = lastAddedMoviesListOneStream[0].tmdbID ?: ""
        }
        if (lastAddedMoviesListOneStream[0].isAdult != null) {
            currentMovieInfoIsAdultOneStream = lastAddedMoviesListOneStream[0].isAdult ?: ""
        }
        if (lastAddedMoviesListOneStream[0].rating != null) {
            currentMovieInfoRatingOneStream = lastAddedMoviesListOneStream[0].rating ?: ""
        }
        if (lastAddedMoviesListOneStream[0].genre != null) {
            currentMovieInfoGenreOneStream = lastAddedMoviesListOneStream[0].genre ?: ""
        }
        // The head item is removed only when a token is present. With an empty token it stays at
        // index 0 and vodInfoError1Stream runs.
        if (oneStreamToken.isNotEmpty()) {
            lastAddedMoviesListOneStream.removeAt(0)
            try {
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodInfoOneStreamAPI(currentMovieInfoStreamIDOneStream, oneStreamToken)
                        ?.execute()
                else null
                if (response?.body() != null && response.isSuccessful) {
                    vodInfo1Stream(response.body()!!)
                } else {
                    vodInfoError1Stream("")
                }
            } catch (e: Exception) {
                vodInfoError1Stream("")
            }

        } else {
            vodInfoError1Stream("")
        }
    }

    /**
     * Precondition: lastAddedSeriesListXtreamCodes is non-empty.
     */
    private suspend fun getNextSeriesInfo() {
        coroutineContext.ensureActive()

        if (lastAddedSeriesListXtreamCodes[0].name != null) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].num != null) {
            currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        }
        if (lastAddedSeriesListXtreamCodes[0].cover != null) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null) {
            currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].director != null) {
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].backdrop != null) {
            currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cast != null) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }
        // Read into a local before removeAt(0) so the request still has the id after the item
        // leaves the list. A null seriesID becomes an empty string.
        val seriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        currentSeriesInfoSeriesID = seriesID
        if (lastAddedSeriesListXtreamCodes[0].plot != null) {
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].genre != null) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedSeriesListXtreamCodes[0].rating != null) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].last_modified != null) {
            currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].last_modified ?: ""
        }

        // With empty credentials nothing is removed and no handler runs, so the same head item is
        // read again on the next call.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            try {
                val response = if (retrofitObject(context) != null)
                retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.seasonsEpisode(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_INFO, seriesID)
                        ?.execute()
                else null
                // Both a non-null body and a successful status are required before the episode
                // info is handled.
                if (response?.body() != null && response.isSuccessful) {
                    getSeriesEpisodeInfo(response.body()!!, "player_api")
                } else {
                    seriesError("")
                }
            } catch (e: Exception) {
                seriesError("")
            }
        }
    }

}
