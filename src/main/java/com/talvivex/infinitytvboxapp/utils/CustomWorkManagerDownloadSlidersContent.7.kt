/*
 * Turns one series-info JSON response into a RecentMoviesInfoModel and appends it to
 * finalSeriesList. The worker keeps per-series metadata in mutable fields that must already hold
 * their values when seriesEpisodeInfoResponseOneStream runs. The method only fills fields that are
 * still null or empty from the response's "info" object. It passes each season's episode array to
 * episodeSetFromJson, then counts distinct season numbers from episdoeDetailsCallbacksList. Every
 * return path ends by calling proceedFromSeriesInfo, so the next step runs whether parsing
 * succeeded or not.
 */
package com.talvivex.infinitytvboxapp.utils

import json.JsonResponseElement

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class CustomWorkManagerDownloadSlidersContent(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    // Series metadata collected for the final model
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoTmdbIDOneStream: String? = null
    private var currentSeriesInfoEpisodeRuntimeOneStream: String? = null
    
    /**
     * Set to "series" at the start of each parse, so it records which content kind was handled
     * last.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""
    private var currentSeriesInfoLastModified: String? = null

    // Final lists
    private var finalSeriesList: ArrayList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Cleared whenever a non-empty episodes array or object is found. After episodeSetFromJson
     * runs, the season numbers are read from here. If the response has no episodes, the list keeps
     * whatever an earlier call left in it.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    /**
     * Cleared at the start of every call, so the season count never carries over from an earlier
     * series.
     */
    private val seasonsArray: ArrayList<Int> = ArrayList()
    /**
     * Copied into the model's num without change.
     */
    private var currentSeriesNum: Int = 0
    /**
     * Takes the raw response and a path that is stored unchanged on the model. Nothing is
     * returned; the result is an appended list entry followed by the call to
     * proceedFromSeriesInfo.
     */
    private suspend fun seriesEpisodeInfoResponseOneStream(
        response: JsonResponseElement?,
        tmdbMovieNameFilePath: String?
    ) {
        try {
            seasonsArray.clear()
            currentlyCompletedLive_Movies_Series = "series"
        } catch (e: Exception) {
            proceedFromSeriesInfo()
            return
        }

        // With no response, no model is added and control moves straight on. If
        // proceedFromSeriesInfo throws, the catch calls it once more.
        if (response == null) {
            try {
                proceedFromSeriesInfo()
            } catch (e: Exception) {
                proceedFromSeriesInfo()
            }
            return
        }

        var resultObject: JSONObject? = null
        try {
            // Parsing goes through the response's string form. If parsing fails, resultObject
            // stays null and every later lookup short-circuits to its null or false branch.
            resultObject = JSONObject(response.toString())
        } catch (e: Exception) {
        }

        // Check if episodes key exists
        var episodesString: String? = null
        try {
            // getString returns the JSON text of an array or object, so an empty episodes array
            // gives "[]", which the check further down treats as having no episodes.
            episodesString = if (resultObject?.has("episodes") == true) {
                resultObject.getString("episodes")
            } else {
                null
            }
        } catch (e: Exception) {
            episodesString = null
        }

        // Parse info object from series
        var infoObject: JSONObject? = null
        try {
            if (resultObject?.has("info") == true) {
                val infoValue = resultObject.get("info")
                // "info" is used only when it is a JSON object. Any other value, such as an array,
                // leaves infoObject null, so no metadata gets filled.
                if (infoValue is JSONObject) {
                    infoObject = resultObject.getJSONObject("info")
                }
            }
        } catch (e: Exception) {
            infoObject = null
        }

        // Try to fill in missing metadata fields from info object (if available)
        try {
            // Cover is the one field checked without has(). When "cover" is missing, getString
            // throws a JSONException, the empty catch absorbs it, and currentSeriesInfoCover stays
            // as it was.
            if ((currentSeriesInfoCover.isNullOrEmpty()) && infoObject != null && infoObject.getString("cover") != null) {
                val cover = infoObject.getString("cover") ?: ""
                if (cover.isNotEmpty()) currentSeriesInfoCover = cover
            }
        } catch (e: Exception) {
        }
        try {
            // Each block below uses the same rule: a field that already has a value wins over the
            // response, and an empty string from the response never replaces null.
            if ((currentSeriesInfoTrailer.isNullOrEmpty()) && infoObject?.has("youtube_trailer") == true) {
                val trailer = infoObject.getString("youtube_trailer") ?: ""
                if (trailer.isNotEmpty()) currentSeriesInfoTrailer = trailer
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoGenre.isNullOrEmpty()) && infoObject?.has("genre") == true) {
                val genre = infoObject.getString("genre") ?: ""
                if (genre.isNotEmpty()) currentSeriesInfoGenre = genre
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesReleaseDate.isNullOrEmpty()) && infoObject?.has("release_date") == true) {
                val release = infoObject.getString("release_date") ?: ""
                if (release.isNotEmpty()) currentSeriesReleaseDate = release
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoPlot.isNullOrEmpty()) && infoObject?.has("plot") == true) {
                val plot = infoObject.getString("plot") ?: ""
                if (plot.isNotEmpty()) currentSeriesInfoPlot = plot
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoCast.isNullOrEmpty()) && infoObject?.has("cast") == true) {
                val cast = infoObject.getString("cast") ?: ""
                if (cast.isNotEmpty()) currentSeriesInfoCast = cast
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoRating.isNullOrEmpty()) && infoObject?.has("rating") == true) {
                val rating = infoObject.get("rating")
                // Numeric ratings are cut to an integer string, so 7.8 becomes "7". A string value
                // such as "7.8" is kept exactly as sent.
                val ratingStr = if (rating is Number) rating.toInt().toString() else rating.toString()
                if (ratingStr.isNotEmpty()) currentSeriesInfoRating = ratingStr
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoDirector.isNullOrEmpty()) && infoObject?.has("director") == true) {
                val director = infoObject.getString("director") ?: ""
                if (director.isNotEmpty()) currentSeriesInfoDirector = director
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoBackdrop.isNullOrEmpty()) && infoObject?.has("backdrop_path") == true) {
                // Only the first backdrop URL is kept. If backdrop_path is a plain string instead
                // of an array, getJSONArray throws and the field stays unset.
                val backdropArray = infoObject.getJSONArray("backdrop_path")
                if (backdropArray.length() > 0) {
                    currentSeriesInfoBackdrop = backdropArray.getString(0)
                }
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoTmdbIDOneStream.isNullOrEmpty()) && infoObject?.has("tmdb_id") == true) {
                val tmdb = infoObject.get("tmdb_id")
                // A tmdb_id stored as a number such as 1399.0 becomes "1399".
                val tmdbStr = if (tmdb is Number) tmdb.toInt().toString() else tmdb.toString()
                if (tmdbStr.isNotEmpty()) currentSeriesInfoTmdbIDOneStream = tmdbStr
            }
        } catch (e: Exception) {
        }

        // If episodes key exists, process it
        if (episodesString != null && episodesString != "[]") {
            val episodesValue = try {
                resultObject?.get("episodes")
            } catch (e: Exception) {
                null
            }

            // Two shapes are accepted: an array whose elements are season arrays, or an object
            // whose keys map to season arrays. Any other value skips episode processing.
            if (episodesValue is JSONArray) {
                episdoeDetailsCallbacksList.clear()

                // Iterate through all seasons in the array
                for (j in 0 until episodesValue.length()) {
                    try {
                        val seasonValue = episodesValue.get(j)
                        if (seasonValue is JSONArray) {
                            // Each season array is rebuilt from its text form before it is passed
                            // on with its length.
                            val jsonArrayEpisode = JSONArray(seasonValue.toString())
                            val jsonArrayEpisodeLength = jsonArrayEpisode.length()
                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisodeLength)
                        }
                    } catch (e: Exception) {
                        // One failing season stops the loop, so that season and all later ones are
                        // left out of the count.
                        break
                    }
                }
            } else if (episodesValue is JSONObject) {
                // Episodes might be in JSONObject format with season keys
                episdoeDetailsCallbacksList.clear()
                // Object key order is whatever the JSONObject iterator gives, so seasons may
                // arrive in any order. Only distinct numbers matter below.
                val keysItr: Iterator<String> = episodesValue.keys()
                while (keysItr.hasNext()) {
                    try {
                        val key = keysItr.next()
                        if (episodesValue.get(key) is JSONArray) {
                            val jsonArrayEpisode = JSONArray(episodesValue.get(key).toString())
                            val jsonArrayEpisodeLength = jsonArrayEpisode.length()
                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisodeLength)
                        }
                    } catch (e: Exception) {
                        break
                    }
                }
            }
        }
        try {
            // Collect season numbers
            var j = 0
            while (j < episdoeDetailsCallbacksList.size) {
                val seasonNum = episdoeDetailsCallbacksList[j].seasonNumber
                // A season number of -1 or null is ignored. For example, seasons 1, 1, 2 and -1
                // give seasonsArray [1, 2] and a season count of 2.
                if (seasonNum != -1) {
                    // Only add unique season numbers
                    if (seasonNum != null) {
                        if (!seasonsArray.contains(seasonNum)) {
                            seasonsArray.add(seasonNum)
                        }
                    }
                }
                j++
            }
           
            // Create and add final series model
            val seriesModel = RecentMoviesInfoModel()
            seriesModel.name = currentSeriesInfoName
            seriesModel.director = currentSeriesInfoDirector
            seriesModel.backdropPath = currentSeriesInfoBackdrop
            seriesModel.cast = currentSeriesInfoCast
            seriesModel.streamID = currentSeriesInfoSeriesID
            seriesModel.description = currentSeriesInfoPlot
            seriesModel.genre = currentSeriesInfoGenre
            seriesModel.categoryID = currentSeriesInfoCategoryID
            seriesModel.releaseDate = currentSeriesReleaseDate
            seriesModel.rating = currentSeriesInfoRating
            seriesModel.type = "series"
            seriesModel.seasons = seasonsArray.size // Number of distinct seasons found
            seriesModel.cover = currentSeriesInfoCover
            seriesModel.youtubeTrailer = currentSeriesInfoTrailer
            seriesModel.lastModified = currentSeriesInfoLastModified
            seriesModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            seriesModel.duration = currentSeriesInfoEpisodeRuntimeOneStream
            seriesModel.num = currentSeriesNum
            seriesModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath
            
            // The model is appended before proceedFromSeriesInfo runs, so any code that step
            // reaches already sees the new entry.
            finalSeriesList.add(seriesModel)
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            // If building the model fails, no entry is added, but the flow still moves on.
            proceedFromSeriesInfo()
        }
    }
}
