/*
 * Imports movie info for two login kinds, keeping the movie currently being processed in mutable
 * fields: one set is named OneStream and one is unsuffixed. Progress goes out through a shared
 * event flow. vodInfoRequest fetches a movie's info on the IO dispatcher. A success goes to
 * proceedWithVODInfoResponse and any other result goes to vodInfoError. vodInfoError counts the
 * request, emits a progress event with the sizes of the four last-added lists, saves a minimal
 * recent-movie record built from the current-movie fields, then continues through
 * proceedFromVodInfo. Because the error path reads those fields instead of response data, they
 * must already describe the movie being requested.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Holds per-import state for one repository instance; recent-movie records built from that state
 * are written through userRepo.
 */
class ImportDataRepository(private val userRepo: UserRepository) {
    private var lastAddedMoviesListXtreamCodes = ArrayList<LiveStreamsDBModel>()
    private var lastAddedSeriesListXtreamCodes = ArrayList<SeriesDBModel>()
    private var lastAddedMoviesListOneStream = ArrayList<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = ArrayList<SeriesDBModelOneStream>()
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so emit suspends
     * until current subscribers take the event, and an event emitted with no subscriber is lost.
     */
    private val _events = MutableSharedFlow<RepoEvent>()
    /**
     * Incremented once per failed info request in vodInfoError and sent as the progress count;
     * after two failures, the third failure emits 3.
     */
    private var moviesRequestCountNumber = 0

    //Variables for current Movie Info
    private var currentMovieNumOneStream = 0
    /**
     * The OneStream current-movie fields are all strings, including the stream ID, while the
     * unsuffixed stream ID below is an Int.
     */
    private var currentMovieInfoNameOneStream = ""
    private var currentMovieCoverOneStream = ""
    private var currentMovieInfoCategoryIDOneStream = ""
    private var currentMovieInfoTMDBIDOneStream = ""
    private var currentMovieInfoIsAdultOneStream = ""
    private var currentMovieInfoRatingOneStream = ""
    private var currentMovieInfoLinksOneStream = ""
    private var currentMovieInfoStreamIDOneStream = ""

    /**
     * Public and set from outside this class; the player_api error path copies these values into
     * the recent-movie record.
     */
    var currentMovieNum = 0
    var currentMovieInfoName = ""
    var currentMovieInfoStreamID = 0
    var currentMovieInfoCategoryID = ""
    var currentMovieURL = ""
    var currentMovieCover = ""
    var currentMovieContainerExtension = ""

    /**
     * Always ends in exactly one saveVodInfoResponseToDB call. It passes an empty logo path when
     * the TMDB callback is null or has no logos, and otherwise the first logo's path formatted as
     * text.
     */
    private suspend fun tmDBMovieTitleImageResponseSuccess(
        username: String, password: String, userID: Int,
        loginType: String, oneStreamToken: String, tmdbMovieImageCallback: TMDBMovieImageCallback?,
        calledFrom: String, vodInfoCallback: VodInfoCallback, vodInfoCallbackOneStream: VODSingleStreamInfoCallback
    ) {
        var filePath = ""
        try {
            if (tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                saveVodInfoResponseToDB(
                    username, password, userID, loginType,
                    oneStreamToken, vodInfoCallback, "", calledFrom,  vodInfoCallbackOneStream
                )
            } else {
                if ((tmdbMovieImageCallback?.logos?.size ?: 0) >= 0) {
                    filePath = "${tmdbMovieImageCallback?.logos?.get(0)?.filePath}"
                }
                saveVodInfoResponseToDB(
                    username, password, userID, loginType,
                    oneStreamToken, vodInfoCallback, filePath, calledFrom, vodInfoCallbackOneStream
                )
            }
        }catch (e: Exception) {

            // A failure while reading the logo still saves the info, with filePath holding
            // whatever was assigned before the throw, usually the empty string.
            saveVodInfoResponseToDB(
                username, password, userID, loginType,
                oneStreamToken, vodInfoCallback, filePath, calledFrom,  vodInfoCallbackOneStream
            )
        }

    }

