package com.talvivex.infinitytvboxapp.utils

import D7.x0_2
import I3.f_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlin.coroutines.coroutineContext
import org.json.JSONObject

/**
 * Worker that walks a queue of series, fetching episode info and then TMDB artwork for each; the
 * fields below hold the one series in progress, so only one series is handled at a time.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private var loginType: String = ""
    private var oneStreamToken: String = ""
    /**
     * Used as a queue: the head entry is read and then removed by getNextSeriesInfoOneStream.
     */
    private var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream> = ArrayList()
    private var currentSeriesInfoNameOneStream: String? = null
    private var currentSeriesNumOneStream: Int = 0
    private var currentSeriesInfoSeriesIDOneStream: String? = null
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    private var calledFrom: String = ""
    private var jsonElementResponse: f_2? = null

    private suspend fun getNextSeriesInfoOneStream() {
        // The list must be non-empty, as index 0 is read without a guard. A null field is skipped,
        // so it keeps the value left from the previous series rather than being cleared.
        if (lastAddedSeriesListOneStream[0].name != null) {
            currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        }
        if (lastAddedSeriesListOneStream[0].num != null) {
            currentSeriesNumOneStream =
                Common
                    .parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        }
        if (lastAddedSeriesListOneStream[0].seriesID != null) {
            currentSeriesInfoSeriesIDOneStream =
                lastAddedSeriesListOneStream[0].seriesID ?: ""
        }
        if (lastAddedSeriesListOneStream[0].tmdbID != null) {
            currentSeriesInfoTmdbIDOneStream = lastAddedSeriesListOneStream[0].tmdbID ?: ""
        }
        if (lastAddedSeriesListOneStream[0].cover != null) {
            currentSeriesInfoCoverOneStream = lastAddedSeriesListOneStream[0].cover ?: ""
        }
        if (lastAddedSeriesListOneStream[0].youTubeTrailer != null) {
            currentSeriesInfoTrailerOneStream =
                lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        }
        if (lastAddedSeriesListOneStream[0].genre != null) {
            currentSeriesInfoGenreOneStream =
                lastAddedSeriesListOneStream[0].genre ?: ""
        }
        if (lastAddedSeriesListOneStream[0].releaseDate != null) {
            currentSeriesReleaseDateOneStream =
                lastAddedSeriesListOneStream[0].releaseDate ?: ""
        }
        if (lastAddedSeriesListOneStream[0].plot != null) {
            currentSeriesInfoPlotOneStream =
                lastAddedSeriesListOneStream[0].plot ?: ""
        }
        if (lastAddedSeriesListOneStream[0].cast != null) {
            currentSeriesInfoCastOneStream =
                lastAddedSeriesListOneStream[0].cast ?: ""
        }
        if (lastAddedSeriesListOneStream[0].rating != null) {
            currentSeriesInfoRatingOneStream =
                lastAddedSeriesListOneStream[0].rating ?: "0"
        }
        if (lastAddedSeriesListOneStream[0].director != null) {
            currentSeriesInfoDirectorOneStream =
                lastAddedSeriesListOneStream[0].director ?: ""
        }
        if (lastAddedSeriesListOneStream[0].backdrop != null) {
            currentSeriesInfoBackdropOneStream =
                lastAddedSeriesListOneStream[0].backdrop ?: ""
        }
        if (lastAddedSeriesListOneStream[0].last_modified != null) {
            currentSeriesInfoLastModifiedOneStream =
                lastAddedSeriesListOneStream[0].last_modified ?: ""
        }
        if (lastAddedSeriesListOneStream[0].episodeRunTime != null) {
            currentSeriesInfoEpisodeRuntimeOneStream =
                lastAddedSeriesListOneStream[0].episodeRunTime ?: ""
        }
        if (lastAddedSeriesListOneStream[0].categoryId != null) {
            currentSeriesInfoCategoryIDOneStream =
                lastAddedSeriesListOneStream[0].categoryId ?: ""
        }
        // With an empty token nothing is removed and no request is made, so the same head entry
        // stays queued.
        if (oneStreamToken.isNotEmpty()) {
            // The head is removed before the request, so a failed or throwing request still moves
            // the queue on; every failure path goes to seriesError1Stream.
            lastAddedSeriesListOneStream.removeAt(0)
            try {
                if (retrofitObject(context) != null) {
                    val retrofitPost =
                        retrofitObject(context)?.b(RetrofitPost::class.java)
                    val call =
                        retrofitPost?.seasonsEpisodeOneStream(
                            currentSeriesInfoSeriesIDOneStream,
                            oneStreamToken
                        )
                    val response = call?.a()
                    if (response?.a() != null && response.d()) {
                        getSeriesEpisodeInfo(response.a(), "one_stream_api")
                    } else {
                        seriesError1Stream("")
                    }
                } else {
                    seriesError1Stream("")
                }
            } catch (e: Exception) {
                seriesError1Stream("")
            }
        }
    }

    private suspend fun getSeriesCategories() {
        x0_2.l(coroutineContext)
        SmartersLog.e("Work Manager", "starting download series categories")
        // Login types other than these two load no categories.
        if (loginType == AppConst.TYPE_API) {
            fetchSeriesCategories()
        } else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            fetchSeriesCategories1Stream()
        }
    }

    private suspend fun getSeriesEpisodeInfo(jsonElement: f_2?, calledFromTemp: String) {
        x0_2.l(coroutineContext)
        // Kept in fields because the image and TV show handlers run later and read them to choose
        // the success handler and pass the response on.
        calledFrom = calledFromTemp
        jsonElementResponse = jsonElement
        var tmdbId = ""
        try {
            if (jsonElementResponse != null) {
                val jsonObject2 = JSONObject(jsonElementResponse.toString())
                if (jsonObject2.has("info") && jsonObject2.get("info") is JSONObject) {
                    val jsonObjectArray = jsonObject2.getJSONObject("info")
                    val jsonObject =
                        jsonObjectArray ?: JSONObject()
                    // Sources label the id differently: player_api uses "tmdb" read as text,
                    // others use "tmdb_id", which may be numeric.
                    if (calledFromTemp == "player_api") {
                        if (jsonObject.has("tmdb")) {
                            tmdbId = jsonObject.getString("tmdb")
                        }
                    } else {
                        if (jsonObject.has("tmdb_id")) {
                            if (jsonObject.get("tmdb_id") is Number) {
                                // Numbers are cut to Int so a value such as 1399.0 becomes "1399",
                                // not "1399.0".
                                tmdbId = "${(jsonObject.get("tmdb_id") as Number).toInt()}"
                            } else {
                                tmdbId = jsonObject.get("tmdb_id").toString()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure leaves the id empty, which falls through to the TV show lookup
            // below.
            tmdbId = ""
        }
        // A known id fetches images directly; otherwise the show is looked up first.
        if (tmdbId.isNotEmpty()) {
            requestSeriesImagesFromTmdbAPI(tmdbId)
        } else {
            requestTVShowsInfoFromTmdbAPI()
        }
    }

    private suspend fun getSeriesImagesResponseFailed() {
        // Any source other than player_api is sent to the 1Stream handler, with no logo path.
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
        }
    }

    private suspend fun getSeriesImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            // The first logo's file path becomes the name image; no logos or an exception both
            // pass an empty path.
            if (tmdbMovieImageCallback?.logos != null && tmdbMovieImageCallback.logos!!.isNotEmpty()) {
                var tmdbMovieNameFilePath = ""
                if ((tmdbMovieImageCallback.logos?.size ?: 0) >= 0) tmdbMovieNameFilePath =
                    tmdbMovieImageCallback.logos?.get(
                        0
                    )?.filePath.toString()
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponseSuccess(
                        jsonElementResponse,
                        tmdbMovieNameFilePath
                    )
                } else {
                    seriesEpisodeInfoResponseSuccess1Stream(
                        jsonElementResponse,
                        tmdbMovieNameFilePath
                    )
                }
            } else {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
                }
            }
        } catch (e: Exception) {
            if (calledFrom == "player_api") {
                seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
            }
        }
    }

    private suspend fun getTVShowsInfoResponseError() {
        // Unlike the image handlers, only one_stream_api goes to the 1Stream handler here; any
        // other source value goes to the player handler.
        if (calledFrom == "one_stream_api") {
            seriesEpisodeInfoResponseSuccess1Stream(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseSuccess(jsonElementResponse, "")
        }
    }
}
