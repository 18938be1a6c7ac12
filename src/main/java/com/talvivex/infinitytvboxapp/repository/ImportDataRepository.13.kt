/*
 * Runs the series-info step of an import. It fetches one series' episode data from either the
 * player API or the one-stream API, reads a TMDB id out of the reply, and routes on to a
 * title-image lookup or a TV-show-info lookup. A null or failed reply goes to one shared error
 * path instead. That path bumps a request counter, emits a progress event carrying the sizes of
 * four last-added lists, pauses, reports the error, then moves the import on.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ImportDataRepository {

    /**
     * Created with no replay or buffer, so emit suspends until every current subscriber has taken
     * the event, and an event sent while nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<RepoEvent>()

    /**
     * Counts series attempts that ended in the error path. Each count is sent in the progress
     * event.
     */
    private var seriesRequestCountNumber = 0

    /**
     * These four lists are read only for their sizes, which go into each progress event.
     */
    private var lastAddedMoviesListXtreamCodes = ArrayList<LiveStreamsDBModel>()
    private var lastAddedSeriesListXtreamCodes = ArrayList<SeriesDBModel>()

    private var lastAddedMoviesListOneStream = ArrayList<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = ArrayList<SeriesDBModelOneStream>()


    private suspend fun saveVodResponseOneStreamAPI(
        streamId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        callback: VODSingleStreamInfoCallback?,
    ) {

    }


    /**
     * Pulls a TMDB id from the "info" object of an episode reply, using the key that matches
     * calledFrom, and picks the next lookup from that id.
     */
    private suspend fun seriesEpisodeInfoResponseSuccess(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        response: JsonElement?,
        calledFrom: String,

        ) {

        var tmdbID = ""

        try {
            // A null response becomes the text "null", which JSONObject rejects, so the catch
            // below leaves the id empty.
            val jObject = JSONObject(response.toString())
            // If "info" is missing or is not an object, an empty object stands in, and the key
            // checks below then yield an empty id.
            val jObjectResult = if (jObject.has("info") && jObject.get("info") is JSONObject) jObject.getJSONObject(
                "info") else JSONObject()

            // Player-API replies keep the id under "tmdb", which is read as a string.
            if (calledFrom == "player_api") {
                tmdbID = if (jObjectResult.has("tmdb")) {
                    jObjectResult.getString("tmdb").toString()
                } else {
                    ""
                }
            } else {
                // Other sources use "tmdb_id". A numeric value is cut to an integer, so 1399.0
                // gives "1399". A string value is kept as it is.
                tmdbID = if (jObjectResult.has("tmdb_id")) {
                    val tmdbIds = jObjectResult.get("tmdb_id")
                    if (tmdbIds !is Number) {
                        jObjectResult["tmdb_id"].toString()
                    } else {
                        tmdbIds.toInt().toString()
                    }
                } else {
                    ""
                }
            }

        } catch (e: Exception) {
            // Any parse failure is handled as a reply with no id.
            tmdbID = ""
        }


        // With a non-empty id the title-image lookup runs. Otherwise the TV-show-info lookup runs.
        if (tmdbID.isNotEmpty()) {
            SmartersLog.e("dashboard", "tmdbID not empty")
            requestSeriesTitleImages(tmdbID, seriesId, username, password, userId, loginType, oneStreamToken, response, calledFrom)
        } else {
            requestTVShowsInfo(tmdbID, seriesId, username, password, userId, loginType, oneStreamToken, response, calledFrom)
        }
    }

    private suspend fun seriesEpisodeRequest(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
    ) {

        // The fetch result is stored in a local variable from inside the IO context, so it can be
        // checked back on the caller's dispatcher.
        var response:APIResult<JsonElement?>? = null
        withContext(Dispatchers.IO) {
            response = fetchSeriesEpisodes( this@ImportDataRepository, username, password, seriesId)
        }

        val res =response
        if (res == null) {
            seriesInfoError(username, password, userId, loginType, oneStreamToken, "player_api")
            return
        }

        // Only a Success result goes on to parsing. Every other result takes the error path,
        // tagged "player_api".
        when (res) {
            is APIResult.Success -> {
                seriesEpisodeInfoResponseSuccess(seriesId, username, password, userId, loginType, oneStreamToken, res.data, "player_api")
            }
            else -> {
                seriesInfoError(username, password, userId, loginType, oneStreamToken, "player_api")
            }
        }
    }


    private suspend fun seriesEpisodeRequestOneStreamAPI(
        seriesId: String,
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        ) {
        var response:APIResult<JsonElement?>? = null

        withContext(Dispatchers.IO) {
            response = fetchSeriesEpisodesOneStream(this@ImportDataRepository, seriesId, oneStreamToken)
        }

        val res =response
        if (res == null) {
            seriesInfoError(username, password, userId, loginType, oneStreamToken, "one_stream_api")
            return
        }

        // Same routing as the player-API request, but tagged "one_stream_api" so parsing reads
        // "tmdb_id".
        when (res) {
            is APIResult.Success -> {
                seriesEpisodeInfoResponseSuccess(seriesId, username, password, userId, loginType, oneStreamToken, res.data, "one_stream_api")
            }
            else -> {
                seriesInfoError(username, password, userId, loginType, oneStreamToken, "one_stream_api")
            }
        }

    }

    private suspend fun seriesInfoError(
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        calledFrom: String,
    ) {
        // The counter rises before the event is built, so the first failure is reported as 1.
        seriesRequestCountNumber++ // Increment the series request count
        _events.emit(RepoEvent.UpdateCurrentStreamTypeResponse(
            "series",
            seriesRequestCountNumber,
            lastAddedMoviesListXtreamCodes.size,
            lastAddedSeriesListXtreamCodes.size,
            lastAddedMoviesListOneStream.size,
            lastAddedSeriesListOneStream.size,
            loginType,
        ))
        // The 700 ms pause comes after the event and before the error report and the next step.
        delay(700L)


        withContext(Dispatchers.IO) {
            reportSeriesInfoError(calledFrom, this@ImportDataRepository, userId, loginType)
        }


        // The import moves on after a series failure rather than stopping.
        proceedFromSeriesInfo(username, password, userId, oneStreamToken, loginType)
    }


    private suspend fun tmDBMovieTitleImageResponseError(
        username: String,
        password: String,
        userId: Int,
        loginType: String,
        oneStreamToken: String,
        callback: VodInfoCallback?,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?,
    ) {

        // The empty string takes the place of a title image, so the VOD info is saved without one.
        saveVodInfoResponseToDB(username, password, userId, loginType, oneStreamToken, callback, "", calledFrom, vodInfoCallbackOneStreamAPI)


    }


}
