package com.talvivex.infinitytvboxapp.utils

import I3.f_2

import android.content.Context
import android.content.Intent

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

import org.json.JSONArray
import org.json.JSONObject

import u0.a_2

/**
 * Per-series details are kept in fields between requests, so one worker instance handles one
 * series at a time.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(internal val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    internal var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    internal var multiUserDBHandlerActivity: MultiUserDBHandler? = null

    internal var userID: Int = 0
    internal lateinit var loginType: String


    private lateinit var currentlyCompletedLive_Movies_Series: String


    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesNum: Int = 0
    private lateinit var currentMovieURL: String
    private var seriesRequestCountNumber: Int = 0
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray = ArrayList<Int>()


    /**
     * ensureActive() sits outside the try, so cancellation is thrown to the caller instead of
     * being caught as a failed request.
     */
    private suspend fun requestSeriesImagesFromTmdbAPI(tmdbID: String) {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(
                    RetrofitPost::class.java
                )
                val call =
                    retrofitPost.getSeriesImages(tmdbID, AppConst.TMDB_API_KEY, "en")
                // execute() blocks the current thread until the response arrives or fails.
                val response = call.execute()
                val getSeriesImagesCallback = response.body()
                // body() is null for non-2xx responses, so error statuses take the failure path
                // along with empty bodies.
                if (getSeriesImagesCallback != null && response.isSuccessful) {
                    getSeriesImagesResponseSuccess(getSeriesImagesCallback)
                } else {
                    getSeriesImagesResponseFailed()
                }
            } else {
                getSeriesImagesResponseFailed()
            }

        } catch (e: Exception) {
            // Any exception, including network or parse errors, goes to the failure handler so the
            // run continues.
            getSeriesImagesResponseFailed()
        }
    }


    private suspend fun requestTMDBMovieTitleImage(tmdbID: String) {
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(
                    RetrofitPost::class.java
                )
                val call = retrofitPost.getMovieImages(
                    tmdbID, AppConst.TMDB_API_KEY, "en"
                )
                val response = call.execute()
                val getMovieImageCallback = response.body()
                if (getMovieImageCallback != null && response.isSuccessful) {
                    getMovieImagesResponseSuccess(getMovieImageCallback)
                } else {
                    getMovieImagesResponseError()
                }
            } else {
                getMovieImagesResponseError()
            }

        } catch (e: Exception) {
            getMovieImagesResponseError()
        }
    }


    private suspend fun requestTVShowsInfoFromTmdbAPI() {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost =
                    retrofit!!.create(RetrofitPost::class.java)
                // The TMDB search uses currentSeriesInfoName, which must be set before this call.
                val call = retrofitPost.getTVShowsInfo(AppConst.TMDB_API_KEY, currentSeriesInfoName)
                val response = call.execute()
                val searchTMDBTVShowsCallback = response.body()
                if (searchTMDBTVShowsCallback != null && response.isSuccessful) {
                    getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback)
                } else {
                    getTVShowsInfoResponseError()
                }
            } else {
                getTVShowsInfoResponseError()
            }
        } catch (e: Exception) {
            getTVShowsInfoResponseError()
        }
    }

    internal fun resetCurrentPlaylistParams() {
        multiUserDBHandlerActivity?.updatePlaylistImportedBackgroundDialogSkipStatus(
            userID,
            ""
        )
    }

    /**
     * Exceptions are swallowed, so a broadcast that fails never stops the background work.
     */
    private fun sendLocalBroadcast(type: String, progress: String, userID: Int, status: String) {
        try {
            val updatePlaylistBgStatusLocalIntent = Intent("update_playlist_status_bg")
            updatePlaylistBgStatusLocalIntent.action = "update_playlist_status_bg"
            // Only "work_manager" broadcasts carry "wm_status"; the other extras are always added.
            if (type == "work_manager")
                updatePlaylistBgStatusLocalIntent.putExtra(
                    "wm_status",
                    progress
                )
            updatePlaylistBgStatusLocalIntent.putExtra("type", type)
            updatePlaylistBgStatusLocalIntent.putExtra("progress", progress)
            updatePlaylistBgStatusLocalIntent.putExtra("userid", userID)
            updatePlaylistBgStatusLocalIntent.putExtra("status", status)
            a_2.b(context)
                .d(updatePlaylistBgStatusLocalIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * Every path (null element, success, exception) ends in exactly one proceedFromSeriesInfo()
     * call, so the series chain always advances.
     */
    private suspend fun seriesEpisodeInfoResponseSuccess(
        jsonElement: f_2?,
        tmdbMovieNameFilePath: String?
    ) {
        currentCoroutineContext().ensureActive()
        try {
            // seasonsArray is shared across series and is cleared before it is refilled.
            seasonsArray.clear()
            // The counter goes up before the null check, so empty responses are counted too.
            seriesRequestCountNumber += 1
            currentlyCompletedLive_Movies_Series = "series"

            if (jsonElement == null) {
                proceedFromSeriesInfo()
                return
            }

            // If the element is not a valid JSON object, rootObj stays null and no episodes are
            // read.
            var rootObj: JSONObject? = null
            try {
                rootObj = JSONObject(jsonElement.toString())
            } catch (_: Exception) {
            }

            val seriesEpisodeInfo: String? = try {
                if (rootObj != null && rootObj.has("episodes")) rootObj.getString("episodes") else null
            } catch (_: Exception) {
                null
            }

            try {
                val seriesEpisodeNestedJsonObject: JSONObject? = if (rootObj != null && rootObj.has("info") && rootObj.get("info") is JSONObject) {
                    rootObj.getJSONObject("info")
                } else null

                if (seriesEpisodeNestedJsonObject != null && seriesEpisodeNestedJsonObject.has("releaseDate")) {
                    currentSeriesReleaseDate = seriesEpisodeNestedJsonObject.getString("releaseDate")
                    // An empty release date is stored as "N/A".
                    if (currentSeriesReleaseDate!!.isEmpty()) {
                        currentSeriesReleaseDate = "N/A"
                    }
                }
            } catch (_: Exception) {
            }

            // "episodes" may come either as an array of seasons or as an object keyed by season
            if (seriesEpisodeInfo != null && seriesEpisodeInfo != "[]") {
                try {
                    // Each shape has its own try, so an error while reading the array form does
                    // not block the object check.
                    if (rootObj != null && rootObj.get("episodes") is JSONArray) {
                        val ja = rootObj.getJSONArray("episodes")
                        val noOfSeasons = ja.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until noOfSeasons) {
                            // Entries that are not arrays are skipped.
                            if (ja.get(i) is JSONArray) {
                                val seasonInfo = JSONArray(ja.get(i).toString())
                                episodeSetFromJson(seasonInfo, seasonInfo.length())
                            }
                        }
                    }
                } catch (_: Exception) {
                }

                try {
                    if (rootObj != null && rootObj.get("episodes") is JSONObject) {
                        val jo = rootObj.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jo.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            if (jo.get(key) is JSONArray) {
                                val seasonInfo = JSONArray(jo.get(key).toString())
                                episodeSetFromJson(seasonInfo, seasonInfo.length())
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }

            // seasons is the number of distinct season numbers, ignoring null and -1. For example,
            // entries with seasons 1, 1, 2 and -1 give [1, 2] and a count of 2.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    val season = episdoeDetailsCallbacksList[i].seasonNumber
                    if (season != null) {
                        if (season != -1) {
                            if (!seasonsArray.contains(season)) {
                                seasonsArray.add(season)
                            }
                        }
                    }
                }
            }

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            // currentMovieURL is lateinit. If it was never set, the access throws, the outer catch
            // runs, and the record is not saved.
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = seasonsArray.size
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum
            recentMoviesInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath
            // If the handler is null, the save is skipped, but the chain still proceeds.
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            proceedFromSeriesInfo()

        } catch (_: Exception) {
            // A failure while building or saving the record still moves on to the next step.
            proceedFromSeriesInfo()
        }
    }


}
