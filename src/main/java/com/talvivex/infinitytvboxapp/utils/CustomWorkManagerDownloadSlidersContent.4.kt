/*
 * Runs as a coroutine WorkManager job that looks up TMDB logo artwork for a series.
 * getSeriesEpisodeInfoOneStream stores the incoming response and a route tag, then reads a tmdb_id
 * from the response's "info" object. With an id it fetches the series images; without one it falls
 * back to a TMDB TV-show search by currentSeriesInfoName. Every outcome ends in a success or
 * failure handler, which passes the stored response and a logo path (empty when none is found) to
 * seriesEpisodeInfoResponse or seriesEpisodeInfoResponseOneStream, chosen by calledFrom. The
 * handlers read the calledFrom and jsonElementResponse fields, so both must be set before any
 * handler runs.
 */
package com.talvivex.infinitytvboxapp.utils

import I3.f_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import org.json.JSONObject

class CustomWorkManagerDownloadSlidersContent(private val context: Context,  workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private var currentSeriesInfoName: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is why
     * getSeriesEpisodeInfoOneStream sets it as its first step.
     */
    private lateinit var calledFrom: String
    /**
     * Kept so that whichever handler finishes can forward the same response it started from.
     */
    private var jsonElementResponse: f_2? = null



    private suspend fun getSeriesEpisodeInfoOneStream(jsonElementResponse: f_2?) {
        calledFrom = "one_stream_api"
        this.jsonElementResponse = jsonElementResponse
        var tmdbId = ""
        if (jsonElementResponse != null) {
            try {
                // The response is parsed from its string form, so that text must be valid JSON; a
                // parse error lands in the catch below and leaves the id empty.
                val jsonObject = JSONObject(jsonElementResponse.toString())
                if (jsonObject.has("info")) {
                    if (jsonObject.get("info") is JSONObject) {
                        val jsonObject1 = jsonObject.getJSONObject("info") ?: JSONObject()
                        // A numeric id is normalized through toInt, so 1399.0 becomes "1399". Any
                        // other value is used as its string form.
                        tmdbId = if (jsonObject1.has("tmdb_id")) {
                            if (jsonObject1.get("tmdb_id") is Number) {
                                (jsonObject1.get("tmdb_id") as Number).toInt().toString()
                            } else jsonObject1.get("tmdb_id").toString()
                        } else ""
                    }
                }
            } catch (e: Exception) {
                tmdbId = ""
            }
        }
        // The id is empty when info is missing, is not an object, has no tmdb_id, or the parse
        // failed. Any of these selects the search branch.
        if (tmdbId.isNotEmpty()) {
            if (retrofitObjectTMDB(context) == null) {
                getSeriesImagesResponseFailed()
                return
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
            val call1 = retrofitPost?.getSeriesImages(
                tmdbId,
                AppConst.TMDB_API_KEY,
                "en"
            )
            // execute() is a synchronous Retrofit call, so it blocks the worker's thread until the
            // reply arrives.
            val response = call1?.execute()
            val tmdbMovieImageCallback: TMDBMovieImageCallback?
            tmdbMovieImageCallback = if (response != null && response.isSuccessful) {
                response.body()
            } else {
                null
            }
            if (tmdbMovieImageCallback == null) {
                getSeriesImagesResponseFailed()
                return
            }
            getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
        } else {
            if (retrofitObjectTMDB(context) == null) {
                getTVShowsInfoResponseFailed()
                return
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
            // The search is keyed only by currentSeriesInfoName, with the API key as the other
            // argument.
            val call1 = retrofitPost?.getTVShowsInfo(
                AppConst.TMDB_API_KEY,
                currentSeriesInfoName
            )
            val response = call1?.execute()
            val searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?
            searchTMDBTVShowsCallback = if (response != null && response.isSuccessful) {
                response.body()
            } else {
                null
            }
            if (searchTMDBTVShowsCallback == null) {
                getTVShowsInfoResponseFailed()
                return
            }
            getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback)
        }
    }

    /**
     * Forwards the stored response with an empty path. Because this path sets calledFrom to
     * "one_stream_api", the call goes to seriesEpisodeInfoResponseOneStream.
     */
    private suspend fun getSeriesImagesResponseFailed() {
        printLog("called getSeriesImagesFailed()")
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    private suspend fun getSeriesImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        printLog("called getSeriesImages()")
        try {
            // Only the first logo's filePath is used. For example, with three logos,
            // logos[0].filePath is the path that is forwarded.
            if (!tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                val size = tmdbMovieImageCallback?.logos?.size ?: 0
                val path = if (size >= 0) {
                    tmdbMovieImageCallback?.logos?.get(0)?.filePath.toString()
                } else {
                    ""
                }
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, path)
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, path)
                }
            } else {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                }
            }
        } catch (e: Exception) {
            if (calledFrom == "player_api") {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
            }
        }
    }

    /**
     * The search reply is not used here. Like a failed image lookup, this forwards an empty path.
     */
    private suspend fun getTVShowsInfoResponseFailed() {
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }


}
