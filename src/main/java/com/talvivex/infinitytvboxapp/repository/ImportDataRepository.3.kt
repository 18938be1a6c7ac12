/*
 * Walks queues of recently added movies and series one head item at a time, for two kinds of
 * source: one that uses a username and password, and one that uses a token. Each getNext method
 * first copies the head item's fields into the class's current properties. If that source's
 * credentials are present, it then removes the head and passes the item's ID to a follow-up
 * request. Otherwise it either emits an event on a shared flow or calls proceedFromSeriesInfo. The
 * four queues and all current properties are shared mutable state, so a queue must be filled
 * before its getNext method is called, and the current values mean something only after that call.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.flow.MutableSharedFlow

import java.util.ArrayList

/**
 * The class holds one item's worth of state per queue at a time, so two walks over the same queue
 * running at once would mix one item's fields with another's.
 */
class ImportDataRepository {

    /**
     * Built with no replay and no buffer, so emit suspends until every active collector has taken
     * the event, and an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<RepoEvent>()

    /**
     * Item numbers come from parsing the head items' num strings with Common.parseIntZero, and
     * each keeps its last value when a head item has no num.
     */
    var currentMovieNum = 0
    var currentSeriesNum = 0
    var currentSeriesNumOneStream = 0
    /**
     * Set from the head movie's streamId on every call, with a missing ID read as "0", so "1234"
     * gives 1234 and null gives the parse of "0".
     */
    var currentMovieInfoStreamID = 0
    /**
     * Private, unlike its credential-side counterpart currentMovieNum, so only this class sees the
     * token queue's movie number.
     */
    private var currentMovieNumOneStream = 0

    /**
     * These queues are consumed from index 0. Being lateinit, reading one before it is assigned
     * throws UninitializedPropertyAccessException, and each getNext method needs its queue to be
     * non-empty because it reads index 0 without a check.
     */
    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>
    private lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    private lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>

    /**
     * Fields of the movie at the head of the credential queue; most are overwritten only when the
     * item's value is non-null, so a null field leaves the previous movie's value in place.
     */
    lateinit var currentMovieInfoName: String
    lateinit var currentMovieInfoCategoryID: String
    lateinit var currentMovieURL: String
    lateinit var currentMovieCover: String
    lateinit var currentMovieContainerExtension: String

    /**
     * Private copies of the token queue's head movie, filled by getNextMoviesInfoOneStreamAPI
     * before it passes the stream ID on.
     */
    private lateinit var currentMovieInfoNameOneStream: String
    private lateinit var currentMovieInfoCategoryIDOneStream: String
    private lateinit var currentMovieInfoStreamIDOneStream: String
    private lateinit var currentMovieInfoLinksOneStream: String
    private lateinit var currentMovieCoverOneStream: String
    private lateinit var currentMovieInfoTMDBIDOneStream: String
    private lateinit var currentMovieInfoIsAdultOneStream: String
    private lateinit var currentMovieInfoRatingOneStream: String
    private lateinit var currentMovieInfoGenreOneStream: String
    
    /**
     * Fields of the credential queue's head series, public so other code can read them after
     * getNextSeriesInfo has run; the series ID and category ID are always replaced, with null
     * becoming an empty string.
     */
    lateinit var currentSeriesInfoName: String
    lateinit var currentSeriesInfoCover: String
    lateinit var currentSeriesInfoRating: String
    lateinit var currentSeriesInfoCategoryID: String
    lateinit var currentSeriesInfoGenre: String
    lateinit var currentSeriesInfoPlot: String
    lateinit var currentSeriesInfoBackdrop: String
    lateinit var currentSeriesInfoCast: String
    lateinit var currentSeriesInfoDirector: String
    lateinit var currentSeriesInfoLastModified: String
    lateinit var currentSeriesInfoSeriesID: String
    private lateinit var currentSeriesInfoTrailer: String

    /**
     * Fields of the token queue's head series; each one is overwritten only when the item's value
     * is non-null, otherwise it keeps the previous series' value.
     */
    lateinit var currentSeriesInfoNameOneStream: String
    lateinit var currentSeriesInfoCoverOneStream: String
    lateinit var currentSeriesInfoRatingOneStream: String
    lateinit var currentSeriesInfoCategoryIDOneStream: String
    lateinit var currentSeriesInfoGenreOneStream: String
    lateinit var currentSeriesInfoPlotOneStream: String
    lateinit var currentSeriesInfoCastOneStream: String
    lateinit var currentSeriesInfoBackdropOneStream: String
    lateinit var currentSeriesInfoDirectorOneStream: String
    lateinit var currentSeriesInfoLastModifiedOneStream: String
    lateinit var currentSeriesInfoSeriesIDOneStream: String
    lateinit var currentSeriesInfoEpisodeRuntimeOneStream: String
    lateinit var currentSeriesInfoTmdbIDOneStream: String
    lateinit var currentSeriesInfoTrailerOneStream: String
    lateinit var currentSeriesReleaseDateOneStream: String

