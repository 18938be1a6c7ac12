/*
 * Writes imported series data into the local database through UserRepository and reports each
 * outcome as a GetCategoriesResponseModel or GetStreamsResponseModel. The categories handler
 * replaces the series category table, then either reconciles the existing sorting table against
 * the new categories or builds a numbered sorting order from scratch. The two stream handlers
 * clear the stored series streams, insert the new ones and record the result in emptySeries. Both
 * context and userRepo are lateinit, so they must be assigned before any handler runs, or the
 * first access throws UninitializedPropertyAccessException.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import com.talvivex.infinitytvboxapp.utils.Common

class ImportDataRepository {
    private lateinit var context: Context
    internal lateinit var userRepo: UserRepository

    /**
     * These flags are instance state shared by all handlers. Only emptySeries is written here.
     * emptyLive and emptyMovies are just read and passed into each stream response unchanged.
     */
    var emptyLive = false
    var emptyMovies = false
    var emptySeries = false

    /**
     * A null or empty response returns "failed" before any table is touched, so the stored
     * categories stay as they were.
     */
    private suspend fun handleSeriesCategoriesResponseSuccessXtreamCodes(
        getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>?,
        loginType: String,
        userID: Int
    ): GetCategoriesResponseModel {
        return if (getSeriesStreamCategoriesCallback == null || getSeriesStreamCategoriesCallback.isEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        }
        else {
            // This copy is what the filter and add helpers compare against. The original list goes
            // to addSeriesCategories.
            val seriesStreamCategoryList = ArrayList<GetSeriesStreamCategoriesCallback>()
            seriesStreamCategoryList.addAll(getSeriesStreamCategoriesCallback)
            //Step1:- Empty Series Categories Table
            userRepo.makeEmptySeriesCategories(userID, loginType, "user")

            //Step2:- Add All Series Categories into Series Categories Table.
            userRepo.addSeriesCategories(
                getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>,
                "user",
                userID
            )
            // A zero count means no sorting rows exist for the current user, so the outer else
            // branch builds the order from scratch instead of reconciling.
            val currentUser = Common.getUserID(context)
            val seriesSortCountDB = userRepo.sortingTableCount("user", currentUser)

            if(seriesSortCountDB != 0) {

                //Step3:- Get All Series Categories For Sorting from the Series Categories Table.
                var seriesCategoryForSortingList =
                    userRepo.getAllSeriesCategoriesForParental("user", userID)

                // A null result from the repository is treated as an empty list, which sends
                // control to the rebuild branch below.
                if (seriesCategoryForSortingList == null)
                    seriesCategoryForSortingList = ArrayList()

                if (seriesCategoryForSortingList.isNotEmpty()) {
                    // The first list is filled by
                    // filterCategoriesFromSortedCategoriesTableForSeries and used only as a
                    // removal filter. The second is filled by
                    // addNewCategoriesIntoSortedCategoriesListForSeries and is what gets written
                    // back.
                    val sortingCategoryNotAvailableListForSeries =
                        ArrayList<LiveStreamCategoryIdDBModel>()
                    val savedSortingCategoryListForSeries = ArrayList<SortingModelClass>()

                    //Step4:- Check which Categories are Removed
                    filterCategoriesFromSortedCategoriesTableForSeries(
                        seriesCategoryForSortingList,
                        sortingCategoryNotAvailableListForSeries,
                        seriesStreamCategoryList
                    )

                    //Step5:- Filter Add Categories into Saved Sorted Categories List.
                    addNewCategoriesIntoSortedCategoriesListForSeries(
                        seriesStreamCategoryList,
                        seriesCategoryForSortingList,
                        savedSortingCategoryListForSeries,
                        userID
                    )

                    //Step6:- Actually Remove  Categories into Sorting Table
                    userRepo.makeEmptySortingTable(true, "series")


                    // The sorting table is cleared before this check, so an empty saved list
                    // leaves it empty. Otherwise rows are dropped when their sortingCategoryID
                    // matches a not-available liveStreamCategoryID. For example, saved IDs 3, 5
                    // and 7 with 5 not available write only 3 and 7.
                    if (savedSortingCategoryListForSeries.isNotEmpty()) {
                        //Step6:- Remove Non Available Categories from the Saved Sorting List
                        savedSortingCategoryListForSeries.removeAll { sortingItem ->
                            sortingCategoryNotAvailableListForSeries.any { category ->
                                category.liveStreamCategoryID == sortingItem.sortingCategoryID
                            }
                        }

                        //Step7:- Actually Add All Categories into Sorting Table
                        userRepo.addSortingCategories(savedSortingCategoryListForSeries, "user")

                    }
                }
                else {
                    //Step10:- Make New Ordered List for All Categories for Sorting
                    //Create List for Sorting Table
                    val allSeriesCategoriesForSortingList = ArrayList<SortingModelClass>()

                    //Get All Categories From Series Categories Table
                    val name = "user"
                    // The categories are read back from the main table just written. This read
                    // uses the user ID and app type from Common, not the userID parameter.
                    val userID1 = Common.getUserID(context)
                    val currentApp = Common.getCurrentAPPType(context)
                    val allSeriesCategoriesList =
                        userRepo.getAllSeriesCategoriesFromMainTable(name, userID1, currentApp)
                            ?: ArrayList()

                    //Iterate them by using loop
                    if (allSeriesCategoriesList.isNotEmpty()) {
                        // Positions are 1-based and follow list order, so three categories get
                        // sortingPos 1, 2 and 3. Each row gets its own timestamp, an empty
                        // sortingType and the userID parameter as a string.
                        for (i in allSeriesCategoriesList.indices) {
                            //Now Set Data into Sorting Model Class
                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allSeriesCategoriesList[i].liveStreamCategoryID
                            smc.sortingCategoryName =
                                allSeriesCategoriesList[i].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "series"
                            smc.sortingType = ""
                            smc.sortingPos = i + 1
                            smc.sortingTimeStamp = System.currentTimeMillis()

                            allSeriesCategoriesForSortingList.add(smc)
                        }
                    }

                    //Add All Categories into Sorting Table
                    if (allSeriesCategoriesForSortingList.isNotEmpty()) {
                        // The insert is skipped when there is nothing to write, which leaves the
                        // sorting table without series rows.
                        userRepo.addSortingCategories(allSeriesCategoriesForSortingList, "user")
                    }
                }

                // Success is reported even when no sorting rows were written. Only the null or
                // empty input check yields "failed".
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
            else {
                //Step10:- Make New Ordered List for All Categories for Sorting
                //Create List for Sorting Table
                val allSeriesCategoriesForSortingList = ArrayList<SortingModelClass>()

                //Get All Categories From Series Categories Table
                val name = "user"
                // This repeats the rebuild above and is reached when sortingTableCount returns
                // zero.
                val userID1 = Common.getUserID(context)
                val currentApp = Common.getCurrentAPPType(context)
                val allSeriesCategoriesList =
                    userRepo.getAllSeriesCategoriesFromMainTable(name, userID1, currentApp)
                        ?: ArrayList()

                //Iterate them by using loop
                if (allSeriesCategoriesList.isNotEmpty()) {
                    for (i in allSeriesCategoriesList.indices) {
                        //Now Set Data into Sorting Model Class
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = allSeriesCategoriesList[i].liveStreamCategoryID
                        smc.sortingCategoryName = allSeriesCategoriesList[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "series"
                        smc.sortingType = ""
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()

                        allSeriesCategoriesForSortingList.add(smc)
                    }
                }

                //Add All Categories into Sorting Table
                if (allSeriesCategoriesForSortingList.isNotEmpty()) {
                    userRepo.addSortingCategories(allSeriesCategoriesForSortingList, "user")
                }

                // As in the other branch, success does not depend on whether any sorting rows were
                // inserted.
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }

    }

    /**
     * This does the same work as the Xtream Codes handler, but it unwraps the list from a single
     * response object and inserts it through addAllSeriesStreamsOneStreamAPI.
     */
    private suspend fun handleSeriesStreamsResponseSuccessOneStream(
        seriesStreamsCallbacks: GetSeriesStreamCallbackOneStream?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {
        // The safe call makes a null wrapper give a null list, so one check below covers both a
        // missing wrapper and a missing or empty list.
        val seriesStreamsList = seriesStreamsCallbacks?.seriesStreamsList
        return if (seriesStreamsCallbacks == null || seriesStreamsList == null || seriesStreamsList.isEmpty()) {
            emptySeries = true
            // The arguments are message, saved flag, emptyLive, emptyMovies and the series-empty
            // flag. On this path the last value is true, matching emptySeries.
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies ,true)
        } else {
            // Old series streams are deleted before the insert, so a failed insert leaves the
            // table with no series streams and emptySeries true.
            userRepo.makeEmptySeriesStreams(userID, loginType, "user", false)
            emptySeries = false
            // Any exception from the insert becomes false, so the caller always gets a response
            // model instead of an exception.
            val isSaved = try {
                userRepo.addAllSeriesStreamsOneStreamAPI(seriesStreamsList, "user", userID)
            } catch (e: Exception) {
                false
            }

            if (isSaved) {
                emptySeries = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB" , true , emptyLive , emptyMovies, false)
            } else {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed" , false , emptyLive , emptyMovies , true)
            }
        }
    }

    /**
     * The response is used directly as the stream list and inserted through addAllSeriesStreams.
     * The flag handling and response shape match the one-stream handler.
     */
    private suspend fun handleSeriesStreamsResponseSuccessXtreamCodes(
        seriesStreamsCallbacks: List<GetSeriesStreamCallback>?,
        loginType: String,
        userID: Int
    ): GetStreamsResponseModel {
        // A null or empty list marks series as empty and returns "failed" without clearing the
        // stored streams.
        return if (seriesStreamsCallbacks == null || seriesStreamsCallbacks.isEmpty()) {
            emptySeries = true
            GetStreamsResponseModel.onStreamsResponseSavedToDB("failed", false, emptyLive, emptyMovies ,true)
        } else {
            userRepo.makeEmptySeriesStreams(userID, loginType, "user", false)
            emptySeries = false
            // A thrown insert error is treated the same as a false return, and both lead to the
            // "failed" response below.
            val isSaved = try {
                userRepo.addAllSeriesStreams(seriesStreamsCallbacks, "user", userID)
            } catch (e: Exception) {
                false
            }
            if (isSaved) {
                emptySeries = false
                GetStreamsResponseModel.onStreamsResponseSavedToDB("successfully saved to DB" , true , emptyLive , emptyMovies, false)
            } else {
                emptySeries = true
                GetStreamsResponseModel.onStreamsResponseSavedToDB("failed" , false , emptyLive , emptyMovies , true)
            }
        }
    }

}
