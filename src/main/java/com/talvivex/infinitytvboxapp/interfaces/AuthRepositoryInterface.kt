/*
 * Declares suspend calls grouped by backend. Xtream-style calls send username and password on
 * every request. The one-stream calls first exchange credentials for a token through
 * validateAndGetAuthTokenOneStream and then pass that token instead. TMDB calls take an API key
 * and, for images, a language. Every answer comes wrapped in APIResult, so callers branch on its
 * outcome rather than on a raw response.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.GetAppDNSCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.callback.LoginCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream

/**
 * The app's calls to the IPTV server, the panel and TMDB, each answered as an APIResult
 * (impl.AuthRepositoryInterfaceImpl).
 */
interface AuthRepositoryInterface {

    // ==== Panel ====
    suspend fun getDNSFromPanel(jsonObj: JsonObject): APIResult<GetAppDNSCallback>

    // ==== IPTV server, Xtream-style ====
    suspend fun validateLogin(username: String, password: String): APIResult<LoginCallback>

    /**
     * Xtream category and stream calls answer with plain lists, one callback object per item.
     */
    suspend fun getLiveCategories(username: String, password: String): APIResult<List<LiveStreamCategoriesCallback>>

    suspend fun getLiveStreams(username: String, password: String): APIResult<List<LiveStreamsCallback>>

    suspend fun getVodCategories(username: String, password: String): APIResult<List<VodCategoriesCallback>>

    suspend fun getVodStreams(username: String, password: String): APIResult<List<VodStreamsCallback>>

    suspend fun getSeriesCategories(username: String, password: String): APIResult<List<GetSeriesStreamCategoriesCallback>>

    suspend fun getSeriesStreams(username: String, password: String): APIResult<List<GetSeriesStreamCallback>>

    /**
     * Episodes come back as raw JSON, left for the caller to parse.
     */
    suspend fun seasonsEpisode(username: String, password: String, seriesID: String): APIResult<JsonElement>

    /**
     * Xtream movie info is keyed by an Int stream ID, while the one-stream variant takes a String
     * ID.
     */
    suspend fun vodInfo(username: String, password: String, streamID: Int): APIResult<VodInfoCallback>

    // ==== IPTV server, one-stream API ====
    suspend fun validateAndGetAuthTokenOneStream(username: String, password: String): APIResult<LoginCallbackOneStreamAuthToken>

    /**
     * This takes the token obtained from validateAndGetAuthTokenOneStream, not the credentials.
     */
    suspend fun validateLoginOneStream(authToken: String): APIResult<LoginCallbackOneStream>

    /**
     * One-stream list calls answer with a single wrapper object rather than a list.
     */
    suspend fun getLiveCategoriesOneStream(token: String): APIResult<LiveStreamCategoriesCallbackOneStream>

    suspend fun getLiveStreamsOneStreamAPI(token: String): APIResult<LiveStreamsCallbackOneStreamAPI>

    /**
     * VOD and series categories reuse the live category callback type.
     */
    suspend fun getVodCategoriesOneStreamAPI(token: String): APIResult<LiveStreamCategoriesCallbackOneStream>

    suspend fun getVodStreamsOneStreamAPI(token: String): APIResult<VodStreamsCallbackOneStream>

    suspend fun getSeriesCategoriesOneStreamAPI(token: String): APIResult<LiveStreamCategoriesCallbackOneStream>

    suspend fun getSeriesStreamsOneStreamAPI(token: String): APIResult<GetSeriesStreamCallbackOneStream>

    /**
     * Note the order of the arguments: the series ID comes first, then the token, which is the
     * reverse of some other calls.
     */
    suspend fun seasonEpisodeOneStream(seriesID: String, oneStreamToken: String): APIResult<JsonElement>

    suspend fun vodInfoOneStream(
        currentMovieInfoStreamIDOneStream: String,
        oneStreamToken: String
    ): APIResult<VODSingleStreamInfoCallback>

    // ==== TMDB ====
    suspend fun getMovieImages(tmdbID: String, apiKey: String, language: String): APIResult<TMDBMovieImageCallback>

    /**
     * Series images share the movie image callback type.
     */
    suspend fun getSeriesImages(tmdbID: String, apiKey: String, language: String): APIResult<TMDBMovieImageCallback>

    /**
     * Searches by series name rather than by TMDB ID.
     */
    suspend fun getSeriesTVShowsInfo(apiKey: String, seriesName: String): APIResult<SearchTMDBTVShowsCallback>
}
