package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Background worker that refreshes series streams and live and series categories for one user
 * through the "bg" path of the database handler. Each response step ends by calling its proceed
 * step exactly once.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Must be set before any response step runs. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginType:String
    var userID = 0
    /**
     * When null, every clear and write is skipped, but the proceed steps still run.
     */
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var emptySeries: Boolean = false

    private suspend fun extract1StreamSeriesStreamsResponse(getSeriesStreamCallback: GetSeriesStreamCallbackOneStream?) {
        SmartersLog.e("Work Manager", "series streams 1Stream response received")
        var isSuccessfullyDownloaded = false

        // A null callback, a null list or an empty list skips the database entirely, and false
        // goes to the next step.
        if (getSeriesStreamCallback != null && getSeriesStreamCallback.seriesStreamsList != null && !getSeriesStreamCallback.seriesStreamsList!!.isEmpty()) {
            var isAdditionDone: Boolean

            // Old series rows are removed before the insert. If the insert then throws or returns
            // false, those rows stay gone and the next step gets false.
            if (liveStreamDBHandlerActivity != null)
                liveStreamDBHandlerActivity!!.makeEmptySeriesStreams(
                    userID,
                    loginType,
                    "bg",
                    false
                )
            SmartersLog.e("Work Manager", "adding series streams 1Stream to database")
            // Any exception from the insert is caught and becomes false, so the worker moves on to
            // the next step instead of failing here. A null database handler also gives false.
            isAdditionDone = try {
                // This flag is cleared before the insert is tried, whatever the insert's outcome.
                emptySeries = false
                liveStreamDBHandlerActivity != null
                        && liveStreamDBHandlerActivity!!.addAllSeriesStreamsOneStreamAPI(
                    getSeriesStreamCallback.seriesStreamsList!!,
                    "bg",
                    userID
                )
            } catch (e: Exception) {
                false
            }
            if (isAdditionDone) {
                SmartersLog.e(
                    "Work Manager",
                    "series streams 1Stream added to database successfully"
                )
                isSuccessfullyDownloaded = true
            }
        }

        // Called exactly once per response. It gets true only when the list was non-empty, the
        // handler existed and the insert reported success.
        proceedFromSeriesStreamsResponse(isSuccessfullyDownloaded)

    }

    private suspend fun extractLiveStreamCategories1StreamResponse(liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        // Throws CancellationException once the worker is stopped, so no table is cleared or
        // written after cancellation.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live categories 1Stream response received")
        // A null response or one with no categories leaves every table as it is, and the flow
        // still moves on to the next step.
        if (liveStreamCategoriesCallback != null && !liveStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            val liveStreamCategoriesList = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            liveStreamCategoriesList.addAll(liveStreamCategoriesCallback.categoryList!!)
            var parentalControlLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>?

            if (liveStreamDBHandlerActivity != null)
                liveStreamDBHandlerActivity!!.makeEmptyLiveCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding live categories 1Stream to database")
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "live") ?: 0) == 0) {
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val liveCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                if (liveCategoriesFromMainTable != null) {
                    for (i in liveCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            liveCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            liveCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "live"
                        sortingModelClass.sortingType = ""
                        // Positions are 1-based and follow main-table order, so three categories
                        // get 1, 2 and 3. Each row reads the clock on its own, so timestamps in
                        // one batch can differ slightly.
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {
                // Reached only when the sorting table already holds live rows for this user. A
                // null handler gives an empty list, which leads to the rebuild branch below.
                parentalControlLiveCategories =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // With no stored sorted categories, rows are rebuilt from the main table and added
                // without clearing the sorting table first.
                if (parentalControlLiveCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val liveCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                    if (liveCategoriesFromMainTable != null) {
                        for (i in liveCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                liveCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                liveCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "live"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()

                    filterCategoriesFromSortedCategoriesTableForLive1Stream(parentalControlLiveCategories!!,
                        liveStreamCategoryIdDBsFull,
                        liveStreamCategoriesList
                    )

                    addNewCategoriesIntoSortedCategoriesListForLive1Stream(liveStreamCategoriesList,
                        parentalControlLiveCategories!!,
                        sortingModelClasses,
                        userID
                    )

                    // The sorting table is cleared and rewritten only when the helpers produced
                    // rows, so an empty result keeps the user's stored order. The clear must come
                    // before the insert, or the old rows would stay beside the new ones.
                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "live",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }


            SmartersLog.e(
                "Work Manager",
                "live categories 1Stream added to database successfully"
            )
            proceedFromLiveCategoryResponse()
            // Returning here keeps the proceed step from running a second time below.
            return
        }
        proceedFromLiveCategoryResponse()

    }

    private suspend fun extractLiveStreamCategoriesResponse(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?) {
        // Throws CancellationException once the worker is stopped, so no table is cleared or
        // written after cancellation.
        coroutineContext.ensureActive()
        SmartersLog.e("Work Manager", "live categories XC response received")
        // A null or empty response leaves every table as it is, and the flow still moves on to the
        // next step.
        if (liveStreamCategoriesCallback != null && !liveStreamCategoriesCallback.isEmpty()) {
            val liveStreamCategoriesList = ArrayList<LiveStreamCategoriesCallback>()
            liveStreamCategoriesList.addAll(liveStreamCategoriesCallback)
            var parentalControlLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>?
            if (liveStreamDBHandlerActivity != null)
                liveStreamDBHandlerActivity!!.makeEmptyLiveCategory(userID, loginType, "bg")
            SmartersLog.e("Work Manager", "adding live categories XC to database")
            // The response categories go into the main table before it is read back below. This
            // makes the rebuilt sorting positions cover the fresh list.
            liveStreamDBHandlerActivity?.addLiveCategories(
                liveStreamCategoriesCallback,
                "bg", userID
            )
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "live") ?: 0) == 0) {
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val liveCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                if (liveCategoriesFromMainTable != null) {
                    for (i in liveCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            liveCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            liveCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "live"
                        sortingModelClass.sortingType = ""
                        // Positions are 1-based and follow main-table order, so three categories
                        // get 1, 2 and 3. Each row reads the clock on its own, so timestamps in
                        // one batch can differ slightly.
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {
                // Reached only when the sorting table already holds live rows for this user. A
                // null handler gives an empty list, which leads to the rebuild branch below.
                parentalControlLiveCategories =
                    liveStreamDBHandlerActivity?.getAllliveCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // With no stored sorted categories, rows are rebuilt from the main table and added
                // without clearing the sorting table first.
                if (parentalControlLiveCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val liveCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllliveCategoriesFromMainTable("bg", userID,loginType)
                    if (liveCategoriesFromMainTable != null) {
                        for (i in liveCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                liveCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                liveCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "live"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    filterCategoriesFromSortedCategoriesTableForLive(parentalControlLiveCategories!!,
                        liveStreamCategoryIdDBsFull,
                        liveStreamCategoriesList
                    )
                    addNewCategoriesIntoSortedCategoriesListForLive(liveStreamCategoriesList,
                        parentalControlLiveCategories!!,
                        sortingModelClasses,
                        userID
                    )
                    // The sorting table is cleared and rewritten only when the helpers produced
                    // rows, so an empty result keeps the user's stored order. The clear must come
                    // before the insert, or the old rows would stay beside the new ones.
                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "live",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }


            SmartersLog.e("Work Manager", "live categories XC added to database successfully")
            proceedFromLiveCategoryResponse()
            // Returning here keeps the proceed step from running a second time below.
            return
        }
        proceedFromLiveCategoryResponse()
    }

    private suspend fun extractSeriesCategories1StreamResponse(getSeriesStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?) {
        SmartersLog.e("Work Manager", "series categories response received")
        // A null response or one with no categories leaves every table as it is, and the flow
        // still moves on to the next step.
        if (getSeriesStreamCategoriesCallback != null && !getSeriesStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            val seriesStreamsCategoriesList =
                ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
            seriesStreamsCategoriesList.addAll(getSeriesStreamCategoriesCallback.categoryList!!)
            if (liveStreamDBHandlerActivity != null)
                liveStreamDBHandlerActivity!!.makeEmptySeriesCategories(
                    userID,
                    loginType,
                    "bg"
                )
            SmartersLog.e("Work Manager", "adding series categories 1Stream to database")
            var parentalControlSeriesCategories: ArrayList<LiveStreamCategoryIdDBModel>?
            // A missing database handler counts as an empty sorting table
            if ((liveStreamDBHandlerActivity?.sortingTableCount("user", userID, "serie") ?: 0) == 0) {
                val sortingModelClasses = ArrayList<SortingModelClass>()
                val seriesCategoriesFromMainTable =
                    liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable(
                        "bg",
                        userID,loginType
                    )
                if (seriesCategoriesFromMainTable != null) {
                    for (i in seriesCategoriesFromMainTable.indices) {
                        val sortingModelClass = SortingModelClass()
                        sortingModelClass.sortingCategoryID =
                            seriesCategoriesFromMainTable[i].liveStreamCategoryID
                        sortingModelClass.sortingCategoryName =
                            seriesCategoriesFromMainTable[i].liveStreamCategoryName
                        sortingModelClass.sortingUserID = userID.toString()
                        sortingModelClass.sortingStreamType = "series"
                        sortingModelClass.sortingType = ""
                        // Positions are 1-based and follow main-table order, so three categories
                        // get 1, 2 and 3. Each row reads the clock on its own, so timestamps in
                        // one batch can differ slightly.
                        sortingModelClass.sortingPos = i + 1
                        sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModelClass)
                    }
                }

                if (sortingModelClasses.isNotEmpty()) {
                    liveStreamDBHandlerActivity?.addSortingCategories(
                        sortingModelClasses,
                        "bg"
                    )
                }
            } else {

                // Reached only when the sorting table already holds rows for this user. A null
                // handler gives an empty list, which leads to the rebuild branch below.
                parentalControlSeriesCategories =
                    liveStreamDBHandlerActivity?.getAllSeriesCategoriesForParental(
                        "user",
                        userID
                    )
                        ?: ArrayList()
                // With no stored sorted categories, rows are rebuilt from the main table and added
                // without clearing the sorting table first.
                if (parentalControlSeriesCategories.isEmpty()) {
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    val seriesCategoriesFromMainTable =
                        liveStreamDBHandlerActivity?.getAllSeriesCategoriesFromMainTable(
                            "bg",
                            userID,loginType
                        )
                    if (seriesCategoriesFromMainTable != null) {
                        for (i in seriesCategoriesFromMainTable.indices) {
                            val sortingModelClass = SortingModelClass()
                            sortingModelClass.sortingCategoryID =
                                seriesCategoriesFromMainTable[i].liveStreamCategoryID
                            sortingModelClass.sortingCategoryName =
                                seriesCategoriesFromMainTable[i].liveStreamCategoryName
                            sortingModelClass.sortingUserID = userID.toString()
                            sortingModelClass.sortingStreamType = "series"
                            sortingModelClass.sortingType = ""
                            sortingModelClass.sortingPos = i + 1
                            sortingModelClass.sortingTimeStamp = System.currentTimeMillis()
                            sortingModelClasses.add(sortingModelClass)
                        }
                    }

                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )
                    }
                } else {

                    val liveStreamCategoryIdDBsFull = ArrayList<LiveStreamCategoryIdDBModel>()
                    val sortingModelClasses = ArrayList<SortingModelClass>()
                    filterCategoriesFromSortedCategoriesTableForSeries1Stream(parentalControlSeriesCategories!!,
                        liveStreamCategoryIdDBsFull,
                        seriesStreamsCategoriesList
                    )
                    addNewCategoriesIntoSortedCategoriesListForSeries1Stream(
                        seriesStreamsCategoriesList,
                        parentalControlSeriesCategories!!,
                        sortingModelClasses,
                        userID
                    )
                    // The sorting table is cleared and rewritten only when the helpers produced
                    // rows, so an empty result keeps the user's stored order. The clear must come
                    // before the insert, or the old rows would stay beside the new ones.
                    if (sortingModelClasses.isNotEmpty()) {
                        liveStreamDBHandlerActivity?.makeEmptySortingTable(
                            true,
                            "series",
                            "bg",
                            userID
                        )
                        liveStreamDBHandlerActivity?.addSortingCategories(
                            sortingModelClasses,
                            "bg"
                        )

                    }
                }
            }
            SmartersLog.e(
                "Work Manager",
                "series categories added to database successfully"
            )
            proceedFromSeriesCategoryResponse()
            // Returning here keeps the proceed step from running a second time below.
            return
        }
        proceedFromSeriesCategoryResponse()
    }

}