    /**
     * Copies the head movie into the current fields before deciding anything, so even the
     * empty-credential branch leaves them describing that movie.
     */
    private suspend fun getNextMoviesInfo(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String){
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamId ?: "0")
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        if (lastAddedMoviesListXtreamCodes[0].num != null) currentMovieNum = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].num ?: "")
        if (lastAddedMoviesListXtreamCodes[0].url != null) currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        if (lastAddedMoviesListXtreamCodes[0].streamIcon != null) currentMovieCover = lastAddedMoviesListXtreamCodes[0].streamIcon ?: ""
        if (lastAddedMoviesListXtreamCodes[0].contaiinerExtension != null) currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].contaiinerExtension ?: ""


        // Both username and password must be non-empty; otherwise the head stays in the queue and
        // OnEmptyMoviesListFound is emitted carrying the unchanged arguments.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // Removing before the request means the next call sees the following movie, and this
            // movie leaves the queue whether or not the request succeeds.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            vodInfoRequest(currentMovieInfoStreamID, username, password, userID, loginType, oneStreamToken)
        } else _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
    }

    /**
     * Follows the same steps as getNextMoviesInfo for the token queue, but only the token decides
     * the branch, so username and password may be empty here.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String) {
        // With a null streamId the ID keeps the value from the previous movie, so the request
        // below would reuse that earlier ID.
        if (lastAddedMoviesListOneStream[0].streamId != null) currentMovieInfoStreamIDOneStream = lastAddedMoviesListOneStream[0].streamId ?: ""
        currentMovieInfoCategoryIDOneStream = lastAddedMoviesListOneStream[0].categoryId ?: ""
        if (lastAddedMoviesListOneStream[0].name != null) currentMovieInfoNameOneStream = lastAddedMoviesListOneStream[0].name ?: ""
        if (lastAddedMoviesListOneStream[0].num != null) currentMovieNumOneStream = Common.parseIntZero(lastAddedMoviesListOneStream[0].num ?: "")
        if (lastAddedMoviesListOneStream[0].links != null) currentMovieInfoLinksOneStream = lastAddedMoviesListOneStream[0].links ?: ""
        if (lastAddedMoviesListOneStream[0].movieImage != null) currentMovieCoverOneStream = lastAddedMoviesListOneStream[0].movieImage ?: ""
        if (lastAddedMoviesListOneStream[0].tmdbID != null) currentMovieInfoTMDBIDOneStream = lastAddedMoviesListOneStream[0].tmdbID ?: ""
        if (lastAddedMoviesListOneStream[0].isAdult != null) currentMovieInfoIsAdultOneStream = lastAddedMoviesListOneStream[0].isAdult ?: ""
        if (lastAddedMoviesListOneStream[0].rating != null) currentMovieInfoRatingOneStream = lastAddedMoviesListOneStream[0].rating ?: ""
        if (lastAddedMoviesListOneStream[0].genre != null) currentMovieInfoGenreOneStream = lastAddedMoviesListOneStream[0].genre ?: ""


        // A non-empty token removes the head and requests details using the string stream ID; an
        // empty token keeps the head and emits the same OnEmptyMoviesListFound event as the
        // credential path.
        if (oneStreamToken.isNotEmpty()) {
            lastAddedMoviesListOneStream.removeAt(0)
            vodInfoRequestOneStream(currentMovieInfoStreamIDOneStream, username, password, userID, loginType, oneStreamToken)
        } else _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
    }


    /**
     * Uses the same copy-then-branch order as the movie methods, but on missing credentials it
     * calls proceedFromSeriesInfo instead of emitting an event, again without removing the head.
     */
    private suspend fun getNextSeriesInfo(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String){
        if (lastAddedSeriesListXtreamCodes[0].name != null) currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        if (lastAddedSeriesListXtreamCodes[0].num != null) currentSeriesNum = Common.parseIntZero(lastAddedSeriesListXtreamCodes[0].num ?: "")
        if (lastAddedSeriesListXtreamCodes[0].cover != null) currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        if (lastAddedSeriesListXtreamCodes[0].youTubeTrailer != null) currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youTubeTrailer ?: ""
        if (lastAddedSeriesListXtreamCodes[0].director != null) currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        if (lastAddedSeriesListXtreamCodes[0].backdrop != null) currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdrop ?: ""
        if (lastAddedSeriesListXtreamCodes[0].cast != null) currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        // Always assigned, with null becoming an empty string, because seriesEpisodeRequest below
        // receives this value.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].seriesID ?: ""
        if (lastAddedSeriesListXtreamCodes[0].plot != null) currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].plot ?: ""
        if (lastAddedSeriesListXtreamCodes[0].genre != null) currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryId ?: ""
        if (lastAddedSeriesListXtreamCodes[0].rating != null) currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        if (lastAddedSeriesListXtreamCodes[0].last_modified != null) currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].last_modified ?: ""

        if (username.isNotEmpty() && password.isNotEmpty()) {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            seriesEpisodeRequest(currentSeriesInfoSeriesID, username, password, userID, loginType, oneStreamToken)
        } else  proceedFromSeriesInfo(username, password, userID, oneStreamToken, loginType)
    }

    /**
     * Token-queue counterpart of getNextSeriesInfo; the token alone chooses between
     * seriesEpisodeRequestOneStreamAPI and proceedFromSeriesInfo.
     */
    private suspend fun getNextSeriesInfoOneStreamAPI(username: String, password: String, userID: Int, oneStreamToken: String, loginType: String) {
        if (lastAddedSeriesListOneStream[0].name != null) currentSeriesInfoNameOneStream = lastAddedSeriesListOneStream[0].name ?: ""
        if (lastAddedSeriesListOneStream[0].num != null) currentSeriesNumOneStream = Common.parseIntZero(lastAddedSeriesListOneStream[0].num ?: "")
        if (lastAddedSeriesListOneStream[0].seriesID != null) currentSeriesInfoSeriesIDOneStream = lastAddedSeriesListOneStream[0].seriesID ?: ""
        if (lastAddedSeriesListOneStream[0].tmdbID != null) currentSeriesInfoTmdbIDOneStream = lastAddedSeriesListOneStream[0].tmdbID ?: ""
        if (lastAddedSeriesListOneStream[0].cover != null) currentSeriesInfoCoverOneStream = lastAddedSeriesListOneStream[0].cover ?: ""
        if (lastAddedSeriesListOneStream[0].youTubeTrailer != null) currentSeriesInfoTrailerOneStream = lastAddedSeriesListOneStream[0].youTubeTrailer ?: ""
        if (lastAddedSeriesListOneStream[0].genre != null) currentSeriesInfoGenreOneStream = lastAddedSeriesListOneStream[0].genre ?: ""
        if (lastAddedSeriesListOneStream[0].releaseDate != null) currentSeriesReleaseDateOneStream = lastAddedSeriesListOneStream[0].releaseDate ?: ""
        if (lastAddedSeriesListOneStream[0].plot != null) currentSeriesInfoPlotOneStream = lastAddedSeriesListOneStream[0].plot ?: ""
        if (lastAddedSeriesListOneStream[0].cast != null) currentSeriesInfoCastOneStream = lastAddedSeriesListOneStream[0].cast ?: ""
        if (lastAddedSeriesListOneStream[0].rating != null) currentSeriesInfoRatingOneStream = lastAddedSeriesListOneStream[0].rating ?: "0"
        if (lastAddedSeriesListOneStream[0].director != null) currentSeriesInfoDirectorOneStream = lastAddedSeriesListOneStream[0].director ?: ""
        if (lastAddedSeriesListOneStream[0].backdrop != null) currentSeriesInfoBackdropOneStream = lastAddedSeriesListOneStream[0].backdrop ?: ""
        if (lastAddedSeriesListOneStream[0].last_modified != null) currentSeriesInfoLastModifiedOneStream = lastAddedSeriesListOneStream[0].last_modified ?: ""
        if (lastAddedSeriesListOneStream[0].episodeRunTime != null) currentSeriesInfoEpisodeRuntimeOneStream = lastAddedSeriesListOneStream[0].episodeRunTime ?: ""
        if (lastAddedSeriesListOneStream[0].categoryId != null) currentSeriesInfoCategoryIDOneStream = lastAddedSeriesListOneStream[0].categoryId ?: ""

        // Removal happens only in this branch, so when the token is empty the same series stays at
        // the head and a later call reads it again.
        if (oneStreamToken.isNotEmpty()) {
            lastAddedSeriesListOneStream.removeAt(0)
            seriesEpisodeRequestOneStreamAPI(currentSeriesInfoSeriesIDOneStream, username, password, userID, loginType, oneStreamToken)
        } else proceedFromSeriesInfo(username, password, userID, oneStreamToken, loginType)
    }
}
