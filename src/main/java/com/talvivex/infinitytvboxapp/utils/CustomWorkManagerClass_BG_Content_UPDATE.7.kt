package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class CustomWorkManagerClass_BG_Content_UPDATE(var appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    var sharedPreferencesManager: SharedPreferencesManager? = null
    var userID: Int = 0
    private lateinit var calledFrom: String

    lateinit var loginType: String
    /**
     * Key under which the worker's input data carries the user ID.
     */
    private val INPUT_DATA = "USER_ID"
    private val INPUT_DATA1 = "loginType"

    /**
     * Set back to false once live streams arrive and have been written.
     */
    private var emptyLive = false
    private var emptyMovie = false
    private var emptySeries = false


    // Collects sorted categories that are missing from the server response and are not custom ones
    private fun filterCategoriesFromSortedCategoriesTableForLive(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                // A match with any server category keeps this entry out of the removal list, so
                // canRemove true means the entry stays.
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            // Entries whose customType contains "true" are never queued for removal, even when the
            // server no longer lists them.
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    /**
     * Same rule as the live filter, applied to a 1Stream category list. A null sorted list is
     * treated as empty.
     */
    private fun filterCategoriesFromSortedCategoriesTableForLive1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }


    /**
     * Queues sorted movie categories that the server no longer returns, skipping custom ones. A
     * null sorted list is treated as empty.
     */
    private fun filterCategoriesFromSortedCategoriesTableForMovies(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<VodCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    private fun filterCategoriesFromSortedCategoriesTableForMovies1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)
            }
        }
    }

    /**
     * Queues sorted series categories that the server no longer returns, skipping custom ones.
     */
    private fun filterCategoriesFromSortedCategoriesTableForSeries(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<GetSeriesStreamCategoriesCallback>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)

            }
        }
    }

    private fun filterCategoriesFromSortedCategoriesTableForSeries1Stream(movieCategoriesListSorted: ArrayList<LiveStreamCategoryIdDBModel>?, categoriesToRemoveFromSortingTable: ArrayList<LiveStreamCategoryIdDBModel>, vodCategoriesCallback: List<LiveStreamCategoriesCallbackOneStream.Content>) {
        for (model in movieCategoriesListSorted ?: ArrayList()) {
            var canRemove = false
            for (callback in vodCategoriesCallback) {
                if (model.liveStreamCategoryID == callback?.categoryId) {
                    canRemove = true
                }
            }
            if (model.customType?.contains("true") == true) {
                canRemove = true
            }
            if (!canRemove) {
                categoriesToRemoveFromSortingTable.add(model)

            }
        }
    }


    private suspend fun getLiveStreams(liveStreamsCallbacks: List<LiveStreamsCallback>?) {

        // Throws CancellationException if the work has been cancelled, before any database write
        // happens.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live streams response received")
        var isSuccessfullyDownloaded = false
        if (!liveStreamsCallbacks.isNullOrEmpty()) {
            // The table is emptied only after a non-empty response arrives, so a null or empty
            // response leaves the stored channels as they were.
            liveStreamDBHandlerActivity?.makeEmptyLiveStreams(userID, loginType, "bg", false)
            emptyLive = false
            isSuccessfullyDownloaded = try {
                // Any exception during the insert counts as a failed download rather than ending
                // the worker, and a null handler also gives false.
                liveStreamDBHandlerActivity?.addAllAvailableChannel(liveStreamsCallbacks, "bg", userID) ?: false
            } catch (e: Exception) {
                false
            }
        }

        // This always runs, even when nothing was downloaded, so the next step receives the result
        // either way.
        proceedFromLiveStreamsResponse(isSuccessfullyDownloaded)
    }

    private suspend fun getLiveStreams1Stream(liveStreamsCallbacks: LiveStreamsCallbackOneStreamAPI?) {

        // Stops here if the work was cancelled, before the stored channels are touched.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live streams 1Stream response received")

        if (liveStreamsCallbacks != null) {
            var isSuccessfullyDownloaded = false
            if (liveStreamsCallbacks.liveStreamsList != null && !liveStreamsCallbacks.liveStreamsList.isNullOrEmpty()) {
                // Same rule as the player API path: clear the table only when there is data to
                // replace it with.
                liveStreamDBHandlerActivity?.makeEmptyLiveStreams(userID, loginType, "bg", false)
                emptyLive = false
                isSuccessfullyDownloaded = try {
                    liveStreamDBHandlerActivity?.addAllAvailableChannelOneStreamAPI(liveStreamsCallbacks.liveStreamsList, "bg", userID) ?: false
                } catch (e: Exception) {
                    false
                }
            }
            proceedFromLiveStreamsResponse(isSuccessfullyDownloaded)
        } else {
            // A null 1Stream response is passed on as a failed download.
            proceedFromLiveStreamsResponse(false)
        }

    }



    /**
     * These are read by the image callbacks below. They must hold the pending VOD info before
     * those callbacks run.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null

    private suspend fun getMovieImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        var tmdbMovieNameFilePath = ""
        try {
            if (tmdbMovieImageCallback?.logos?.isNotEmpty() == true) {
                val tempFilePathList = tmdbMovieImageCallback.logos
                if ((tempFilePathList?.size ?: 0) >= 0) {
                    // Only the first logo is used. A null filePath becomes the text "null" through
                    // toString().
                    tmdbMovieNameFilePath = tmdbMovieImageCallback.logos?.get(0)?.filePath.toString()
                }
            }

            // calledFrom must be set before this runs. "player_api" selects the player API path,
            // and any other value selects the 1Stream path.
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, tmdbMovieNameFilePath)
            } else {
                vodInfoResponse1Stream(tempVodInfoCallbackOneStream, tmdbMovieNameFilePath)
            }

        } catch (e: Exception) {
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, "")
            } else {
                vodInfoResponse1Stream(tempVodInfoCallbackOneStream, "")
            }
        }
    }

    /**
     * A failed image request still lets the VOD info go through, with an empty logo path.
     */
    private suspend fun getMovieImagesResponseError() {
        if (calledFrom == "player_api") {
            vodInfoResponse(tempVodInfoCallback, "")
        } else {
            vodInfoResponse1Stream(tempVodInfoCallbackOneStream, "")
        }
    }


}
