/*
 * Saves the order shown in the activity's three fragments as the user's category sorting, then
 * stores the hidden-category list. It clears the sorting table, waits 500 ms, and reads the
 * reordered lists by fragment index. Each item gets a position from 1 within its stream type, and
 * all rows are written in one call. Every stage has its own try block with an empty catch, so a
 * failure while sorting does not stop the hidden-category stage or the final
 * compareAndUpdateRecentMoviesSeriesInfoStreams call.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.delay

suspend fun DragAndDropActivity.saveSortingIntoDb() {
    try {
        // The clear runs before the fragments are read. If it throws, the outer catch skips the
        // whole rebuild, and the old sorting rows are left in place.
        Common.repo?.makeEmptySortingTable(true)
        delay(500)

        try {
            var sortingList: ArrayList<SortingModelClass> = ArrayList<SortingModelClass>()
            // Fragment index 0 is stored as live. Positions follow list order, so the item at the
            // top of the fragment gets position 1.
            var reOrderedListFromFragments = getReOrderedListFromFragments(0)

            if (reOrderedListFromFragments != null && reOrderedListFromFragments.isNotEmpty()) {
                val userId: Int = Common.getUserID(this)

                for (i in reOrderedListFromFragments.indices) {
                    val sortingModelClass: SortingModelClass = SortingModelClass()
                    sortingModelClass.setSortingCategoryID(reOrderedListFromFragments[i].getLiveStreamCategoryID())
                    sortingModelClass.setSortingCategoryName(reOrderedListFromFragments[i].getLiveStreamCategoryName())
                    sortingModelClass.setSortingUserID(userId.toString())
                    sortingModelClass.setSortingStreamType("live")
                    sortingModelClass.setSortingType(reOrderedListFromFragments[i].customType)
                    sortingModelClass.setSortingPos(i + 1)
                    sortingList.add(sortingModelClass)
                }
            }


            // Fragment index 1 is stored as movies, and its numbering starts again at 1.
            reOrderedListFromFragments = getReOrderedListFromFragments(1)

            if (reOrderedListFromFragments != null && reOrderedListFromFragments.isNotEmpty()) {
                val userId: Int = Common.getUserID(this)

                for (i in reOrderedListFromFragments.indices) {
                    val sortingModelClass: SortingModelClass = SortingModelClass()
                    sortingModelClass.setSortingCategoryID(reOrderedListFromFragments[i].getLiveStreamCategoryID())
                    sortingModelClass.setSortingCategoryName(reOrderedListFromFragments[i].getLiveStreamCategoryName())
                    sortingModelClass.setSortingUserID(userId.toString())
                    sortingModelClass.setSortingStreamType("movies")
                    sortingModelClass.setSortingType(reOrderedListFromFragments[i].customType)
                    sortingModelClass.setSortingPos(i + 1)
                    sortingList.add(sortingModelClass)
                }
            }


            // Fragment index 2 is stored as series, again numbered from 1.
            reOrderedListFromFragments = getReOrderedListFromFragments(2)

            if (reOrderedListFromFragments != null && reOrderedListFromFragments.isNotEmpty()) {
                val userId: Int = Common.getUserID(this)

                for (i in reOrderedListFromFragments.indices) {
                    val sortingModelClass: SortingModelClass = SortingModelClass()
                    sortingModelClass.setSortingCategoryID(reOrderedListFromFragments[i].getLiveStreamCategoryID())
                    sortingModelClass.setSortingCategoryName(reOrderedListFromFragments[i].getLiveStreamCategoryName())
                    sortingModelClass.setSortingUserID(userId.toString())
                    sortingModelClass.setSortingStreamType("series")
                    sortingModelClass.setSortingType(reOrderedListFromFragments[i].customType)
                    sortingModelClass.setSortingPos(i + 1)
                    sortingList.add(sortingModelClass)
                }
            }


            // If all three lists are null or empty, nothing is inserted and the table stays
            // cleared. An exception from the insert is swallowed by the inner catch with the same
            // result.
            if (sortingList.size > 0) {
                Common.repo?.addSortingCategories(sortingList, "user")
            }
        } catch (ex: Exception) {
        }

    } catch (e: Exception) {
    }
    // Hidden items
    try {
        // Hidden categories are replaced wholesale from the activity's hiddenCategoriesListTemp.
        // This runs even when the sorting stage failed.
        Common.repo?.makeEmptyHiddenCategories()

        Common.repo?.addPasswordStatus(hiddenCategoriesListTemp)
    } catch (ex: Exception) {
    }
    // Reached on every path, because each earlier stage catches its own exceptions.
    compareAndUpdateRecentMoviesSeriesInfoStreams()
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun SortingModelClass.setSortingCategoryID(value: String?) { sortingCategoryID = value }
private fun SortingModelClass.setSortingCategoryName(value: String?) { sortingCategoryName = value }
private fun SortingModelClass.setSortingUserID(value: String?) { sortingUserID = value }
private fun SortingModelClass.setSortingStreamType(value: String?) { sortingStreamType = value }
private fun SortingModelClass.setSortingType(value: String?) { sortingType = value }
private fun SortingModelClass.setSortingPos(value: Int?) { sortingPos = value }
