/*
 * Appends the user's live, movie and series categories from the repository to the activity's
 * lists. Each section also gets an uncategorized entry when it has uncategorized items and lacks
 * one. Hidden categories are then gathered, and filterSectionWiseCategoriesList sorts the sections
 * by hidden state, so all four lists must be filled before it runs. Finally the recently added
 * worker is started.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common

internal fun DragAndDropActivity.reloadAdapters() {
    val userID = Common.getUserID(this@reloadAdapters)
    try {
        var uncatCount: Int

        //Load live category list from database
        liveCategoryList.addAll(Common.repo?.getAllliveCategoriesForParental("user", userID) ?: arrayListOf())

        // The guard stops a repeated load from adding a second -2 entry. With a null repo the
        // count falls back to 0, so nothing is added.
        if (!isUncatCategoryAlreadyExists("live")) {
            uncatCount = Common.repo?.getUncatCount(
                "-2",
                "live",
                Common.getCurrentAPPType(this@reloadAdapters),
                true
            ) ?: 0

            if (uncatCount != 0 && uncatCount > 0) {
                val categoryIdDBModel = LiveStreamCategoryIdDBModel()
                categoryIdDBModel.liveStreamCategoryID = "-2"
                categoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.uncategories)
                categoryIdDBModel.liveStreamCounter = uncatCount
                liveCategoryList.add(categoryIdDBModel)
            }
        }

        //Load Movies category list from database
        val allMovieCats = movieCategoryList
        val allMoviewithNoParent = Common.repo?.getAllMovieCategoriesHavingParentIdZeroForParental(
            "user",
            userID
        ) ?: arrayListOf()
        // allMovieCats is the same list object as movieCategoryList, so these categories with
        // parent id zero and the -3 entry end up in one list.
        allMovieCats.addAll(allMoviewithNoParent)

        if (!isUncatCategoryAlreadyExists("movies")) {
            val uncatMoviesCount = Common.repo?.getUncatCount(
                "-3",
                "movie",
                Common.getCurrentAPPType(this@reloadAdapters),
                true
            ) ?: 0

            if (uncatMoviesCount > 0) {
                //Insert a category with name Uncategories
                val categoryIdDBModel = LiveStreamCategoryIdDBModel()
                categoryIdDBModel.liveStreamCategoryID = "-3"
                categoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.uncategories)
                categoryIdDBModel.liveStreamCounter = uncatMoviesCount
                movieCategoryList.add(categoryIdDBModel)
            }
        }

        //Load Series Category list from Database
        seriesCategoryList.addAll(Common.repo?.getAllSeriesCategoriesForParental(
            "user",
            userID
        ) ?: arrayListOf())

        // Series use their own count query, keyed by -5, with no stream type argument.
        if (!isUncatCategoryAlreadyExists("series")) {
            uncatCount = Common.repo?.getUncatCountSeries(
                "-5",
                true, Common.getCurrentAPPType(this@reloadAdapters)
            ) ?: 0

            // For example, 7 uncategorized series give one entry named by the uncategories string,
            // with counter 7.
            if (uncatCount > 0) {
                val categoryIdDBModel = LiveStreamCategoryIdDBModel()
                categoryIdDBModel.liveStreamCategoryID = "-5"
                categoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.uncategories)
                categoryIdDBModel.liveStreamCounter = uncatCount
                seriesCategoryList.add(categoryIdDBModel)
            }
        }

        //Load Hidden Categories List from DB
        hiddenCategoriesListTemp.addAll(Common.repo?.getAllHiddenCategoriesFromDB(Common.getUserID(this@reloadAdapters)) ?: arrayListOf())

        //Filter categories according to hidden and visible
        filterSectionWiseCategoriesList()
    } catch (ignored: Exception) {

    }

    // Any exception above is swallowed, so a failing step skips the remaining sections and the
    // filtering, yet this worker still runs.
    runRecentlyAddedMoviesSeriesWorker()
}
