/*
 * Fetches live categories, live streams and single VOD info from two backends and turns each
 * APIResult into a response model. One backend is the Xtream-Codes player_api, which takes a
 * username and password; the other is oneStreamAPIObject, which takes a token. Each method runs
 * its request inside withContext(Dispatchers.IO) and keeps the raw result in a local. It then
 * branches on Success, Error, Exception, Redirect or anything else, passing success data to a
 * matching handler and mapping each failure to a message string. The emptyLive, emptyMovies and
 * emptySeries flags persist across calls and are copied into every stream response, so the order
 * of calls decides what a response reports.
 */
package com.talvivex.infinitytvboxapp.repository

import G7.s_2
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the import flags between calls, so one instance should serve a whole category-then-streams
 * sequence.
 */
class ImportDataRepository {
    /**
     * Becomes true when a live-stream fetch ends in Error, Exception or an unmatched result. Each
     * live-category fetch resets it to false, and the private setter keeps writes inside this
     * class.
     */
    var emptyLive: Boolean = false
        private set
    /**
     * Copied unchanged into every stream response model next to emptyLive.
     */
    var emptyMovies: Boolean = false
        private set
    var emptySeries: Boolean = false
        private set
    val events: s_2
    var episodeCover: String = ""

    /**
     * Fetches VOD details for one stream using the token. A Success goes to
     * proceedWithVODInfoResponse with a new VodInfoCallback and the source tag "one_stream_api". A
     * null result or any non-success result goes to vodInfoError with the same credentials and
     * tag. Nothing is returned, so the outcome is decided by those two calls.
     */
    private suspend fun vodInfoRequestOneStream(
        streamID: String,
        username: String,
        password: String,
        userID: Int,
        loginType: String,
        oneStreamToken: String
    ) {
        // Declared outside withContext so that the IO block can assign it and the caller's
        // dispatcher can read it afterwards.
        var vodInfoResponse: Any? = null
        withContext(Dispatchers.IO) {
            vodInfoResponse = oneStreamAPIObject.getOneStreamVODInfo(
                streamID,oneStreamToken)
        }

        // Returning early on null is needed because the non-null cast to APIResult<*> below would
        // throw on a null value.
        if (vodInfoResponse == null) {
            vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            return
        }

        when (vodInfoResponse as APIResult<*>) {
            is APIResult.Success<*> -> {
                val vodInfoCallback = VodInfoCallback()
                // Generic types are erased at runtime, so this cast only confirms the Success
                // wrapper; the data is taken to be VODSingleStreamInfoCallback? without a check.
                val vodInfoCallbackResponse = (vodInfoResponse as
                        APIResult.Success<VODSingleStreamInfoCallback?>).data
                proceedWithVODInfoResponse(
                    username,
                    password,
                    userID,
                    loginType,
                    oneStreamToken,
                    vodInfoCallback,
                    "one_stream_api",
                    vodInfoCallbackResponse,
                )
            }

            is APIResult.Error -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            is APIResult.Exception -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            is APIResult.Redirect -> {
                // A redirect is treated exactly like a failure here, unlike the category methods,
                // which return an empty message for it.
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }

            else -> {
                vodInfoError(username, password, userID, loginType, oneStreamToken, "one_stream_api")
            }
        }
    }

    // sealed classes return
    // fetch xtream-codes LiveStreamsCategories
    suspend fun getLiveCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetCategoriesResponseModel {
        // Cleared before the request so that an earlier live-stream failure does not carry over.
        // This method never sets it back to true.
        emptyLive = false
        var liveCategoryCallbackItem: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            liveCategoryCallbackItem =
                player_api.getLiveCategories(username, password)
        }
        // The nullable cast lets a null result match no is-branch and fall to else, which gives
        // the "failed" message.
        return when (val result = liveCategoryCallbackItem as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // Xtream-Codes returns a plain list of categories, which is passed to the handler
                // together with loginType and userID.
                val optionsList = ((result as APIResult.Success<List<LiveStreamCategoriesCallback>>).
                data)
                handleLiveCategoriesResponseSuccessXtreamCodes(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.message.toString())
            }

