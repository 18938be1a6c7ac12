/*
 * Implements the auth repository by forwarding each request to one of three AuthAPI clients
 * through Common.safeApiCall and returning whatever that call yields. Most content lists come in
 * two forms: a username/password call that adds AppConst.CONTENT_TYPE and a fixed AppConst action
 * constant, and a OneStream call that takes a token instead. Four calls also pass a second lambda
 * that reads the raw response's Location header, splits it on a path marker and returns true when
 * at least one piece remains. Three of those lambdas save the first piece, either into the
 * process-wide AppConst.SBP_PANEL_BASE_URL or into loginSharedPrefs.
 */
package com.talvivex.infinitytvboxapp.impl

import com.google.gson.JsonObject

import android.content.SharedPreferences

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.network.AuthAPI
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * apiServiceLogin handles both the credential and the OneStream calls, apiServiceSBP only the
 * panel DNS lookup, and apiServiceTMDB only the image and show-info lookups; loginSharedPrefs is
 * written only by validateLogin and validateLoginOneStream.
 */
class AuthRepositoryInterfaceImpl(
    // API Interfaces
    private val apiServiceLogin: AuthAPI,
    private val apiServiceSBP: AuthAPI,
    private val apiServiceTMDB: AuthAPI,
    // Shared Pref Interfaces
    private val loginSharedPrefs: SharedPreferences
) : AuthRepositoryInterface {

    /**
     * On success this overwrites the global AppConst.SBP_PANEL_BASE_URL rather than a preference,
     * so the value is shared across the process and is not saved to loginSharedPrefs.
     */
    override suspend fun getDNSFromPanel(jsonObj: JsonObject) =
        Common.safeApiCall(
            { apiServiceSBP.getAppDNS(jsonObj) },
            { response ->
                // A redirect carries the panel base URL in front of "api"
                val parts = response?.raw()?.header("Location")
                    ?.split("api".toRegex())
                    ?.dropLastWhile { string -> string.isEmpty() }
                    ?.toTypedArray()
                // Null means there was no response or no Location header. An empty header splits
                // to a single empty string, which dropLastWhile removes, so both cases give false.
                // A header without "api" comes back whole as parts[0].
                if (parts != null && parts.isNotEmpty()) {
                    // For example, Location "Xapi/v1" splits to ["X", "/v1"], so X becomes the
                    // base URL. "Xapi" gives ["X", ""], and the trailing empty piece is dropped.
                    AppConst.SBP_PANEL_BASE_URL = parts[0]
                    true
                } else {
                    false
                }
            }
        )

    /**
     * The credential calls below differ from this one only in the API method they call and the
     * AppConst action constant they pass.
     */
    override suspend fun getLiveCategories(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.liveStreamCategories(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_LIVE_CATEGORIES ) }
        )

    override suspend fun getLiveCategoriesOneStream(token: String) =
        Common.safeApiCall({ apiServiceLogin.liveStreamCategoriesOneStreamAPI(token) })

    override suspend fun getLiveStreams(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.liveStreams(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_LIVE_STREAMS ) }
        )

    /**
     * The literal "all" is passed as the second argument, as it is in the series and VOD stream
     * OneStream calls.
     */
    override suspend fun getLiveStreamsOneStreamAPI(token: String) =
        Common.safeApiCall({ apiServiceLogin.liveStreamsOneStreamAPI(token, "all") })


    /**
     * This goes to apiServiceTMDB with the caller's API key and language, and no login credentials
     * are sent.
     */
    override suspend fun getMovieImages(
        tmdbID: String,
        apiKey: String,
        language: String
    ) =
        Common.safeApiCall({ apiServiceTMDB.getMovieImages(tmdbID, apiKey, language) })

    override suspend fun getSeriesCategories(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.seriesCategories(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_SERIES_CATEGORIES ) }
        )

    /**
     * This lambda only checks the Location header. Unlike the login validations it stores nothing,
     * so a true result leaves no base URL behind.
     */
    override suspend fun getSeriesCategoriesOneStreamAPI(token: String) =
        Common.safeApiCall(
            { apiServiceLogin.seriesCategoriesOneStreamAPI(token) },
            { response ->
                // A redirect is accepted when its Location header holds a base URL
                val parts = response?.raw()?.header("Location")
                    ?.split("play/b2c/v1/categories/series".toRegex())
                    ?.dropLastWhile { string -> string.isEmpty() }
                    ?.toTypedArray()
                // The result is true whenever the split leaves at least one piece, including when
                // the header lacks the marker entirely, because split then returns the whole
                // value.
                parts != null && parts.isNotEmpty()
            }
        )

    override suspend fun getSeriesImages(
        tmdbID: String,
        apiKey: String,
        language: String
    ) =
        Common.safeApiCall({ apiServiceTMDB.getSeriesImages(tmdbID, apiKey, language) })

    override suspend fun getSeriesStreams(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.allSeriesStreams(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_SERIES_STREAMS ) }
        )

    override suspend fun getSeriesStreamsOneStreamAPI(token: String) =
        Common.safeApiCall({ apiServiceLogin.allSeriesStreamsOneStreamAPI(token, "all") })

    /**
     * The show is looked up by name here, not by TMDB ID as in the image calls.
     */
    override suspend fun getSeriesTVShowsInfo(apiKey: String, seriesName: String) =
        Common.safeApiCall({ apiServiceTMDB.getTVShowsInfo(apiKey, seriesName) })

    override suspend fun getVodCategories(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.vodCategories(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_VOD_CATEGORIES ) }
        )

    override suspend fun getVodCategoriesOneStreamAPI(token: String) =
        Common.safeApiCall({ apiServiceLogin.vodCategoriesOneStreamAPI(token) })

    override suspend fun getVodStreams(username: String, password: String) =
        Common.safeApiCall(
            { apiServiceLogin.allVODStreams(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_VOD_STREAMS ) }
        )
    override suspend fun getVodStreamsOneStreamAPI(token: String) =
        Common.safeApiCall({ apiServiceLogin.allVODStreamsOneStreamAPI(token,"all") })

    /**
     * Both arguments are passed by name, so the order of this method's parameters does not have to
     * match the API method's order.
     */
    override suspend fun seasonEpisodeOneStream(seriesID: String, oneStreamToken: String) =
        Common.safeApiCall(
            { apiServiceLogin.seasonsEpisodeOneStream(seriesID = seriesID, token = oneStreamToken) }
        )

    override suspend fun seasonsEpisode(username: String, password: String, seriesID: String) =
        Common.safeApiCall(
            { apiServiceLogin.seasonsEpisode(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_SERIES_INFO,
                seriesID = seriesID)
            }
        )

    /**
     * Unlike validateLogin, this passes no response check, so no server URL is read from the
     * response or saved.
     */
    override suspend fun validateAndGetAuthTokenOneStream(username: String, password: String) =
        Common.safeApiCall(
            {
                apiServiceLogin.validateAndGetAuthTokenOneStream(username, password)
            }
        )

    /**
     * The Location header is split on "/player_api.php". For example, "X/player_api.php?q" gives
     * ["X", "?q"], and X is stored under LOGIN_PREF_SERVER_URL_MAG.
     */
    override suspend fun validateLogin(username: String, password: String) =
            Common.safeApiCall(
                { apiServiceLogin.validateLogin(AppConst.CONTENT_TYPE, username, password) },
                { response ->
                    // Store the server URL the redirect points to
                    val parts = response?.raw()?.header("Location")
                        ?.split("/player_api.php".toRegex())
                        ?.dropLastWhile { string -> string.isEmpty() }
                        ?.toTypedArray()
                    if (parts != null && parts.isNotEmpty()) {
                        // SharedPreferences.apply() writes to disk asynchronously, so true can be
                        // returned before the value is saved to disk, although reads through the
                        // same preferences see it at once.
                        loginSharedPrefs.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, parts[0])
                            ?.apply()
                        true
                    } else {
                        false
                    }
                })

    /**
     * This uses the same preference key as validateLogin, so whichever validation succeeds last
     * decides the stored server URL.
     */
    override suspend fun validateLoginOneStream(authToken: String) =
        Common.safeApiCall(
            { apiServiceLogin.validateLoginOneStream(authToken) },
            { response ->
                // Store the server URL the redirect points to
                val parts = response?.raw()?.header("Location")
                    ?.split("/play/b2c/v1/user-info".toRegex())
                    ?.dropLastWhile { string -> string.isEmpty() }
                    ?.toTypedArray()
                if (parts != null && parts.isNotEmpty()) {
                    loginSharedPrefs.edit()
                        ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, parts[0])
                        ?.apply()
                    true
                } else {
                    false
                }
            }
        )

    /**
     * streamID is an Int in this call, while vodInfoOneStream takes its movie ID as a String.
     */
    override suspend fun vodInfo(username: String, password: String, streamID: Int) =
        Common.safeApiCall(
            { apiServiceLogin.vodInfo(
                contentType = AppConst.CONTENT_TYPE,
                userName = username,
                password = password,
                action = AppConst.ACTION_GET_VOD_INFO,
                streamID = streamID )
            }
        )

    override suspend fun vodInfoOneStream(currentMovieInfoStreamIDOneStream: String, oneStreamToken: String) =
        Common.safeApiCall(
            { apiServiceLogin.vodInfoOneStreamAPI(currentMovieInfoStreamIDOneStream,oneStreamToken) }
        )

}
