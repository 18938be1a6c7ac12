/*
 * Rebuilds the user's category order from scratch for movies, series and live streams, handled in
 * that order. For each stream type it reads the main-table categories and the custom categories
 * from the repository. The main ones are numbered from 1, and the custom ones are appended after
 * them. Only after every list has been read does it empty the sorting and hidden-category tables
 * and write the combined list in a single addSortingCategories call. It ends by calling
 * compareAndUpdateRecentMoviesSeriesInfoStreams, as the save path in the drag-and-drop activity
 * also does.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.utils.Common

suspend fun DragAndDropActivity.resetDataSorting() {
    val sortingList: ArrayList<SortingModelClass> = ArrayList<SortingModelClass>()
    val userID: Int = Common.getUserID(this)


    // Get movies custom categories
    val moviesCustomCategories = Common.repo?.getCustomCategoriesByTimeStamp("movies")

    // ---------- Movies categories ----------

    val moviesCategories = Common.repo?.getAllMovieCategoriesFromMainTable("user",userID, Common.getCurrentAPPType(this) ?: "")

    // Counts the main-table rows so the custom categories continue the same numbering; for
    // example, 3 movie categories get positions 1, 2 and 3 and leave moviesPos at 3.
    var moviesPos: Int = 0

    if (moviesCategories != null) {
        for (i in moviesCategories.indices) {
            val sortingModelClass: SortingModelClass = SortingModelClass()
            sortingModelClass.setSortingCategoryID(moviesCategories[i].getLiveStreamCategoryID())
            sortingModelClass.setSortingCategoryName(moviesCategories[i].getLiveStreamCategoryName())
            sortingModelClass.setSortingUserID(userID.toString())
            sortingModelClass.setSortingStreamType("movies")
            sortingModelClass.setSortingType(moviesCategories[i].customType)
            sortingModelClass.setSortingPos(i + 1)
            sortingList.add(sortingModelClass)
            moviesPos++
        }
    }



    // Custom categories come back already built as SortingModelClass, so only their position is
    // overwritten. With the pre-increment, two custom entries after the 3 above get positions 4
    // and 5. If the main-table query returned null, numbering starts at 1.
    if (moviesCustomCategories != null) {
        for (sortingModelClass in moviesCustomCategories) {
            sortingModelClass.setSortingPos(++moviesPos)
            sortingList.add(sortingModelClass)
        }
    }


    // Series numbering is independent of movies and restarts at 1, with the same layout of main
    // categories first and custom categories after.
    val seriesCustomCategories = Common.repo?.getCustomCategoriesByTimeStamp("series")

    val seriesCategories = Common.repo?.getAllSeriesCategoriesFromMainTable("user",userID, Common.getCurrentAPPType(this) ?: "")

    var seriesPos: Int = 0

    if (seriesCategories != null) {
        for (i in seriesCategories.indices) {
            val sortingModelClass: SortingModelClass = SortingModelClass()
            sortingModelClass.setSortingCategoryID(seriesCategories[i].getLiveStreamCategoryID())
            sortingModelClass.setSortingCategoryName(seriesCategories[i].getLiveStreamCategoryName())
            sortingModelClass.setSortingUserID(userID.toString())
            sortingModelClass.setSortingStreamType("series")
            sortingModelClass.setSortingType(seriesCategories[i].customType)
            sortingModelClass.setSortingPos(i + 1)
            sortingList.add(sortingModelClass)
            seriesPos++
        }
    }


    if (seriesCustomCategories != null) {
        for (sortingModelClass in seriesCustomCategories) {
            sortingModelClass.setSortingPos(++seriesPos)
            sortingList.add(sortingModelClass)
        }
    }

    // Live categories follow the same scheme with their own counter, so each stream type has its
    // own positions, each starting at 1.
    val liveCustomCategories = Common.repo?.getCustomCategoriesByTimeStamp("live")

    val liveCategories = Common.repo?.getAllLiveCategoriesFromMainTable("user",userID, Common.getCurrentAPPType(this) ?: "")

    var livePos: Int = 0

    if (liveCategories != null) {
        for (i in liveCategories.indices) {
            val sortingModelClass: SortingModelClass = SortingModelClass()
            sortingModelClass.setSortingCategoryID(liveCategories[i].getLiveStreamCategoryID())
            sortingModelClass.setSortingCategoryName(liveCategories[i].getLiveStreamCategoryName())
            sortingModelClass.setSortingUserID(userID.toString())
            sortingModelClass.setSortingStreamType("live")
            sortingModelClass.setSortingType(liveCategories[i].customType)
            sortingModelClass.setSortingPos(i + 1)
            sortingList.add(sortingModelClass)
            livePos++
        }
    }


    if (liveCustomCategories != null) {
        for (sortingModelClass in liveCustomCategories) {
            sortingModelClass.setSortingPos(++livePos)
            sortingList.add(sortingModelClass)
        }
    }


    // Both tables are cleared even when every query returned null or nothing. Hidden-category rows
    // are not written back anywhere in this function.
    Common.repo?.makeEmptySortingTable(true)

    Common.repo?.makeEmptyHiddenCategories()

    // Skips the insert when all three stream types produced nothing, which leaves the sorting
    // table empty.
    if (sortingList.size > 0) {
        Common.repo?.addSortingCategories(sortingList, "user")
    }
    compareAndUpdateRecentMoviesSeriesInfoStreams()
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun SortingModelClass.setSortingCategoryID(value: String?) { sortingCategoryID = value }
private fun SortingModelClass.setSortingCategoryName(value: String?) { sortingCategoryName = value }
private fun SortingModelClass.setSortingUserID(value: String?) { sortingUserID = value }
private fun SortingModelClass.setSortingStreamType(value: String?) { sortingStreamType = value }
private fun SortingModelClass.setSortingType(value: String?) { sortingType = value }
private fun SortingModelClass.setSortingPos(value: Int?) { sortingPos = value }