    /**
     * Runs when a movie's info could not be fetched, so the recent-movie record is filled from the
     * current-movie fields and the unknown details are left empty.
     */
    private suspend fun vodInfoError(username: String, password: String, userID: Int, loginType: String, oneStreamToken: String, calledFrom: String) {

            moviesRequestCountNumber = moviesRequestCountNumber.inc()
            // Each event carries the running count plus the sizes of all four last-added lists,
            // whichever login type is active.
            _events.emit(
                RepoEvent.UpdateCurrentStreamTypeResponse("movies", moviesRequestCountNumber,
                    lastAddedMoviesListXtreamCodes.size, lastAddedSeriesListXtreamCodes.size,
                    lastAddedMoviesListOneStream.size, lastAddedSeriesListOneStream.size, loginType)
            )
            // Suspends the coroutine for 700 ms between emitting the progress event and saving the
            // record.
            delay(700)
            // Only the exact value player_api picks the unsuffixed fields; any other calledFrom
            // picks the OneStream fields and the OneStream table.
            if (calledFrom == "player_api") {
                // Exceptions while building or storing the record are swallowed, so
                // proceedFromVodInfo still runs when saving fails.
                try {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.name = currentMovieInfoName
                    recentMoviesInfoModel.director = ""
                    recentMoviesInfoModel.backdropPath = ""
                    recentMoviesInfoModel.cast = ""
                    // The Int stream ID is stored in its text form, for example 1234 becomes
                    // "1234".
                    recentMoviesInfoModel.streamID = "$currentMovieInfoStreamID"
                    recentMoviesInfoModel.description = ""
                    recentMoviesInfoModel.genre = ""
                    recentMoviesInfoModel.categoryID = "$currentMovieInfoCategoryID"
                    recentMoviesInfoModel.releaseDate = ""
                    recentMoviesInfoModel.rating = ""
                    recentMoviesInfoModel.duration = ""
                    recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
                    recentMoviesInfoModel.type = "movies"
                    recentMoviesInfoModel.videoQualityName = ""
                    recentMoviesInfoModel.audioQualityName = ""
                    recentMoviesInfoModel.cover = currentMovieCover
                    recentMoviesInfoModel.url = currentMovieURL
                    recentMoviesInfoModel.num = currentMovieNum
                    recentMoviesInfoModel.tmdbMovieNameFilePath = ""
                    userRepo.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel, "user", userID, loginType)
                }catch (e: Exception) {
                }
            } else {
                try {
                    val recentMoviesInfoModelOneStream = RecentMoviesInfoModel()
                    recentMoviesInfoModelOneStream.name = currentMovieInfoNameOneStream
                    recentMoviesInfoModelOneStream.director = ""
                    recentMoviesInfoModelOneStream.backdropPath = ""
                    recentMoviesInfoModelOneStream.cast = ""
                    recentMoviesInfoModelOneStream.streamID = currentMovieInfoStreamIDOneStream
                    recentMoviesInfoModelOneStream.description = ""
                    recentMoviesInfoModelOneStream.genre = ""
                    recentMoviesInfoModelOneStream.tmdbID = currentMovieInfoTMDBIDOneStream
                    recentMoviesInfoModelOneStream.adult = currentMovieInfoIsAdultOneStream
                    recentMoviesInfoModelOneStream.categoryID = currentMovieInfoCategoryIDOneStream
                    recentMoviesInfoModelOneStream.releaseDate = ""
                    recentMoviesInfoModelOneStream.youtubeTrailer = ""
                    recentMoviesInfoModelOneStream.rating = currentMovieInfoRatingOneStream
                    recentMoviesInfoModelOneStream.duration = ""
                    // This branch stores the type as movie, while the other branch stores movies.
                    recentMoviesInfoModelOneStream.type = "movie"
                    recentMoviesInfoModelOneStream.cover = currentMovieCoverOneStream
                    recentMoviesInfoModelOneStream.url = currentMovieInfoLinksOneStream
                    recentMoviesInfoModelOneStream.num = currentMovieNumOneStream
                    userRepo.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModelOneStream)
                }catch (e: Exception){
                }
            }
            // Reached on both branches whatever the save outcome, so the import moves on to the
            // next step after every failed movie.
            proceedFromVodInfo(username, password, userID, oneStreamToken, loginType)

    }

    /**
     * Fetches info for one stream ID and routes the result; both routes later reach the shared
     * save or continue logic.
     */
    private suspend fun vodInfoRequest(streamID: Int, username: String, password: String, userID: Int, loginType: String, oneStreamToken: String) {
        // The fetch runs on the IO dispatcher and the result comes back to the caller's context
        // before it is handled.
        val xTreamCodesMovieInfoResponse = withContext(Dispatchers.IO){
            vodInfoRequestFetch(username, password, streamID)}
        when (xTreamCodesMovieInfoResponse) {
            is APIResult.Success -> {
                // An empty VODSingleStreamInfoCallback is passed because this path only has the
                // fetched response data, tagged player_api.
                proceedWithVODInfoResponse(
                    username, password, userID, loginType, oneStreamToken,
                    xTreamCodesMovieInfoResponse.data, "player_api", VODSingleStreamInfoCallback()
                )

            }
            else -> {
                // Every non-success result ends here with player_api, so the recent-movie record
                // is built from the unsuffixed current-movie fields.
                vodInfoError(username, password, userID, loginType, oneStreamToken, "player_api")
            }
        }
    }


}
