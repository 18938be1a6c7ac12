package com.talvivex.infinitytvboxapp.utils

import I3.f_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one series' details across calls in instance fields. Nothing in this method resets them,
 * so values filled earlier persist until changed elsewhere.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private var seriesRequestCountNumber = 0
    private var currentlyCompletedLive_Movies_Series = ""

    private var currentSeriesInfoNameOneStream: String? = null
    private var currentSeriesInfoDirectorOneStream: String? = null
    private var currentSeriesInfoBackdropOneStream: String? = null
    private var currentSeriesInfoCastOneStream: String? = null
    private var currentSeriesInfoSeriesIDOneStream: String? = null
    private var currentSeriesInfoPlotOneStream: String? = null
    private var currentSeriesInfoGenreOneStream: String? = null
    private var currentSeriesInfoCategoryIDOneStream: String? = null
    private var currentSeriesInfoRatingOneStream: String? = null
    private var currentSeriesInfoCoverOneStream: String? = null
    private var currentSeriesReleaseDateOneStream: String? = null
    private var currentSeriesInfoTrailerOneStream: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    private var currentSeriesInfoLastModifiedOneStream: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesNumOneStream = 0
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray = ArrayList<Int>()

    private suspend fun seriesEpisodeInfoResponseSuccess1Stream(jsonElement: f_2?, tmdbMovieNameFilePath: String?) {
        // Cancellation is checked before any state changes, so a cancelled run leaves the counter
        // and the season list untouched and the CancellationException is not swallowed by the
        // catch below.
        coroutineContext.ensureActive()
        try {
            var rating = ""
            // Reset on every call so the stored season count reflects only this response.
            seasonsArray.clear()
            // Counted before the null check, so empty responses also count as completed requests.
            seriesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "series"

            // With no response there is nothing to parse or store, but processing still moves on.
            if (jsonElement == null) {
                proceedFromSeriesInfo()
                return
            }

            var jsonObjectMain: JSONObject? = null
            try {
                // Malformed JSON leaves jsonObjectMain null. Every later block then does nothing,
                // but the record is still written with whatever was set before.
                jsonObjectMain = JSONObject(jsonElement.toString())
            } catch (e: Exception) {
            }

            // Holds the episodes as JSON text. It is only used for the emptiness check below, and
            // the structure is read again from jsonObjectMain.
            var jsonElementEpisode: String? = null
            try {
                if (jsonObjectMain != null && jsonObjectMain.has("episodes")) {
                    jsonElementEpisode = jsonObjectMain.getString("episodes")
                }
            } catch (e: Exception) {
            }

            var jsonObjectInfo: JSONObject? = null
            try {
                if (jsonObjectMain != null && jsonObjectMain.has("info")) {
                    // An "info" value that is not an object, such as an array, is ignored and
                    // every info field stays as it was.
                    if (jsonObjectMain.get("info") is JSONObject) {
                        jsonObjectInfo = jsonObjectMain.getJSONObject("info")
                    }
                }
            } catch (e: Exception) {
            }

            // Each field is filled only while it is still null or empty, so a value set before
            // this call wins over the response. Each field has its own try, so a bad field does
            // not stop the rest.
            try {
                if (currentSeriesInfoCoverOneStream == null || currentSeriesInfoCoverOneStream!!.isEmpty()) {
                    // If "info" was absent or not an object, or has no "cover" key, this throws
                    // and the catch leaves the cover unchanged.
                    if (jsonObjectInfo!!.getString("cover") != null) {
                        val tempString = jsonObjectInfo.getString("cover") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoCoverOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoTrailerOneStream == null || currentSeriesInfoTrailerOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("youtube_trailer")) {
                        val tempString = jsonObjectInfo.getString("youtube_trailer") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoTrailerOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoGenreOneStream == null || currentSeriesInfoGenreOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("genre")) {
                        val tempString = jsonObjectInfo.getString("genre") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoGenreOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesReleaseDateOneStream == null || currentSeriesReleaseDateOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("release_date")) {
                        val tempString = jsonObjectInfo.getString("release_date") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesReleaseDateOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoPlotOneStream == null || currentSeriesInfoPlotOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("plot")) {
                        val tempString = jsonObjectInfo.getString("plot") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoPlotOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoCastOneStream == null || currentSeriesInfoCastOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("cast")) {
                        val tempString = jsonObjectInfo.getString("cast") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoCastOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoRatingOneStream == null || currentSeriesInfoRatingOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("rating")) {
                        // A numeric rating is cut down to an integer, so 7.8 is stored as "7". A
                        // string rating such as "7.8" is kept as written.
                        if (jsonObjectInfo.get("rating") is Number) {
                            rating = (jsonObjectInfo.get("rating") as Number).toInt().toString()
                        } else {
                            rating = jsonObjectInfo.get("rating").toString()
                        }
                    }
                    if (rating.isNotEmpty()) currentSeriesInfoRatingOneStream = rating
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoDirectorOneStream == null || currentSeriesInfoDirectorOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("director")) {
                        val tempString = jsonObjectInfo.getString("director") ?: ""
                        if (tempString.isNotEmpty()) currentSeriesInfoDirectorOneStream = tempString
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoBackdropOneStream == null || currentSeriesInfoBackdropOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("backdrop_path")) {
                        val jsonElementBackdrop = jsonObjectInfo.get("backdrop_path") as ArrayList<String>
                        if (jsonElementBackdrop.isNotEmpty()) {
                            currentSeriesInfoBackdropOneStream = jsonElementBackdrop[0]
                        }
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (currentSeriesInfoTmdbIDOneStream == null || currentSeriesInfoTmdbIDOneStream!!.isEmpty()) {
                    if (jsonObjectInfo != null && jsonObjectInfo.has("tmdb_id")) {
                        val tmdbID: String
                        // A numeric id goes through toInt, so 12345.0 is stored as "12345".
                        if (jsonObjectInfo.get("tmdb_id") is Number) {
                            tmdbID = (jsonObjectInfo.get("tmdb_id") as Number).toInt().toString()
                        } else {
                            tmdbID = jsonObjectInfo.get("tmdb_id").toString()
                        }
                        if (tmdbID.isNotEmpty()) currentSeriesInfoTmdbIDOneStream = tmdbID
                    }
                }
            } catch (e: Exception) {
            }

            // Compared as raw JSON text, so only an exactly empty array "[]" skips episode
            // parsing.
            if (jsonElementEpisode != null && jsonElementEpisode != "[]") {
                try {
                    // The episodes can come as an array of arrays or as an object whose values are
                    // arrays. Both shapes are read, and any element that is not an array is
                    // skipped.
                    if (jsonObjectMain != null && jsonObjectMain.get("episodes") is JSONArray) {
                        val jsonArrayEpisode = jsonObjectMain.getJSONArray("episodes")
                        val message1Length = jsonArrayEpisode.length()
                        // Cleared before parsing so the season tally below only sees entries added
                        // while reading this response.
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until message1Length) {
                            if (jsonArrayEpisode.get(i) is JSONArray) {
                                val nestedArray = JSONArray(jsonArrayEpisode.get(i).toString())
                                episodeSetFromJson(nestedArray, nestedArray.length())
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    if (jsonObjectMain != null && jsonObjectMain.get("episodes") is JSONObject) {
                        val jsonArrayEpisode = jsonObjectMain.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jsonArrayEpisode.keys()
                        while (iterator.hasNext()) {
                            val message1Length = iterator.next()
                            if (jsonArrayEpisode.get(message1Length) is JSONArray) {
                                val nestedArray = JSONArray(jsonArrayEpisode.get(message1Length).toString())
                                episodeSetFromJson(nestedArray, nestedArray.length())
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Collects distinct season numbers and skips null and -1. Episodes in seasons 1, 1, 2
            // and -1 give [1, 2].
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    if (episdoeDetailsCallbacksList[i].getSeasonNumber() != null) {
                        if (episdoeDetailsCallbacksList[i].getSeasonNumber() != -1) {
                            if (!seasonsArray.contains(episdoeDetailsCallbacksList[i].getSeasonNumber()!!)) {
                                seasonsArray.add(episdoeDetailsCallbacksList[i].getSeasonNumber()!!)
                            }
                        }
                    }
                }
            }

            // The database write runs on the IO dispatcher. Its failure is swallowed so
            // proceedFromSeriesInfo still runs.
            withContext(Dispatchers.IO) {
                try {
                    val recentSeries_TableObject = RecentMoviesInfoModel()
                    recentSeries_TableObject.setName(currentSeriesInfoNameOneStream)
                    recentSeries_TableObject.setDirector(currentSeriesInfoDirectorOneStream)
                    recentSeries_TableObject.setBackdropPath(currentSeriesInfoBackdropOneStream)
                    recentSeries_TableObject.setCast(currentSeriesInfoCastOneStream)
                    recentSeries_TableObject.setStreamID(currentSeriesInfoSeriesIDOneStream)
                    recentSeries_TableObject.setDescription(currentSeriesInfoPlotOneStream)
                    recentSeries_TableObject.setGenre(currentSeriesInfoGenreOneStream)
                    recentSeries_TableObject.setCategoryID(currentSeriesInfoCategoryIDOneStream)
                    recentSeries_TableObject.setReleaseDate(currentSeriesReleaseDateOneStream)
                    recentSeries_TableObject.setRating(currentSeriesInfoRatingOneStream)
                    recentSeries_TableObject.setType("series")
                    // Stores how many distinct seasons were seen, not the highest season number.
                    // Seasons 1 and 3 store 2.
                    recentSeries_TableObject.setSeasons(seasonsArray.size)
                    recentSeries_TableObject.setCover(currentSeriesInfoCoverOneStream)
                    recentSeries_TableObject.setYoutubeTrailer(currentSeriesInfoTrailerOneStream)
                    recentSeries_TableObject.setLastModified(currentSeriesInfoLastModifiedOneStream)
                    recentSeries_TableObject.setTmdbID(currentSeriesInfoTmdbIDOneStream)
                    recentSeries_TableObject.setDuration(currentSeriesInfoEpisodeRuntimeOneStream)
                    recentSeries_TableObject.setNum(currentSeriesNumOneStream)
                    recentSeries_TableObject.setTmdbMovieNameFilePath(tmdbMovieNameFilePath)

                    // Nothing is written while the handler is null. userID and loginType are
                    // passed as they are at this moment.
                    liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(recentSeries_TableObject, "bg", userID, loginType)

                } catch (e: Exception) {
                }
            }

            // Reached on the normal path. The outer catch also calls it, so any failure in parsing
            // still moves processing on.
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            proceedFromSeriesInfo()
        }
    }
    /**
     * These must be assigned before a response is handled. Otherwise the write uses userID 0 and
     * an empty loginType, or is skipped when the handler is null.
     */
    var loginType: String = ""
    var userID: Int = 0
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
}
