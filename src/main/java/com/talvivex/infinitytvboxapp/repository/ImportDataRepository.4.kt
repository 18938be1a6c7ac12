/*
 * Rebuilds a user's stored live-TV categories after a category API response and brings the
 * category sorting table in line with them. There are two variants: one reads a list wrapped in a
 * OneStream callback, and the other reads a plain Xtream Codes list. Both run the same steps in
 * order: empty the user's live categories, insert the fresh ones, then count the sorting table. If
 * sorting rows already exist, the code reconciles them against the new list. If none exist, it
 * seeds positions 1..n from the main table. All state lives in the database behind UserRepository,
 * and context is used only for the Common lookups.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * userRepo performs every read and write, and context is passed to Common to look up the current
 * user ID and app type.
 */
class ImportDataRepository(private val userRepo: UserRepository,private val context: Context) {

    /**
     * Returns "failed" when the callback is null or its categoryList is null or empty. Every other
     * path returns "successfully saved to DB", whether or not any sorting row was written. The
     * sorting count and the main-table read use the user ID from Common, while the other calls use
     * the userID argument.
     */
    private suspend fun handleLiveCategoriesResponseSuccessOneStreamAPI(liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,loginType: String,userID: Int): GetCategoriesResponseModel {
        return if (liveStreamCategoriesCallback == null || liveStreamCategoriesCallback.categoryList.isNullOrEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        } else {
            // Copies the API list before any database write, so the helpers below compare the
            // stored rows against this snapshot.
            val liveStreamCategoryCallbacks = java.util.ArrayList(liveStreamCategoriesCallback.categoryList!!)
            // Emptying must come before the insert on the next line, otherwise old and new
            // categories would sit together in the main table.
            userRepo.makeEmptyLiveCategory(userID,loginType,"user")
            userRepo.addLiveCategoriesOneStream(liveStreamCategoriesCallback.categoryList,"user")

            // A count of zero means there is no saved order yet, so the outer else branch builds
            // one from scratch.
            val sortingCount = userRepo.sortingTableCount("user",Common.getUserID(context))
            if (sortingCount != 0) {
                // A null result becomes an empty list, which sends control into the seeding branch
                // just like an empty table would.
                val liveStreamCategoryIdDBModels = userRepo.getAllliveCategoriesForParental("user",userID) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()
                if (liveStreamCategoryIdDBModels.isNotEmpty()) {

                    // Both lists start empty and are read after the helper calls, so those helpers
                    // must fill them in place.
                    val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                    val smltsm = ArrayList<SortingModelClass>()

                    //function to Add all the filtered Categories into a list to remove them later from the sorting table
                    filterCategoriesFromSortedCategoriesTableForLiveOneStream(liveStreamCategoryIdDBModels,categoriesToRemoveFromSortingTable,liveStreamCategoryCallbacks)
                    // function to Make list of new added categories which are not available in the sorting table so we can add them into the sorting table
                    addNewCategoriesIntoSortedCategoriesListForLiveOneStream(liveStreamCategoryCallbacks,liveStreamCategoryIdDBModels,smltsm,userID)
                    //this function will remove all the category which is not available in api's list of new categories we will check into sorting table and api's category list, if both are different, that category will be included in list and will be removed later in next step

                    deleteUnavailableCategoriesFromSortedCategoriesTable(categoriesToRemoveFromSortingTable)
                    // New categories are inserted only after the removal step, and only when there
                    // is at least one.
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
                } else {
                    val smltsm = ArrayList<SortingModelClass>()
                    // Reads back the rows just written to the main table, so sorting positions
                    // follow that table's order.
                    val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",Common.getUserID(context),Common.getCurrentAPPType(context)) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                    for (i in liveStreamCategoryIdDBModels.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                        smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "live"
                        smc.sortingType = ""
                        // Positions are 1-based: for stored categories A, B and C this gives
                        // positions 1, 2 and 3, each with stream type "live" and an empty sorting
                        // type.
                        smc.sortingPos = i + 1
                        // The clock is read for each row, so rows in one batch may carry slightly
                        // different timestamps.
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        smltsm.add(smc)
                    }
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

                }
            } else {
                // No sorting rows exist yet, so every category from the main table gets a fresh
                // position.
                val smltsm = ArrayList<SortingModelClass>()
                val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",Common.getUserID(context),Common.getCurrentAPPType(context)) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                for (i in liveStreamCategoryIdDBModels.indices) {
                    val smc = SortingModelClass()
                    smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                    smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "live"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    smltsm.add(smc)
                }
                if (smltsm.isNotEmpty()) {
                    userRepo.addSortingCategories(smltsm,"user")
                }
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }
    }


    /**
     * The Xtream Codes variant follows the same flow as the OneStream one but uses the userID
     * argument throughout and passes loginType as the app type. With existing sorting rows it
     * empties the sorting table and rewrites it, where the OneStream variant deletes entries
     * instead. It returns "failed" only for a null or empty list.
     */
    private suspend fun handleLiveCategoriesResponseSuccessXtreamCodes(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?,loginType: String,userID: Int): GetCategoriesResponseModel {
        return if (liveStreamCategoriesCallback == null || liveStreamCategoriesCallback.isEmpty()) {
            GetCategoriesResponseModel.getCategoriesResponse("failed")
        } else {
            val liveList = liveStreamCategoriesCallback

            // A separate copy is handed to the helpers, while liveList itself goes to
            // addLiveCategories.
            val liveStreamCategoryCallbacks = java.util.ArrayList(liveList)

            userRepo.makeEmptyLiveCategory(userID,loginType,"user")
            userRepo.addLiveCategories(liveList,"user",userID)

            val sortingCount = userRepo.sortingTableCount("user",userID)
            if (sortingCount != 0) {
                val liveStreamCategoryIdDBModels = userRepo.getAllliveCategoriesForParental("user",userID) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()
                if (liveStreamCategoryIdDBModels.isNotEmpty()) {

                    val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                    val smltsm = ArrayList<SortingModelClass>()

                    //function to Add all the filtered Categories into a list to remove them later from the sorting table
                    filterCategoriesFromSortedCategoriesTableForLive(liveStreamCategoryIdDBModels,categoriesToRemoveFromSortingTable,liveStreamCategoryCallbacks)
                    // function to Make list of new added categories which are not available in the sorting table so we can add them into the sorting table
                    addNewCategoriesIntoSortedCategoriesListForLive(liveStreamCategoryCallbacks,liveStreamCategoryIdDBModels,smltsm,userID)

                    // This call runs after both helpers have built their lists and before the
                    // re-insert below.
                    userRepo.makeEmptySortingTable(true,"live")

                    if (smltsm.isNotEmpty()) {
                        val idsLst = categoriesToRemoveFromSortingTable
                        // drop the categories that are queued for removal from the sorting table
                        smltsm.removeAll { sortingItem -> idsLst.any { it.liveStreamCategoryID == sortingItem.sortingCategoryID } }
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    // This is returned even when smltsm was empty and nothing was re-added after
                    // the table was emptied.
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
                } else {
                    val smltsm = ArrayList<SortingModelClass>()
                    // Here loginType takes the place of the app type that the OneStream variant
                    // reads from Common.
                    val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",userID,loginType) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                    for (i in liveStreamCategoryIdDBModels.indices) {
                        val smc = SortingModelClass()
                        smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                        smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                        smc.sortingUserID = userID.toString()
                        smc.sortingStreamType = "live"
                        smc.sortingType = ""
                        smc.sortingPos = i + 1
                        smc.sortingTimeStamp = System.currentTimeMillis()
                        smltsm.add(smc)
                    }
                    if (smltsm.isNotEmpty()) {
                        userRepo.addSortingCategories(smltsm,"user")
                    }
                    GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

                }
            } else {
                val smltsm = ArrayList<SortingModelClass>()
                // This is the same seeding as the inner else branch, reached when the sorting
                // table for this user has no rows at all.
                val liveStreamCategoryIdDBModels = userRepo.getAllLiveCategoriesFromMainTable("user",userID,loginType) as ArrayList<LiveStreamCategoryIdDBModel>? ?: ArrayList()

                for (i in liveStreamCategoryIdDBModels.indices) {
                    val smc = SortingModelClass()
                    smc.sortingCategoryID = liveStreamCategoryIdDBModels[i].liveStreamCategoryID
                    smc.sortingCategoryName =liveStreamCategoryIdDBModels[i].liveStreamCategoryName
                    smc.sortingUserID = userID.toString()
                    smc.sortingStreamType = "live"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    smltsm.add(smc)
                }
                if (smltsm.isNotEmpty()) {
                    userRepo.addSortingCategories(smltsm,"user")
                }
                GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")
            }
        }
    }

}
