/*
 * Saves fetched movie lists into the user's local store through UserRepository and reports each
 * outcome as a GetStreamsResponseModel. Three emptiness flags persist between calls and are
 * carried into every result, so each result echoes the live and series flags left by earlier work.
 * The movie handlers first clear the user's stored VOD streams, then add the new list, and map the
 * add call's outcome to a success or failure result. The proceed methods choose a branch by
 * loginType. Each either continues with the next pending item from the last-added lists or emits a
 * completion event on _events.
 */
package com.talvivex.infinitytvboxapp.repository

import G7.o_2
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import com.talvivex.infinitytvboxapp.utils.AppConst

class ImportDataRepository {
    /**
     * Shared across calls: only emptyMovies is changed in the code shown here, while emptyLive and
     * emptySeries pass through to results unchanged.
     */
    private var emptyLive: Boolean = false
    private var emptyMovies: Boolean = false
    private var emptySeries: Boolean = false
    val userRepo: UserRepository = UserRepository()
    private val _events = o_2<RepoEvent>()
    /**
     * Pending lists read by the proceed methods; a non-empty list for the active login type means
     * there is more info to fetch.
     */
    private var lastAddedMoviesListXtreamCodes = arrayListOf<LiveStreamsDBModel>()
    private var lastAddedSeriesListXtreamCodes = arrayListOf<SeriesDBModel>()
    private var lastAddedMoviesListOneStream = arrayListOf<VodStreamDBModelOneStream>()
    private var lastAddedSeriesListOneStream = arrayListOf<SeriesDBModelOneStream>()

    /**
     * A null callback, a null list or an empty list all give a failed result with emptyMovies
     * true, and storage is left untouched.
     */
    private suspend fun handleVodStreamsResponseSuccessOneStream(vodStreamsCallbacks: VodStreamsCallbackOneStream?, loginType: String, userID: Int): GetStreamsResponseModel {
        if (vodStreamsCallbacks == null || vodStreamsCallbacks.vodStreamsList == null || vodStreamsCallbacks.vodStreamsList.isEmpty()) {
            emptyMovies = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB(
                "failed",
                savedSuccessfully = false,
                emptyLive = emptyLive,
                emptyMovies = true,
                emptySeries = emptySeries
            )
        } else {
            // The clear runs before the add, so the store ends up holding only the new list. If
            // the add then returns false or throws, the previously stored movies are already gone.
            userRepo.makeEmptyVODStreams(userID, loginType, "user", false)
            emptyMovies = false
            var hasErrorOccurredInAddingToDB: Boolean = false

            try {
                // A true return from the add call is taken as success.
                hasErrorOccurredInAddingToDB = userRepo.addAllAvailableMoviesOneStreamAPI(vodStreamsCallbacks.vodStreamsList, "user", userID)

            } catch (e: Exception) {
                // Any exception is swallowed here and reported as a failed save rather than
                // propagated to the caller.
                hasErrorOccurredInAddingToDB = false
            }

            // Example: add returns true gives "successfully saved to DB" with savedSuccessfully
            // true and emptyMovies false. Add returning false or throwing gives "failed" with
            // emptyMovies true.
            return if (hasErrorOccurredInAddingToDB) {
                emptyMovies = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "successfully saved to DB",
                    savedSuccessfully = true,
                    emptyLive,
                    false,
                    emptySeries
                )
            } else {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "failed",
                    savedSuccessfully = false,
                    emptyLive,
                    true,
                    emptySeries
                )
            }
        }
    }

    /**
     * Same flow as the OneStream handler; isNullOrEmpty covers both a null list and an empty list.
     */
    private suspend fun handleVodStreamsResponseSuccessXtreamCodes(vodStreamsCallbacks: List<VodStreamsCallback>?, loginType: String, userID: Int): GetStreamsResponseModel {
        if (vodStreamsCallbacks.isNullOrEmpty()) {
            emptyMovies = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB(
                "failed",
                savedSuccessfully = false,
                emptyLive = emptyLive,
                emptyMovies = true,
                emptySeries = emptySeries
            )
        } else {
            userRepo.makeEmptyVODStreams(userID, loginType, "user", false)
            emptyMovies = false
            var hasErrorOccurredInAddingToDB: Boolean

            try {
                hasErrorOccurredInAddingToDB = userRepo.addAllAvailableMovies(vodStreamsCallbacks, "user", userID)
            } catch (e: Exception) {
                hasErrorOccurredInAddingToDB = false
            }

            return if (hasErrorOccurredInAddingToDB) {
                emptyMovies = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "successfully saved to DB",
                    savedSuccessfully = true,
                    emptyLive,
                    false,
                    emptySeries
                )
            } else {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "failed",
                    savedSuccessfully = false,
                    emptyLive,
                    true,
                    emptySeries
                )
            }
        }
    }

    private suspend fun proceedFromSeriesInfo(
        username: String,
        password: String,
        userID: Int,
        oneStreamToken: String,
        loginType: String
    ) {
        // Only TYPE_API and TYPE_ONESTREAM_API are handled; any other loginType does nothing and
        // emits no event.
        if(loginType == AppConst.TYPE_API){

            // If the list is non-empty, work continues with the next series item; if it is empty,
            // the completion event is emitted instead.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo(username, password, userID, oneStreamToken, loginType)
            } else {
                _events.emit(RepoEvent.AllSeriesInfoFetchedSuccessfully)
            }
        } else if(loginType == AppConst.TYPE_ONESTREAM_API){
            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            } else {
                _events.emit(RepoEvent.AllSeriesInfoFetchedSuccessfully)
            }
        }
    }

    private suspend fun proceedFromVodInfo(
        username: String,
        password: String,
        userID: Int,
        oneStreamToken: String,
        loginType: String
    ) {

        // Movies follow the same pattern. The completion event carries the username, password,
        // userID, loginType and token so the listener can start the next stage.
        if(loginType == AppConst.TYPE_API){

            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo(username, password, userID, oneStreamToken, loginType)
            } else {_events.emit(RepoEvent.AllMoviesInfoFetchedSuccessfully(username, password, userID, loginType, oneStreamToken))


            }
        } else if(loginType == AppConst.TYPE_ONESTREAM_API){
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            } else {_events.emit(RepoEvent.AllMoviesInfoFetchedSuccessfully(username, password, userID, loginType, oneStreamToken))

            }
        }
    }
}
