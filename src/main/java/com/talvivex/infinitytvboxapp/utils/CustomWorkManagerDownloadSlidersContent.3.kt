/*
 * A background worker that walks a list of recently added series one entry at a time and fetches
 * details for each. getNextSeriesInfoOneStream copies the head entry's fields into the
 * currentSeries* properties. It then removes that entry and blocks on a seasons-and-episodes
 * request, passing a successful body to getSeriesEpisodeInfoOneStream. getSeriesEpisodeInfo reads
 * a TMDB id from such a response and either asks TMDB for that series' images or searches TMDB by
 * the current series name. Because the current entry lives in shared properties, those properties
 * must be filled before any lookup uses them.
 */
package com.talvivex.infinitytvboxapp.utils

import I3.f_2

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import r8.Call

import org.json.JSONObject

/**
 * Runs as a CoroutineWorker, so its suspend methods execute inside the worker's coroutine while
 * each Retrofit call blocks through execute().
 */
class CustomWorkManagerDownloadSlidersContent constructor(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * The currentSeries* properties hold the entry being processed between calls; the name is
     * later used as the TMDB search text.
     */
    private var currentSeriesInfoName: String? = null
    private var currentSeriesNum = 0
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    /**
     * Keeps the last response given to getSeriesEpisodeInfo, stored before any parsing so it is
     * set even when parsing fails.
     */
    private var jsonElementResponse: f_2? = null
    /**
     * Used as a queue whose head is always index 0; it must be assigned before
     * getNextSeriesInfoOneStream runs or lateinit access throws.
     */
    private lateinit var lastAddedSeriesListXtreamCodes: java.util.ArrayList<RecentMoviesInfoModel>
    private lateinit var calledFrom: String
    /**
     * Must be assigned before getNextSeriesInfoOneStream; an empty value routes that call straight
     * to seriesErrorOneStream.
     */
    lateinit var oneStreamToken: String

    /**
     * Requires a non-empty list, since every read uses index 0. Each field is copied only when the
     * entry's value is non-null, so a null value leaves the previous entry's value in place. The
     * elvis defaults after those checks are never reached.
     */
    private suspend fun getNextSeriesInfoOneStream() {
        if (lastAddedSeriesListXtreamCodes[0].name != null) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].num != null) {
            currentSeriesNum = lastAddedSeriesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedSeriesListXtreamCodes[0].streamID != null) {
            currentSeriesInfoSeriesID =
                lastAddedSeriesListXtreamCodes[0].streamID ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].tmdbID != null) {
            currentSeriesInfoTmdbIDOneStream =
                lastAddedSeriesListXtreamCodes[0].tmdbID ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cover != null) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].youtubeTrailer != null) {
            currentSeriesInfoTrailer =
                lastAddedSeriesListXtreamCodes[0].youtubeTrailer ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].genre != null) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].releaseDate != null) {
            currentSeriesReleaseDate =
                lastAddedSeriesListXtreamCodes[0].releaseDate ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].description != null) {
            currentSeriesInfoPlot =
                lastAddedSeriesListXtreamCodes[0].description ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cast != null) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].rating != null) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: "0"
        }
        if (lastAddedSeriesListXtreamCodes[0].director != null) {
            currentSeriesInfoDirector =
                lastAddedSeriesListXtreamCodes[0].director ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].backdropPath != null) {
            currentSeriesInfoBackdrop =
                lastAddedSeriesListXtreamCodes[0].backdropPath ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].lastModified != null) {
            currentSeriesInfoLastModified =
                lastAddedSeriesListXtreamCodes[0].lastModified ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].episodeRuntime != null) {
            currentSeriesInfoEpisodeRuntimeOneStream =
                lastAddedSeriesListXtreamCodes[0].episodeRuntime ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].categoryID != null) {
            currentSeriesInfoCategoryID =
                lastAddedSeriesListXtreamCodes[0].categoryID ?: ""
        }
        // Without a token, the head entry is not removed, so the next call sees the same entry
        // again.
        if (oneStreamToken.isNotEmpty()) {
            // The entry is dequeued before the request, so a failed request still moves on to the
            // next series.
            lastAddedSeriesListXtreamCodes.removeAt(0)
            try {
                if (retrofitObject(context) == null) {
                    seriesErrorOneStream()
                    return
                }
                val seasonsEpisodeInfoCall: Call<f_2> =
                    retrofitObject(context)!!
                        .create(RetrofitPost::class.java)
                        .seasonsEpisodeOneStream(
                            currentSeriesInfoSeriesID,
                            oneStreamToken
                        )
                // This is a synchronous call; any network or parsing exception is caught below and
                // handled like an unsuccessful response.
                val seasonsEpisodeInfoCallResponse = seasonsEpisodeInfoCall.execute()
                val jsonElement: f_2? = seasonsEpisodeInfoCallResponse.body()
                // The body is used only with a 2xx status and a non-null body; every other outcome
                // goes to seriesErrorOneStream.
                if (seasonsEpisodeInfoCallResponse != null && jsonElement != null && seasonsEpisodeInfoCallResponse.isSuccessful) {
                    getSeriesEpisodeInfoOneStream(jsonElement)
                } else {
                    seriesErrorOneStream()
                }
            } catch (e: Exception) {
                seriesErrorOneStream()
            }
        } else {
            seriesErrorOneStream()
        }
    }

    /**
     * Chooses a TMDB lookup from the response. For example, {"info":{"tmdb":"1399"}} leads to an
     * image request for id 1399. A missing, non-object or unparsable "info" leaves the id empty,
     * which falls through to a name search.
     */
    private suspend fun getSeriesEpisodeInfo(jsonElementResponse: f_2?) {
        // Marks the source of this response as "player_api" before any network work starts.
        calledFrom = "player_api"
        this.jsonElementResponse = jsonElementResponse
        var seriesTmdbID = ""
        if (jsonElementResponse != null) {
            try {
                val json = JSONObject(jsonElementResponse.toString())
                // A present but non-object "info" (for example, a string) is treated as empty
                // instead of throwing.
                val objInfo: JSONObject = if (json.has("info") && json.get("info") is JSONObject) {
                    json.getJSONObject("info") ?: JSONObject()
                } else {
                    JSONObject()
                }
                if (objInfo.has("tmdb")) {
                    // getString also accepts a numeric tmdb value, returning its text form, so
                    // 1399 and "1399" give the same id.
                    seriesTmdbID = objInfo.getString("tmdb")
                }
            } catch (ignored: Exception) {
            }
        }
        // With an id, only the image lookup is tried, with the language fixed to "en".
        if (seriesTmdbID.isNotEmpty()) {
            if (retrofitObjectTMDB(context) == null) {
            } else {
                val tmdbMovieImageCall: Call<TMDBMovieImageCallback>? =
                    retrofitObjectTMDB(context)?.
                    create(RetrofitPost::class.java)
                        ?.getSeriesImages(
                            seriesTmdbID,
                            AppConst.TMDB_API_KEY,
                            "en"
                        )
                val tmdbMovieImageCallResponse = tmdbMovieImageCall?.execute()
                val tmdbMovieImageCallback: TMDBMovieImageCallback? =
                    tmdbMovieImageCallResponse?.body()
                // Success requires a non-null response, a non-null body and a 2xx status together.
                if (tmdbMovieImageCallResponse != null && tmdbMovieImageCallback != null && tmdbMovieImageCallResponse.isSuccessful) {
                    getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                } else {
                    getSeriesImagesResponseFailed()
                }
            }
            // This return keeps the name search from also running after an id-based lookup,
            // including when the TMDB client is null.
            return
        }
        // With no id, the show is found by searching TMDB for currentSeriesInfoName, so that
        // property must already hold the current entry's name.
        if (retrofitObjectTMDB(context) == null) {
            getTVShowsInfoResponseFailed()
        } else {
            val searchTVShowsCall: Call<SearchTMDBTVShowsCallback>? =
                retrofitObjectTMDB(context)?.create(RetrofitPost::class.java)
                    ?.getTVShowsInfo(AppConst.TMDB_API_KEY, currentSeriesInfoName)
            val searchTVShowsCallResponse = searchTVShowsCall?.execute()
            val jsonElement: SearchTMDBTVShowsCallback? = searchTVShowsCallResponse?.body()
            // Same rule as the image lookup: only a successful response with a non-null body
            // reaches getTVShowsInfoResponseSuccess.
            if (searchTVShowsCallResponse != null && jsonElement != null && searchTVShowsCallResponse.isSuccessful) {
                getTVShowsInfoResponseSuccess(jsonElement)
            } else {
                getTVShowsInfoResponseFailed()
            }
        }
    }

}
