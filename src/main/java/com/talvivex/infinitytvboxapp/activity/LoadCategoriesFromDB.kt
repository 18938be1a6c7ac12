package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Appends to the three section lists without clearing them, so the caller must empty them first or
 * rows repeat.
 */
internal fun DragAndDropActivity.loadCategoriesFromDB() {
    val userID = Common.getUserID(this@loadCategoriesFromDB)
    // Any exception ends loading early: lists stay partly filled and
    // filterSectionWiseCategoriesList is skipped.
    try {
        var uncatCount: Int

        //Load live category list from database
        liveCategoryList.addAll(Common.repo?.getAllliveCategoriesForParental("user", userID) ?: arrayListOf())

        // With a null repo the count falls back to 0, so no uncategorized entry is added.
        if (!isUncatCategoryAlreadyExists("live")) {
            uncatCount = Common.repo?.getUncatCount(
                "-2",
                "live",
                Common.getCurrentAPPType(this@loadCategoriesFromDB),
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
        allMovieCats.addAll(allMoviewithNoParent)

        if (!isUncatCategoryAlreadyExists("movies")) {
            val uncatMoviesCount = Common.repo?.getUncatCount(
                "-3",
                "movie",
                Common.getCurrentAPPType(this@loadCategoriesFromDB),
                true
            ) ?: 0

            // Only a positive count adds the entry, appended after the database categories.
            if (uncatMoviesCount > 0) {
                //Insert a category with name Uncategoried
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

        // Series uses its own count query; the ID "-5" is passed to it and also set on the entry.
        if (!isUncatCategoryAlreadyExists("series")) {
            uncatCount = Common.repo?.getUncatCountSeries(
                "-5",
                true, Common.getCurrentAPPType(this@loadCategoriesFromDB)
            ) ?: 0

            if (uncatCount > 0) {
                val categoryIdDBModel = LiveStreamCategoryIdDBModel()
                categoryIdDBModel.liveStreamCategoryID = "-5"
                categoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.uncategories)
                categoryIdDBModel.liveStreamCounter = uncatCount
                seriesCategoryList.add(categoryIdDBModel)
            }
        }

        //Load Hidden Categories List from DB
        hiddenCategoriesListTemp.addAll(Common.repo?.getAllHiddenCategoriesFromDB(Common.getUserID(this@loadCategoriesFromDB)) ?: arrayListOf())

        //Filter categories according to hidden and visible
        filterSectionWiseCategoriesList()
    } catch (ignored: Exception) {

    }
}

// Inside the activity its private reloadAdapters() hides the extension of that name (the same loading,
// then the slider worker when a save changed the recently added items), so the activity's background
// step reaches it through this name.
internal fun loadCategoriesInBackground(activity: DragAndDropActivity) = activity.reloadAdapters()