            is APIResult.Exception -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.throwable.message.toString())
            }

            is APIResult.Redirect -> {
                // A redirect yields an empty message rather than an error text.
                GetCategoriesResponseModel.getCategoriesResponse("")
            }

            else -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse("failed")
            }
        }
    }

    /**
     * Follows the same flow as getLiveCategories but queries the one-stream API with the token.
     * The username and password are accepted but not sent.
     */
    suspend fun getLiveCategoriesOneStream(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetCategoriesResponseModel {
        emptyLive = false
        var liveCategoryCallbackItem: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            liveCategoryCallbackItem = oneStreamAPIObject.getLiveCategories(oneStreamToken, null)
        }
        return when (val result = liveCategoryCallbackItem as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // The one-stream API wraps its categories in one
                // LiveStreamCategoriesCallbackOneStream object instead of a list.
                val optionsList = ((result as
                        APIResult.Success<LiveStreamCategoriesCallbackOneStream>).data)
                handleLiveCategoriesResponseSuccessOneStreamAPI(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.message.toString())
            }

            is APIResult.Exception -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse(result.throwable.message.toString())
            }

            is APIResult.Redirect -> {
                GetCategoriesResponseModel.getCategoriesResponse("")
            }

            else -> {
                // return no data found/no result
                GetCategoriesResponseModel.getCategoriesResponse("failed")
            }
        }
    }

    // fetch xtream-codes LiveStreams
    suspend fun getLiveStreams(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetStreamsResponseModel {
        // Unlike the category fetch, this does not reset emptyLive first, so the flag keeps
        // whatever the last category or stream call left.
        var getLiveStreams: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            getLiveStreams = player_api.getLiveStreams(username, password)
        }
        return when (val result = getLiveStreams as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                val optionsList = (result as APIResult.Success<List<LiveStreamsCallback>>).data
                // Success does not touch emptyLive; any change to it on this path is left to the
                // handler.
                handleLiveStreamsResponseSuccessXtreamCodes(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                // Setting the flag before building the model means both the response and later
                // reads of emptyLive report live as empty. Every failure branch passes false as
                // the second argument.
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Exception -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Redirect -> {
                // A redirect leaves emptyLive unchanged. For example, after an earlier Error it
                // still reports true, and after a category fetch it reports false.
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "", false, emptyLive, emptyMovies, emptySeries)
            }

            else -> {
                // An unrecognised or null result counts as empty live data and carries the message
                // "failed".
                emptyLive = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, emptySeries)
            }
        }
    }

    /**
     * One-stream counterpart of getLiveStreams. It uses only the token, and its success data is a
     * single LiveStreamsCallbackOneStreamAPI object rather than a list.
     */
    suspend fun getLiveStreamsOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int,
    ): GetStreamsResponseModel {
        var getLiveStreams: Any? = null
        // run the network request on a background thread.
        withContext(Dispatchers.IO) {
            getLiveStreams = oneStreamAPIObject.getAllLiveStreams(oneStreamToken)
        }
        return when (val result = getLiveStreams as APIResult<Any?>?) {
            is APIResult.Success<*> -> {
                // The cast checks only the Success wrapper; the payload type is assumed to match
                // what getAllLiveStreams returns.
                val optionsList = (result as APIResult.Success<LiveStreamsCallbackOneStreamAPI>).data
                handleLiveStreamsResponseSuccessOneStream(optionsList, loginType, userID)
            }

            is APIResult.Error -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Exception -> {
                emptyLive = true
                // return no data found/no result
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }

            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB(
                    "", false, emptyLive, emptyMovies, emptySeries)
            }

            else -> {
                emptyLive = true
                // The literal true equals emptyLive, which was set on the line above, so the model
                // matches the stored flag.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
            }
        }
    }
}
