/*
 * Fetches movie and series metadata and title images on the IO dispatcher, then passes the outcome
 * to success or error handlers once execution is back on the caller's dispatcher. Each request
 * method runs one fetch call inside withContext(Dispatchers.IO) and reads the APIResult it
 * returns. It then forwards either the payload or, on any failure, the same login details without
 * a payload. Series lookups share one error handler, and the TV-show search reads its query from
 * two series-name properties that must be assigned first.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import json.JsonResponseElement

import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback

class ImportDataRepository() {
    /**
     * Looks up a movie's title image by tmdbId; the account fields, calledFrom and both nullable
     * callbacks are only forwarded unchanged to whichever handler is chosen.
     */
    private suspend fun requestTMDBMovieTitleImage(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        tmdbId: String,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?
    ) {
        var tmdbMovieTitleResponse: APIResult<TMDBMovieImageCallback?>? = null
        // The lambda assigns the outer var, so the result is read only after the IO work has
        // completed and withContext has returned.
        withContext(Dispatchers.IO){ tmdbMovieTitleResponse = fetchTMDBMovieTitleImage(tmdbId) }
        // Copying into a local val lets the when below smart-cast to Success and read its data,
        // which a var modified inside a lambda cannot be.
        val response = tmdbMovieTitleResponse
        if (response != null) {
            // Only Success carries data onward; Error, Exception, Redirect, any other variant and
            // a null result all take the same error path, so a failed lookup never reaches the
            // success handler.
            when (response) {
                is APIResult.Success -> {
                    tmDBMovieTitleImageResponseSuccess(
                        username,
                        password,
                        userID,
                        loginType,
                        oneStreamToken,
                        response.data, calledFrom, vodInfoCallback, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Error -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Exception -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                is APIResult.Redirect -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
                else -> {
                    tmDBMovieTitleImageResponseError(
                        username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
                    )
                }
            }
        } else {
            tmDBMovieTitleImageResponseError(
                username, password, userID, loginType, oneStreamToken, vodInfoCallback, calledFrom, vodInfoCallbackOneStreamAPI
            )
        }
    }

    /**
     * Searches TV shows by a stored series name; on success the search result goes to the
     * series-info handler with seriesID and the JSON element, and on any failure the title-images
     * error handler is reused.
     */
    private suspend fun requestTVShowsInfo(
        tmdbID: String,
        seriesID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonResponseElement?, calledFrom: String
    ) {

        // Xtream "player_api" requests search by the Xtream series name, others by the OneStream one
        val nameToSearch = if(calledFrom == "player_api") currentSeriesInfoName else currentSeriesInfoNameOneStream
        // Both name properties are lateinit, so the one that calledFrom selects must already be
        // assigned, or reading it throws UninitializedPropertyAccessException before any request
        // is made.
        var seriesTitleResponse: APIResult<SearchTMDBTVShowsCallback?>? = null
        withContext(Dispatchers.IO){ seriesTitleResponse = fetchTVShowsInfo(nameToSearch) }
        val response = seriesTitleResponse
        if (response != null) {
            when (response) {
                is APIResult.Success -> {
                    proceedWithSeriesTVShowsInfoResponseSuccess(
                        username,
                        password,
                        seriesID,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom,
                        response.data
                    )
                }
                is APIResult.Error -> {
                    // Every failure branch and the null case pass the same empty final argument,
                    // so the error handler cannot tell which kind of failure occurred.
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Exception -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Redirect -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                else -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
            }
        } else {
            proceedWithSeriesTitleImagesResponseError(
                username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
            )
        }
    }

    /**
     * Fetches a series' title images by tmdbID, using the same argument order as the TV-show
     * search so both flows hand off seriesID and jsonElementResponse the same way.
     */
    private suspend fun requestSeriesTitleImages(
        tmdbID: String,
        seriesID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: JsonResponseElement?,
        calledFrom:String) {
        var seriesTitleResponse: APIResult<TMDBMovieImageCallback?>? = null
        // Uses the same capture-then-copy pattern as the movie request, with the assignment on the
        // IO dispatcher and the read after withContext returns.
        withContext(Dispatchers.IO){ seriesTitleResponse = fetchSeriesTitleImages(tmdbID) }
        val response = seriesTitleResponse
        if (response != null) {
            when (response) {
                is APIResult.Success -> {
                    proceedWithSeriesTitleImagesResponseSuccess(
                        username,
                        password,
                        seriesID,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom,
                        response.data
                    )
                }
                is APIResult.Error -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Exception -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                is APIResult.Redirect -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
                else -> {
                    proceedWithSeriesTitleImagesResponseError(
                        username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
                    )
                }
            }
        } else {
            proceedWithSeriesTitleImagesResponseError(
                username, password, seriesID, userID, loginType, oneStreamToken, jsonElementResponse, calledFrom, ""
            )
        }
    }




    /**
     * Used as the search query only when calledFrom is exactly "player_api"; any other value reads
     * the OneStream name below.
     */
    lateinit var currentSeriesInfoName: String
    /**
     * Read for every calledFrom other than "player_api", including empty or misspelled values;
     * like the field above, it has no initial value.
     */
    lateinit var currentSeriesInfoNameOneStream: String
}
