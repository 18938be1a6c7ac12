package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

// Background worker that stores the series and movie category and stream responses
// in the local database and builds their sorting tables.
class CustomWorkManagerClass_BG_Content_UPDATE(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * While null, every database call is skipped and the counts fall back to 0 or an empty list.
     */
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    var userID: Int = 0
    /**
     * Must be set before any extract method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginType: String
    private var emptySeries = false
    private suspend fun extractSeriesCategoriesResponse(getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>?) {
        SmartersLog.e("Work Manager", "series categories response received")
        // A null or empty response skips every database write and keeps the stored categories, but
        // the chain still continues below.
        getSeriesStreamCategoriesCallback?.takeIf { it.isNotEmpty() }?.let {
            val data = ArrayList<GetSeriesStreamCategoriesCallback>()
            // This copy of the response is what the filter and merge steps below read.
            data.addAll(it)

            // The stored series categories are cleared first, so the new response replaces them
            // instead of being appended.
            liveStreamDBHandlerActivity?.makeEmptySeriesCategories(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding series categories to database")
            liveStreamDBHandlerActivity?.addSeriesCategories(getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>, "bg", userID)

            // A null handler yields 0 here, which selects the fill-from-main-table branch.
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "serie") ?: 0
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all serie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                val allSeriesCategories = liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable("bg", userID, loginType)
                if (allSeriesCategories != null) {
                    for (sc in allSeriesCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allSeriesCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allSeriesCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        // Positions are 1-based and follow the order of the main table. For
                        // example, three categories get positions 1, 2 and 3.
                        smc.sortingPos = sc + 1
                        // The time is read once per item, so entries in one batch may carry
                        // slightly different timestamps.
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllSeriesCategoriesForParental("user", userID) ?: ArrayList()
                // This covers a nonzero sorting count where the lookup still returns nothing. The
                // sorting table is then filled as if it were empty.
                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allSeriesCategories = liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable("bg", userID, loginType)
                    if (allSeriesCategories != null) {
                        for (sc in allSeriesCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allSeriesCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allSeriesCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "series"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // The filter runs before new categories are appended, and both steps work on
                    // the response copy, not on the main table.
                    filterCategoriesFromSortedCategoriesTableForSeries(sortedCategoriesIDsList, list, data)
                    addNewCategoriesIntoSortedCategoriesListForSeries(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // Existing series sorting rows are removed first, so the merged list
                        // replaces them rather than adding duplicate rows.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "series", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            SmartersLog.e("Work Manager", "series categories added to database successfully")
            // Both the data path and the empty path continue the chain, so a missing series
            // category response does not stop later steps.
            proceedFromSeriesCategoryResponse()
        } ?: run {
            proceedFromSeriesCategoryResponse()
        }
    }

    private suspend fun extractSeriesStreamsResponse(getSeriesStreamCallback: List<GetSeriesStreamCallback>?) {
        SmartersLog.e("Work Manager", "series streams response received")
        getSeriesStreamCallback?.takeIf { it.isNotEmpty() }?.let {
            // The streams table is emptied before the insert, so an insert that fails or throws
            // leaves no series streams for this user.
            liveStreamDBHandlerActivity?.makeEmptySeriesStreams(userID, loginType, "bg", false)
            SmartersLog.e("Work Manager", "adding series streams to database")
            var isSuccessfullyDownloaded = false
            try {
                // Reset before each insert attempt, whatever its outcome.
                emptySeries = false
                // Any exception from the insert is caught and reported as a failed download, so
                // the worker itself does not fail here. A null handler gives a null result, which
                // also counts as failure.
                val re: Boolean? = liveStreamDBHandlerActivity?.addAllSeriesStreams(getSeriesStreamCallback as ArrayList<GetSeriesStreamCallback>?, "bg", userID)
                if (re == true) {
                    SmartersLog.e("Work Manager", "series streams added to database successfully")
                    isSuccessfullyDownloaded = true
                }
            } catch (e:Exception){
                isSuccessfullyDownloaded = false
            }
            // true only when addAllSeriesStreams returned true without throwing.
            proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded)
        } ?: run {
            // A null or empty response is reported the same way as a failed insert, and nothing is
            // written.
            proceedFromSeriesStreamsResponse(false)
        }
    }

    private suspend fun extractVODStreamCategories1StreamResponse(vodCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        // Throws CancellationException if the worker was cancelled, before any table is emptied or
        // written.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "movie categories 1Stream response received")
        // A null callback, a null list or an empty list skips all database work and goes straight
        // to the next step.
        vodCategoriesCallback?.categoryList?.takeIf { !it.isEmpty() }?.let {
            val data = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            // categoryList already passed the null and empty check just above.
            data.addAll(vodCategoriesCallback.categoryList!!)
            liveStreamDBHandlerActivity?.makeEmptyMovieCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding movie categories 1Stream to database")
            SmartersLog.e("Work Manager", "movie categories 1Stream added to database successfully")
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "movie") ?: 0
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all movie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                if (allMovieCategories != null) {
                    for (sc in allMovieCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "movies"
                        smc.sortingType = ""
                        // Positions are 1-based in main-table order. For example, two categories
                        // get 1 and 2.
                        smc.sortingPos = sc + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllMovieCategoriesHavingParentIdZeroForParental("user", userID) ?: ArrayList()
                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                    if (allMovieCategories != null) {
                        for (sc in allMovieCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "movies"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // The filter runs before new categories are appended, and both steps work on
                    // the response copy.
                    filterCategoriesFromSortedCategoriesTableForMovies1Stream(sortedCategoriesIDsList, list, data)
                    addNewCategoriesIntoSortedCategoriesListForMovies1Stream(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // Existing movie sorting rows are removed first, so the merged list
                        // replaces them.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "movies", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            // Reached whether or not categories were present, so the chain keeps going.
            proceedFromMovieCategoryResponse()
        } ?: run {
            proceedFromMovieCategoryResponse()
        }
    }

    private suspend fun extractVODStreamCategoriesResponse(vodCategoriesCallback: List<VodCategoriesCallback>?) {
        // Throws CancellationException if the worker was cancelled, before any table is emptied or
        // written.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "movie categories response received")
        vodCategoriesCallback?.takeIf { it.isNotEmpty() }?.let {
            val data = ArrayList<VodCategoriesCallback>()
            data.addAll(it)
            // Stored movie categories are cleared first, so the response replaces them.
            liveStreamDBHandlerActivity?.makeEmptyMovieCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding movie categories to database")
            // The original response list is stored. The copy in data is kept for the merge below.
            liveStreamDBHandlerActivity?.addMovieCategories(it, "bg", userID)
            SmartersLog.e("Work Manager", "movie categories added to database successfully")
            val sortingTableCounts = liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "movie") ?: 0
            if (sortingTableCounts == 0) {
                // if sorting table has no data
                // simply add all movie categories from main table to sorting table
                var sortedCategoriesList = ArrayList<SortingModelClass>()
                val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)

                if (allMovieCategories != null) {
                    for (sc in allMovieCategories.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                        smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "movies"
                        smc.sortingType = ""
                        // Positions are 1-based in main-table order. For example, two categories
                        // get 1 and 2.
                        smc.sortingPos = sc + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        sortedCategoriesList.add(smc)
                    }
                }
                if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
            } else {
                // sorting table have some data
                val sortedCategoriesIDsList = liveStreamDBHandlerActivity?.getAllMovieCategoriesHavingParentIdZeroForParental("user", userID) ?: ArrayList()

                if (sortedCategoriesIDsList.isEmpty()) {
                    // if no sorted categories are found then simply add categories to sorting table
                    var sortedCategoriesList = ArrayList<SortingModelClass>()
                    val allMovieCategories = liveStreamDBHandlerActivity?.getAllMovieCategoriesFromMainTable("bg", userID, loginType)
                    if (allMovieCategories != null) {
                        for (sc in allMovieCategories.indices) {
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allMovieCategories[sc].liveStreamCategoryID
                            smc.sortingCategoryName = allMovieCategories[sc].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "movies"
                            smc.sortingType = ""
                            smc.sortingPos = sc + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()
                            sortedCategoriesList.add(smc)
                        }
                    }
                    if (sortedCategoriesList.isNotEmpty()) liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                } else {
                    // filter the sorted categories and add the new ones to the sorted list
                    val list = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortedCategoriesList = ArrayList<SortingModelClass>()
                    // The filter runs before new categories are appended, and both steps read the
                    // response copy.
                    filterCategoriesFromSortedCategoriesTableForMovies(sortedCategoriesIDsList, list, data)
                    addNewCategoriesIntoSortedCategoriesListForMovies(data, sortedCategoriesIDsList, sortedCategoriesList, userID)

                    // rebuild the sorting table from new categories list
                    if (sortedCategoriesList.isNotEmpty()) {
                        // Existing movie sorting rows are removed first, so the merged list
                        // replaces them. This only runs when the merge produced entries.
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(true, "movies", "bg", userID)
                        liveStreamDBHandlerActivity?.addSortingCategories(sortedCategoriesList, "bg")
                    }
                }
            }
            // Reached whether or not categories were present, so the chain keeps going.
            proceedFromMovieCategoryResponse()
        } ?: run {
            proceedFromMovieCategoryResponse()
        }
    }
}
