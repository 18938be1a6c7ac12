/*
 * Imports fetched content into the local database through UserRepository: live-stream lists from
 * two API response shapes, and series categories together with their sorting order. Each handler
 * first rejects null or empty input, then clears the user's existing rows, inserts the new ones
 * and wraps the outcome in a sealed response model. The empty flags are instance state shared
 * across calls, and every stream response carries the current movie and series flags beside the
 * live result. All handlers are private suspend functions, so they run inside a coroutine and can
 * only be called from within this class.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import com.talvivex.infinitytvboxapp.utils.Common

class ImportDataRepository(private val context: Context) {

    /**
     * Every database call goes through this repository, always with the "user" scope and the
     * caller's userID.
     */
    internal val userRepo = UserRepository(context)

    /**
     * Set by both live-stream handlers: true when the last live import had no input or its insert
     * failed, false after a successful save.
     */
    private var emptyLive = false
    /**
     * Passed unchanged into each stream response; neither live handler assigns these two flags.
     */
    private var emptyMovies = false
    private var emptySeries = false

    // live streams
    private suspend fun handleLiveStreamsResponseSuccessXtreamCodes(
        liveStreamsCallbacks: List<LiveStreamsCallback>?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {

        // A null or empty list returns failure before anything is cleared, so existing live rows
        // survive an empty response.
        if (liveStreamsCallbacks == null || liveStreamsCallbacks.isEmpty()) {
            emptyLive = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }

        // Clearing runs outside the try below, so an exception from it propagates to the caller
        // instead of becoming a "failed" result.
        userRepo.makeEmptyLiveStreams(userID, loginType, "user", false)
        emptyLive = false

        // A true result from addAllAvailableChannel counts as a successful save; any exception is
        // turned into false, the failure path.
        val isTableEmpty = try{
            userRepo.addAllAvailableChannel(liveStreamsCallbacks, "user", userID)
        } catch (e : Exception){
            false
        }

        // Success sends (true, false) in the second and third arguments and failure sends (false,
        // true), so callers can branch on either flag.
        return if (isTableEmpty){
            emptyLive = false
            GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB", true, false, emptyMovies, emptySeries)
        } else {
            emptyLive = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }
    }

    /**
     * Mirrors the Xtream Codes handler, except that the streams are read from the liveStreamsList
     * property of the wrapper object.
     */
    private suspend fun handleLiveStreamsResponseSuccessOneStream(
        liveStreamsOneStreamAPI: LiveStreamsCallbackOneStreamAPI?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {

        // Both a null wrapper and a null or empty liveStreamsList count as failure and leave
        // stored rows untouched.
        if (liveStreamsOneStreamAPI == null || liveStreamsOneStreamAPI.liveStreamsList.isNullOrEmpty()) {
            emptyLive = true
            return GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }

        userRepo.makeEmptyLiveStreams(userID, loginType, "user", false)
        emptyLive = false

        val isTableEmpty = try{
            userRepo.addAllAvailableChannelOneStreamAPI(liveStreamsOneStreamAPI.liveStreamsList, "user", userID)
        } catch (e : Exception){
            false
        }

        return if (isTableEmpty){
            emptyLive = false
            GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB", true, false, emptyMovies, emptySeries)
        } else {
            emptyLive = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, true, emptyMovies, emptySeries)
        }
    }
    // live streams



    // series Categories
    private suspend fun handleSeriesCategoriesResponseSuccessOneStreamAPI(
        seriesCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,
        loginType: String,
        userID: Int
    ): GetCategoriesResponseModel {

        // Empty input returns "failed" without clearing anything, so the stored series categories
        // stay as they were.
        if (seriesCategoriesCallback == null || seriesCategoriesCallback.categoryList.isNullOrEmpty())
            return GetCategoriesResponseModel.getCategoriesResponse("failed")

        // Copied into its own ArrayList before the tables change, so the reconcile steps below
        // work from the freshly fetched list.
        val categoriesListSeries = seriesCategoriesCallback.categoryList!!.toCollection(ArrayList())

        userRepo.makeEmptySeriesCategories(userID, loginType, "user")

        userRepo.addSeriesCategoriesOneStream(seriesCategoriesCallback.categoryList)

        // Chooses between reconciling an existing sorting order and building a new one; a count of
        // zero always leads to a full rebuild from the main table.
        return if ((userRepo.sortingTableCount("user", Common.getUserID(context))) != 0) {
            val categoriesListMainTableSeriesFromSortingTable =
                userRepo.getAllSeriesCategoriesForParental("user", userID) ?: ArrayList()
            // The sorting table has rows, but none come back as series categories for this user,
            // so the order is rebuilt just like in the zero-count branch.
            if (categoriesListMainTableSeriesFromSortingTable.isEmpty()) {
                // sorting table holds no series categories,
                // so fill it again from the main table
                val categoriesListMainTableSeries =
                    userRepo.getAllSeriesCategoriesFromMainTable(
                        "user",
                        Common.getUserID(context),
                        Common.getCurrentAPPType(context)
                    ) ?: ArrayList()
                val categoriesListSortingSeries = ArrayList<SortingModelClass>()
                if (!categoriesListMainTableSeries.isNullOrEmpty()) {
                    var smc: SortingModelClass
                    val categoriesListMainTableSize = categoriesListMainTableSeries.size
                    for (i in 0 until categoriesListMainTableSize) {
                        smc = SortingModelClass()
                        smc.sortingCategoryID = categoriesListMainTableSeries[i].liveStreamCategoryID
                        smc.sortingCategoryName = categoriesListMainTableSeries[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        // Positions are 1-based in main-table order: three categories A, B, C get
                        // sortingPos 1, 2 and 3. Each timestamp is read inside the loop, so the
                        // rows can differ by a few milliseconds.
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        categoriesListSortingSeries.add(smc)
                    }
                }

                if (!categoriesListSortingSeries.isNullOrEmpty()) {
                    userRepo.addSortingCategories(categoriesListSortingSeries, "user")
                }

                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            } else {
                val categoriesListSortingSeries = ArrayList<SortingModelClass>()
                // Starts empty; the filter step fills it, which is why filtering must run before
                // the delete step that consumes it.
                val categoriesToRemoveSeries = ArrayList<LiveStreamCategoryIdDBModel>()

                // filter from sorting table
                filterCategoriesFromSortedCategoriesTableForSeriesOneStream(categoriesListMainTableSeriesFromSortingTable, categoriesToRemoveSeries, categoriesListSeries)

                // add new categories
                addNewCategoriesIntoSortedCategoriesListForSeriesOneStream(categoriesListSeries, categoriesListMainTableSeriesFromSortingTable, categoriesListSortingSeries, userID)

                // delete series categories
                deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveSeries)


                // Only newly found categories collected by the add step are inserted; existing
                // sorting rows keep their positions.
                if (!categoriesListSortingSeries.isNullOrEmpty())
                    userRepo.addSortingCategories(categoriesListSortingSeries, "user")

                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        } else {
            // No sorting rows exist at all, so every series category in the main table gets a
            // fresh position.
            val categoriesListSortingSeries = ArrayList<SortingModelClass>()
            val categoriesListMainTableSeries =
                userRepo.getAllSeriesCategoriesFromMainTable(
                    "user",
                    Common.getUserID(context),
                    Common.getCurrentAPPType(context)
                ) ?: ArrayList()

            if (!categoriesListMainTableSeries.isNullOrEmpty()) {
                var smc: SortingModelClass
                val categoriesListMainTableSize = categoriesListMainTableSeries.size
                for (i in 0 until categoriesListMainTableSize) {
                    smc = SortingModelClass()
                    smc.sortingCategoryID = categoriesListMainTableSeries[i].liveStreamCategoryID
                    smc.sortingCategoryName = categoriesListMainTableSeries[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "series"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    categoriesListSortingSeries.add(smc)
                }
            }
            if (!categoriesListSortingSeries.isNullOrEmpty())
                userRepo.addSortingCategories(categoriesListSortingSeries, "user")

            // Every path past the input check reports success, even when the main table yields
            // nothing and no sorting rows are written.
            GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
        }
        // series Category
    }

}
