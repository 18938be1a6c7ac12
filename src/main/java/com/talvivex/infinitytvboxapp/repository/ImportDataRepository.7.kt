/*
 * Stores a freshly fetched list of movie categories in the local database and keeps the user's
 * category sorting table in step with it. There are two variants: one takes a
 * LiveStreamCategoriesCallbackOneStream and the other takes a list of VodCategoriesCallback. Both
 * follow the same order: return "failed" on empty input, empty the user's movie categories, insert
 * the new ones, then read the sorting table count. If the user already has a sorting and parent
 * categories exist, the sorting is merged through helper passes; otherwise a fresh sorting is
 * built from the main category table. All database work goes through userRepo, and the current
 * user ID and app type come from Common using context.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * The constructor is private, so instances can only be created from inside the class. context is
 * used only to read the current user ID and app type through Common.
 */
class ImportDataRepository private constructor(
    private val context: Context,
    val userRepo: UserRepository
) {

    // Coroutine-based implementation for handling the success callback
    private suspend fun handleVodCategoriesResponseSuccessOneStreamAPI(
        vodCategoriesCallback: LiveStreamCategoriesCallbackOneStream?,
        loginType: String?, userID: Int
    ): GetCategoriesResponseModel {
        // A null callback or a null or empty categoryList returns "failed" before any database
        // call, so the stored categories stay untouched.
        if (vodCategoriesCallback == null || vodCategoriesCallback.categoryList.isNullOrEmpty()) return GetCategoriesResponseModel.getCategoriesResponse(
            "failed"
        )

        // Copying into a separate ArrayList gives the helper passes their own list rather than the
        // callback's categoryList.
        val callbackCategories = ArrayList<LiveStreamCategoriesCallbackOneStream.Content>()
        callbackCategories.addAll(vodCategoriesCallback.categoryList!!)

        // The user's movie categories are emptied first, so the insert that follows supplies the
        // categories the later reads see.
        userRepo.makeEmptyMovieCategory(userID, loginType, "user")
        userRepo.addMovieCategoriesOneStream(vodCategoriesCallback.categoryList)

        // The count is read for the user ID from Common.getUserID(context), while the rows written
        // below carry the userID parameter.
        val sortingCount = userRepo.sortingTableCount("user", Common.getUserID(context))

        if (sortingCount != 0) {

            var parentCategories = userRepo.getAllMovieCategoriesHavingParentIdZeroForParental(
                "user",
                Common.getUserID(context)
            ) as ArrayList<LiveStreamCategoryIdDBModel>?

            if (parentCategories == null) {
                // A null result from the repository is treated as an empty list, which sends
                // control to the default rebuild below.
                parentCategories = ArrayList<LiveStreamCategoryIdDBModel>()
            }

            if (!parentCategories.isEmpty()) {

                val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                val newSortingItems = ArrayList<SortingModelClass>()
                // The filter pass fills categoriesToRemoveFromSortingTable and the add pass fills
                // newSortingItems, both by comparing parentCategories with callbackCategories.
                // Deletion runs only after both passes have read the current state.
                filterCategoriesFromSortedCategoriesTableForMoviesOneStream(
                    parentCategories,
                    categoriesToRemoveFromSortingTable, callbackCategories
                )
                addNewCategoriesIntoSortedCategoriesListForMoviesOneStream(
                    callbackCategories,
                    parentCategories, newSortingItems, userID
                )
                // Delete unavailable items from the sorted list
                deleteUnavailableCategoriesFromSortedCategoriesTable(
                    categoriesToRemoveFromSortingTable
                )
                // The write is skipped when the add pass found no new categories.
                if (!newSortingItems.isEmpty()) {
                    userRepo.addSortingCategories(newSortingItems, "user")
                }
                // The merge path returns here, so the default rebuild runs only when the sorting
                // count is zero or no parent categories were found.
                return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            }
        }

        // The default rebuild assigns a fresh position to every category currently in the main
        // table.
        val sortingItemsList = ArrayList<SortingModelClass>()

        var parentCategories = userRepo.getAllMovieCategoriesFromMainTable(
            "user",
            Common.getUserID(context),
            Common.getCurrentAPPType(context)
        ) as ArrayList<LiveStreamCategoryIdDBModel>?

        if (parentCategories == null) {
            parentCategories = ArrayList<LiveStreamCategoryIdDBModel>()
        }

        if (!parentCategories.isEmpty()) {
            // Positions are 1-based in list order, so three categories get positions 1, 2 and 3.
            for (i in parentCategories.indices) {
                val smc = SortingModelClass()
                smc.sortingCategoryID = parentCategories[i].liveStreamCategoryID
                smc.sortingCategoryName = parentCategories[i].liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                smc.sortingPos = i + 1
                // Each item is stamped separately, so timestamps within one batch can differ by a
                // few milliseconds.
                smc.sortingTimeStamp = System.currentTimeMillis()

                sortingItemsList.add(smc)
            }
        }

        if (!sortingItemsList.isEmpty()) {
            userRepo.addSortingCategories(sortingItemsList, "user")
        }
        // Success is reported even when nothing was written, for example when the main table
        // returned no categories.
        return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

    }


    /**
     * This is the same flow for an Xtream Codes response. In the merge branch it also empties the
     * movie sorting table before writing.
     */
    private suspend fun handleVodCategoriesResponseSuccessXtreamCodes(
        vodCategoriesCallback: List<VodCategoriesCallback>?,
        loginType: String?, userID: Int): GetCategoriesResponseModel {
        // isNullOrEmpty covers both a null list and an empty one, and either returns "failed".
        if (vodCategoriesCallback.isNullOrEmpty()) return GetCategoriesResponseModel.getCategoriesResponse(
            "failed"
        )
        val categoriesCallback = ArrayList<VodCategoriesCallback>()
        categoriesCallback.addAll(vodCategoriesCallback)

        userRepo.makeEmptyMovieCategory(userID, loginType, "user")

        userRepo.addMovieCategories(vodCategoriesCallback, "user", userID)

        //check the list of categories from sorted table in DB is empty or not
        val movieSortingCount =
            userRepo.sortingTableCount("user", Common.getUserID(context))
        //if not empty, then update it
        if (movieSortingCount != 0) {
            //get all parent categories from database for parental control
            var parentCategories = userRepo.getAllMovieCategoriesHavingParentIdZeroForParental(
                "user",
                Common.getUserID(context)
            )
            // A null parent list becomes empty and falls through to the default rebuild.
            if (parentCategories == null) {
                parentCategories = ArrayList()
            }
            //check received list of categories with event category list and update it if it have some changes
            if (!parentCategories.isEmpty()) {

                //Logic:
                //NOTE: In sorting: Only consider existing category ID's from server response
                //store deleted categories id's in temporary list from sorted table
                //which are removed from server
                //get them from server array list
                val categoriesToRemoveFromSortingTable = ArrayList<LiveStreamCategoryIdDBModel>()
                // Filter unavailable items from the sorted list
                filterCategoriesFromSortedCategoriesTableForMovies(
                    parentCategories,
                    categoriesToRemoveFromSortingTable,
                    categoriesCallback
                )


                //keep new added categories from server response into sorted list
                val newSortingItems = ArrayList<SortingModelClass>()
                addNewCategoriesIntoSortedCategoriesListForMovies(
                    categoriesCallback,
                    parentCategories,
                    newSortingItems, userID
                )

                // This runs after both helper passes have read parentCategories and before the new
                // items are saved.
                userRepo.makeEmptySortingTable(true, "movies")
                //update updated items into sorted list
                if (!newSortingItems.isEmpty()) {
                    //Filter the new categories from sorting model before saving them in soring table
                    newSortingItems.removeAll { smc ->
                        smc.sortingCategoryID in categoriesToRemoveFromSortingTable.map { it.liveStreamCategoryID }
                    }
                    // Before this write, any new item whose category ID appears in
                    // categoriesToRemoveFromSortingTable is dropped. For example, new IDs 5 and 7
                    // with 7 marked for removal leaves only 5 to save.
                    userRepo.addSortingCategories(newSortingItems, "user")
                }
                return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

            }
        }
        // The default rebuild runs when no sorting exists or no parent categories were found,
        // building positions from the main table.
        val defaultSortingItems = ArrayList<SortingModelClass>()
        val categoriesList =
            userRepo.getAllMovieCategoriesFromMainTable(
                "user",
                Common.getUserID(context),
                Common.getCurrentAPPType(context)
            )
        if (!categoriesList.isNullOrEmpty()) {
            categoriesList?.forEachIndexed { index, liveStreamCategoryIdDBModel ->
                val smc = SortingModelClass()
                smc.sortingCategoryID = liveStreamCategoryIdDBModel.liveStreamCategoryID
                smc.sortingCategoryName = liveStreamCategoryIdDBModel.liveStreamCategoryName
                smc.sortingUserID = userID.toString()
                smc.sortingStreamType = "movies"
                smc.sortingType = ""
                // The forEachIndexed index is zero-based, so adding one gives positions starting
                // at 1.
                smc.sortingPos = index + 1
                smc.sortingTimeStamp = System.currentTimeMillis()
                // addAll with a one-element list adds exactly one item for each category.
                defaultSortingItems.addAll(listOf(smc))
            }
        }

        // An empty main table writes nothing, but the method still reports success below.
        if (defaultSortingItems.isNotEmpty()) {
            userRepo.addSortingCategories(defaultSortingItems, "user")
        }
        return GetCategoriesResponseModel.getCategoriesResponse("successfully saved to DB")

    }

}
