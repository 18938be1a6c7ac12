/*
 * Fetches details for recently added movies and series, one list entry per call, inside a
 * WorkManager CoroutineWorker. Each getNext method copies the entry at index 0 of its list into
 * the current-item fields. Those fields are the state shared with the follow-up request and its
 * handlers. The method then removes that entry, waits 250 ms and asks for details. The Xtream
 * Codes paths need a username and password and hand off to requestVODInfo or requestSeriesInfo.
 * The One Stream path needs a token, makes its Retrofit call inline, and sends success to
 * vodInfoOneStream and every failure to vodInfoErrorOneStream.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

/**
 * All progress lives in mutable instance fields, so calls that overlap on one instance would
 * overwrite each other's current-item values.
 */
class CustomWorkManagerDownloadSlidersContent(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    // Xtream Codes API movies
    private var lastAddedMoviesListXtreamCodes      = java.util.ArrayList<RecentMoviesInfoModel>()
    /**
     * The Xtream Codes paths dequeue an entry and send a request only when both username and
     * password are non-empty.
     */
    private var username                            : String = ""
    private var password                            : String = ""
    /**
     * Integer form of the head movie's stream ID, produced by Common.parseIntZero and passed to
     * requestVODInfo.
     */
    private var currentMovieInfoStreamID            : Int = 0
    private var currentMovieInfoName                : String = ""
    private var currentMovieNum                     : Int = 0
    private var currentMovieInfoCategoryID          : String = ""
    private var currentMovieURL                     : String = ""
    private var currentMovieCover                   : String = ""
    private var currentMovieInfoLastModified        : String = ""
    private var currentMovieContainerExtension      : String = ""

    // Xtream Codes API series details
    private var currentSeriesInfoSeriesID           : String? = ""
    private var currentSeriesInfoName               : String? = ""
    private var currentSeriesInfoCategoryID         : String? = ""
    private var currentSeriesInfoCover              : String? = ""
    private var currentSeriesInfoTrailer            : String? = ""
    private var currentSeriesInfoDirector           : String? = ""
    private var currentSeriesInfoPlot               : String? = ""
    private var currentSeriesInfoCast               : String? = ""
    private var currentSeriesInfoRating             : String? = ""
    private var currentSeriesNum                    : Int = 0
    private var currentSeriesInfoBackdrop           : String? = ""
    private var currentSeriesInfoGenre              : String? = ""
    private var currentSeriesInfoLastModified       : String? = ""

    // Xtream Codes API series
    private var lastAddedSeriesListXtreamCodes      = java.util.ArrayList<RecentMoviesInfoModel>()

    // One Stream API movie details
    private var oneStreamToken                      : String = ""
    private var currentMovieInfoStreamIDOneStream   : String = ""
    private var currentMovieInfoTMDBIDOneStream     : String = ""
    private var currentMovieInfoIsAdultOneStream    : String = ""
    private var currentMovieInfoRatingOneStream     : String = ""
    private var currentMovieInfoGenreOneStream      : String = ""

    /**
     * Requires a non-empty list whose head entry has a non-null streamID and categoryID, because
     * index 0 is read and both values use !!. Each other field is copied only when the entry holds
     * a value for it.
     */
    private suspend fun getNextMoviesInfo() {
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamID!!)
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryID!!
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = lastAddedMoviesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedMoviesListXtreamCodes[0].lastModified != null) {
            currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].lastModified ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].cover != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].containerExtension != null) {
            currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].containerExtension ?: ""
        }
        // Example: with username "u" and password "", the check fails. The entry stays at index 0,
        // no request is sent, and the next call reads that same entry again.
        if (username.length > 0 && password.length > 0) {
            // The entry is removed before the request, so the list holds only the remaining
            // entries while requestVODInfo runs.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            delay(250)
            requestVODInfo(currentMovieInfoStreamID)
        }
    }

    /**
     * Reads the head of the same movie list, including TMDB ID, adult flag, rating and genre, and
     * makes the detail call itself rather than delegating. The list must be non-empty.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI() {
        if (lastAddedMoviesListXtreamCodes[0].streamID != null) {
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListXtreamCodes[0].streamID ?: ""
        }
        // Unlike the Xtream Codes path, categoryID falls back to an empty string here and is not
        // required to be non-null.
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryID ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = lastAddedMoviesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedMoviesListXtreamCodes[0].lastModified != null) {
            currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].lastModified ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].cover != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].tmdbID != null) {
            currentMovieInfoTMDBIDOneStream = lastAddedMoviesListXtreamCodes[0].tmdbID ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].isAdult != null) {
            currentMovieInfoIsAdultOneStream = lastAddedMoviesListXtreamCodes[0].isAdult ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].rating != null) {
            currentMovieInfoRatingOneStream = lastAddedMoviesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].genre != null) {
            currentMovieInfoGenreOneStream = lastAddedMoviesListXtreamCodes[0].genre ?: ""
        }
        // An empty token leaves the entry in the list and runs the error handler. Otherwise the
        // entry is dequeued before the call is made.
        if (oneStreamToken.length > 0) {
            lastAddedMoviesListXtreamCodes.removeAt(0)
            delay(250)
        } else {
            vodInfoErrorOneStream("")
            return
        }
        try {
            // A null Retrofit instance is handled as a failure.
            val retrofitObj: Retrofit? = retrofitObject(context)
            if (retrofitObj != null) {
                val service = retrofitObject(context)
                val postService = service?.create(RetrofitPost::class.java)
                val call: Call<VODSingleStreamInfoCallback>? = postService?.vodInfoOneStreamAPI(currentMovieInfoStreamIDOneStream, oneStreamToken)
                // execute() is synchronous, so the thread running this coroutine waits here for
                // the response.
                val response: Response<VODSingleStreamInfoCallback>? = call?.execute()
                val vodInfoCallback: VODSingleStreamInfoCallback? = response?.body()
                // Success needs both a 2xx status and a parsed body. Retrofit's body() is null for
                // non-2xx responses, so those also reach the error handler.
                if (response != null && vodInfoCallback != null && response.isSuccessful) {
                    vodInfoOneStream(vodInfoCallback)
                } else {
                    vodInfoErrorOneStream("")
                }
            } else {
                vodInfoErrorOneStream("")
            }
        } catch (e : Exception) {
            // Any exception raised inside the try, from building the call, from the network or
            // from parsing, ends in the same error handler.
            vodInfoErrorOneStream("")
        }
    }

    /**
     * Copies the head series entry into the current-series fields. With credentials present it
     * dequeues the entry and requests details by series ID. Otherwise seriesError runs and the
     * entry stays in the list. The series list must be non-empty.
     */
    private suspend fun getNextSeriesInfo() {
        if (lastAddedSeriesListXtreamCodes[0].name != null) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].num != null) {
            currentSeriesNum = lastAddedSeriesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedSeriesListXtreamCodes[0].cover != null) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].youtubeTrailer != null) {
            currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youtubeTrailer ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].director != null) {
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].backdropPath != null) {
            currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdropPath ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cast != null) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }
        // The series ID comes from the entry's streamID and becomes an empty string when that is
        // null.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].streamID ?: ""
        if (lastAddedSeriesListXtreamCodes[0].description != null) {
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].description ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].genre != null) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryID ?: ""
        if (lastAddedSeriesListXtreamCodes[0].rating != null) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].lastModified != null) {
            currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].lastModified ?: ""
        }
        if (username.length > 0 && password.length > 0) {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            delay(250)
            // The ID was captured before removeAt, so dequeuing does not change which series is
            // requested.
            requestSeriesInfo(currentSeriesInfoSeriesID ?: "")
        } else {
            seriesError()
        }
    }

}
