/*
 * Resolves TMDB artwork before saving series and VOD info that came from a provider. For a series,
 * a TMDB TV search response is narrowed to one show id, title images are requested for that id,
 * and the first logo's file path goes into the save. Every branch, including caught exceptions,
 * ends in saveSeriesEpisodeInfoResponseToDB, with an empty image string when no artwork is found.
 * For a VOD item, the provider's tmdb_id decides whether a movie title image is requested or the
 * info is saved at once. currentSeriesInfoName is shared state and must hold the series name
 * before a multi-result search is handled.
 */
package com.talvivex.infinitytvboxapp.repository

import I3.f_2
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback

class ImportDataRepository {
    /**
     * Compared exactly, and case-sensitively, against each result's name and originalName when
     * TMDB returns more than one hit.
     */
    var currentSeriesInfoName: String = ""
    /**
     * A single result is accepted without comparing names. With several results, the first one
     * whose name or originalName equals currentSeriesInfoName is used. Zero results, no match or
     * any exception leads to a save with an empty image string.
     */
    private suspend fun proceedWithSeriesTVShowsInfoResponseSuccess(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: f_2?,
        calledFrom: String,
        searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?
    ) {
        var tmdbSeriesID = ""
        try {
            if (searchTMDBTVShowsCallback?.totalResults == 1 && searchTMDBTVShowsCallback.results != null
                && searchTMDBTVShowsCallback.results?.get(0) != null
            ) {
                tmdbSeriesID = searchTMDBTVShowsCallback.results?.get(0)?.id.toString()
                requestSeriesTitleImages(
                    tmdbSeriesID,
                    seriesID,
                    username,
                    password,
                    userID,
                    loginType,
                    oneStreamToken,
                    jsonElementResponse,
                    calledFrom
                )
                // Returning here stops the empty-image save below from also running, so the series
                // is saved once, later, by the image response path.
                return
            } else if ((searchTMDBTVShowsCallback?.totalResults ?: 0) > 1 && searchTMDBTVShowsCallback?.results != null) {
                for (i in searchTMDBTVShowsCallback.results!!.indices) {
                    // For example, given results "Dark" and "Dark Matter" and
                    // currentSeriesInfoName "Dark", index 0 matches and the loop stops; a null
                    // name never equals a non-null target.
                    if (searchTMDBTVShowsCallback.results?.get(i
        )?.name.equals(currentSeriesInfoName)
                        || searchTMDBTVShowsCallback.results?.get(i
        )?.originalName.equals(currentSeriesInfoName)
                    ) {
                        tmdbSeriesID = searchTMDBTVShowsCallback.results?.get(i)?.id.toString()
                        break
                    }
                }
                // The id is still empty when no result matched, so control falls through to the
                // save without an image.
                if (tmdbSeriesID.isNotEmpty()) {
                    requestSeriesTitleImages(
                        tmdbSeriesID,
                        seriesID,
                        username,
                        password,
                        userID,
                        loginType,
                        oneStreamToken,
                        jsonElementResponse,
                        calledFrom
                    )
                    return
                }

            }
            saveSeriesEpisodeInfoResponseToDB(seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, "")
        } catch (e: Exception) {
            saveSeriesEpisodeInfoResponseToDB(seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, "")
        }
    }

    /**
     * Saves the series with whatever image URL the caller supplies, so a failed image request does
     * not block the save.
     */
    private suspend fun proceedWithSeriesTitleImagesResponseError(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: f_2?,
        calledFrom: String,
        tmdbMovieTitleImageUrl: String
    ) {
        saveSeriesEpisodeInfoResponseToDB(
            seriesID,
            username, password, userID, loginType,
            oneStreamToken, jsonElementResponse,
            calledFrom, tmdbMovieTitleImageUrl
        )
    }

    /**
     * Uses the first logo's file path when the logo list is non-empty; otherwise the series is
     * saved with an empty image string.
     */
    private suspend fun proceedWithSeriesTitleImagesResponseSuccess(
        username: String,
        password: String,
        seriesID: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        jsonElementResponse: f_2?,
        calledFrom: String,
        tmdbMovieImageCallback: TMDBMovieImageCallback?
    ) {
        var logoPath = ""
        try {
            if (!tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                if ((tmdbMovieImageCallback?.logos?.size ?: 0) >= 0) {
                    logoPath = tmdbMovieImageCallback?.logos?.get(0)?.filePath.toString()
                }
                saveSeriesEpisodeInfoResponseToDB(
                    seriesID,
                    username, password, userID, loginType,
                    oneStreamToken, jsonElementResponse,
                    calledFrom, logoPath
                )
            } else {
                saveSeriesEpisodeInfoResponseToDB(
                    seriesID,
                    username, password, userID, loginType,
                    oneStreamToken, jsonElementResponse,
                    calledFrom, ""
                )
            }
        } catch (e: Exception) {
            // logoPath is either empty or the path already read. If the save in the try block
            // throws, the save runs a second time with the same path.
            saveSeriesEpisodeInfoResponseToDB(
                seriesID,
                username, password, userID, loginType,
                oneStreamToken, jsonElementResponse,
                calledFrom, logoPath
            )
        }
    }

    /**
     * Both provider callbacks pass through unchanged to either the image request or the save; only
     * tmdbID chooses the route.
     */
    private suspend fun proceedWithVODInfoResponse(
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String,
        vodInfoCallback: VodInfoCallback?,
        calledFrom: String,
        vodInfoCallbackOneStreamAPI: VODSingleStreamInfoCallback?
    ) {
        var tmdbID = ""
        try {
            if (vodInfoCallback?.info != null && vodInfoCallback.info?.tmdb_id != null) {
                // toString accepts whatever type tmdb_id holds, so both numeric and string ids
                // become the lookup key.
                tmdbID = vodInfoCallback.info?.tmdb_id.toString()
            }
        } catch (e: Exception) {
            // A failure while reading the id counts as having no id, so the VOD is saved without
            // an image.
            tmdbID = ""
        }
        if (
            tmdbID.isNotEmpty()
        ) {
            requestTMDBMovieTitleImage(username, password, userID, loginType,
                oneStreamToken, vodInfoCallback, tmdbID, calledFrom, vodInfoCallbackOneStreamAPI)
        } else {
            saveVodInfoResponseToDB(username,
                password, userID, loginType,
                oneStreamToken, vodInfoCallback,
                "", calledFrom, vodInfoCallbackOneStreamAPI)
        }
    }

}
