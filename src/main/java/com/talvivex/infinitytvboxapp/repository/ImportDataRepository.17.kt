/*
 * Runs four suspend loaders, two for series and two for VOD, all built the same way. Each one
 * calls a fetch function inside withContext(Dispatchers.IO). It then either turns the APIResult
 * into a GetStreamsResponseModel through onStreamsResponseSavedToDB or passes a Success payload to
 * a handler for that stream type. The Xtream Codes variants fetch with username and password, and
 * the OneStream variants fetch with oneStreamToken. The failure flags belong to the instance and
 * are never reset, so each response reports the empty state of every category this repository has
 * seen so far.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches series and VOD streams and turns the API result into a GetStreamsResponseModel.
class ImportDataRepository {

    /**
     * Becomes true once a series load ends in null, Error, Exception or an unlisted result, and
     * stays true for every later call on this instance.
     */
    private var emptySeries = false
    /**
     * Becomes true on any failed VOD load and stays true afterwards; series responses also read
     * it.
     */
    private var emptyMovies = false
    /**
     * No method here assigns it, so every response built in this class passes false for live.
     */
    private var emptyLive = false

    suspend fun getSeriesStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        // Declared outside withContext so the IO block can store the result and the when below can
        // read it after returning to the caller's dispatcher.
        var seriesStreamsApiResult: APIResult<List<GetSeriesStreamCallback>>? = null
        withContext(Dispatchers.IO) {
            seriesStreamsApiResult = fetchSeriesStreams(username, password)
        }

        // Binding the value to result lets the smart casts reach message, throwable and data. The
        // second argument is false in every branch that builds a response directly.
        return when(val result = seriesStreamsApiResult) {
            null -> {
                emptySeries = true
                // The literal true matches emptySeries, which was set on the line above.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
            is APIResult.Redirect -> {
                // A Redirect leaves emptySeries unchanged and sends an empty message, so the
                // caller sees only the flags left by earlier calls.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptySeries = true
                // Example: after an Error here, a later getVodStreams Exception returns
                // emptyMovies true and emptySeries true, because both flags persist.
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptySeries = true
                // If the throwable has no message, toString on the null turns it into the text
                // "null".
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val seriesStreams = result.data
                // On success the handler builds the response, and emptySeries is left as it was,
                // so a failure from an earlier call is still reported.
                handleSeriesStreamsResponseSuccessXtreamCodes(seriesStreams, loginType, userID)
            }
            else -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
        }
    }

    /**
     * Same mapping as getSeriesStreams, but the fetch uses oneStreamToken and returns one
     * GetSeriesStreamCallbackOneStream instead of a list.
     */
    suspend fun getSeriesStreamsOneStreamAPI(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var oneStreamSeriesStreamsApiResult: APIResult<GetSeriesStreamCallbackOneStream>? = null
        withContext(Dispatchers.IO) {
            oneStreamSeriesStreamsApiResult = fetchSeriesStreamsOneStream(oneStreamToken)
        }

        return when(val result = oneStreamSeriesStreamsApiResult) {
            null -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val seriesStreamsOneStream = result.data
                handleSeriesStreamsResponseSuccessOneStream(seriesStreamsOneStream, loginType, userID)
            }
            else -> {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies, true)
            }
        }
    }

    /**
     * Mirrors getSeriesStreams for VOD and sets emptyMovies instead. It still reads emptySeries,
     * so a series load that failed earlier shows up in this response.
     */
    suspend fun getVodStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var vodStreamsApiResult: APIResult<List<VodStreamsCallback>>? = null
        withContext(Dispatchers.IO) {
            vodStreamsApiResult = fetchVodStreams(username, password)
        }

        return when(val result = vodStreamsApiResult) {
            null -> {
                emptyMovies = true
                // The literal true matches emptyMovies, which was set on the line above.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
            is APIResult.Redirect -> {
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val vodStreams = result.data
                handleVodStreamsResponseSuccessXtreamCodes(vodStreams, loginType, userID)
            }
            else -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
        }
    }

    /**
     * Token-based VOD variant whose Success payload is a single VodStreamsCallbackOneStream
     * object.
     */
    suspend fun getVodStreamsOneStreamAPI(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int): GetStreamsResponseModel {
        var oneStreamVodStreamsApiResult: APIResult<VodStreamsCallbackOneStream>? = null
        withContext(Dispatchers.IO) {
            oneStreamVodStreamsApiResult = fetchVodStreamsOneStream(oneStreamToken)
        }

        return when(val result = oneStreamVodStreamsApiResult) {
            null -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
            is APIResult.Redirect -> {
                // As in the other loaders, a Redirect reports the current flags without changing
                // any of them.
                GetStreamsResponseModel.onStreamsResponseSavedToDB("", false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Error -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Exception -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB(result.throwable.message.toString(), false, emptyLive, emptyMovies, emptySeries)
            }
            is APIResult.Success -> {
                val vodStreamsOneStream = result.data
                handleVodStreamsResponseSuccessOneStream(vodStreamsOneStream, loginType, userID)
            }
            else -> {
                emptyMovies = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, true, emptySeries)
            }
        }
    }

}
