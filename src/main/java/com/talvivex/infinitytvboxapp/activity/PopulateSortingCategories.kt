/*
 * Seeds the per-user sorting table off the main thread. If the repository reports no "user" rows
 * for the current user ID, the code reads the movie, series and live categories for the current
 * login type. Each category becomes a SortingModelClass row tagged with its stream type and a
 * position. All rows go to the repository in one addSortingCategories call, so the three reads
 * must finish before the write.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fills the sorting table with all movie, series and live categories when the user has no entries yet.
suspend fun DashboardTVActivity.populateSortingCategories() = withContext(Dispatchers.Default) {

        val userID = Common.getUserID(this@populateSortingCategories)
        // A null app type becomes an empty string, so the category queries always get a non-null
        // login type.
        val currentAppType = Common.getCurrentAPPType(this@populateSortingCategories) ?: ""
        // A null repository counts as zero rows, so this branch is entered. The let below then
        // does nothing, the list stays empty and nothing is written.
        if ((Common.repo?.sortingTableCount("user", userID) ?: 0) == 0) {
            val sortingList = ArrayList<SortingModelClass>()
            Common.repo?.let {
                val moviesCategories = it.getAllMovieCategoriesFromMainTable(
                    calledFrom = "user",
                    userid = userID,
                    loginType = currentAppType
                )
                // Positions restart at 1 for each stream type, and the pre-increment makes the
                // first one 1. For example, three movie categories get 1, 2 and 3, and the first
                // series category gets 1 again.
                var position = 0
                // orEmpty turns a null query result into zero iterations, so that stream type
                // simply adds no rows.
                for (m in moviesCategories.orEmpty()) {
                    val sortingModel = SortingModelClass()
                    sortingModel.sortingCategoryID = m.liveStreamCategoryID
                    sortingModel.sortingCategoryName = m.liveStreamCategoryName
                    sortingModel.sortingUserID = userID.toString()
                    sortingModel.sortingStreamType = "movies"
                    sortingModel.sortingType = ""
                    sortingModel.sortingPos = ++position
                    // The time is read once per row, so rows in one batch can carry slightly
                    // different timestamps.
                    sortingModel.sortingTimeStamp = System.currentTimeMillis()
                    sortingList.add(sortingModel)
                }

                val seriesCategories = it.getAllSeriesCategoriesFromMainTable(
                    calledFrom = "user",
                    userid = userID,
                    loginType = currentAppType
                )
                var position1 = 0
                for (s in seriesCategories.orEmpty()) {
                    val sortingModelCategory = SortingModelClass()
                    sortingModelCategory.sortingCategoryID = s.liveStreamCategoryID
                    sortingModelCategory.sortingCategoryName = s.liveStreamCategoryName
                    sortingModelCategory.sortingUserID = userID.toString()
                    sortingModelCategory.sortingStreamType = "series"
                    sortingModelCategory.sortingType = ""
                    sortingModelCategory.sortingPos = ++position1
                    sortingModelCategory.sortingTimeStamp = System.currentTimeMillis()
                    sortingList.add(sortingModelCategory)
                }

                val liveCategories = it.getAllLiveCategoriesFromMainTable(
                    calledFrom = "user",
                    userid = userID,
                    loginType = currentAppType
                )
                var position2 = 0
                for (l in liveCategories.orEmpty()) {
                    val sortingModelCategory = SortingModelClass()
                    sortingModelCategory.sortingCategoryID = l.liveStreamCategoryID
                    sortingModelCategory.sortingCategoryName = l.liveStreamCategoryName
                    sortingModelCategory.sortingUserID = userID.toString()
                    sortingModelCategory.sortingStreamType = "live"
                    sortingModelCategory.sortingType = ""
                    sortingModelCategory.sortingPos = ++position2
                    sortingModelCategory.sortingTimeStamp = System.currentTimeMillis()
                    sortingList.add(sortingModelCategory)
                }
            }

            // With no categories of any type, nothing is written and the table stays empty, so a
            // later call repeats the whole check and read.
            if (sortingList.size > 0) {
                Common.repo?.addSortingCategories(sortingList, "user")
            }
        }
    }
