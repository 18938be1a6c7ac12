/*
 * Prepares the movies screen. It reloads movieCategoryList from liveStreamDBHandler, appends an
 * uncategorized entry when needed, records the category total, and then fills tempMoviesList from
 * traverseDataAndReturnList. In local storage mode it also refreshes favourites from the database.
 * Any exception ends the load quietly and keeps what was added so far.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.MoviesModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun MoviesFragment.loadMainContent(tempMoviesList: ArrayList<MoviesModelClass>) {
    try {
        // Load categories from the database
        movieCategoryList.clear()

        // A null handler throws here, and the catch then skips everything below.
        movieCategoryList.addAll(Common.liveStreamDBHandler?.getAllMovieCategoriesHavingParentIdZero()!!)

        if (!isUncatCategoryAlreadyExists()) {
            val uncatCount = Common.liveStreamDBHandler?.getUncatCount(
                "-3",
                "movie",
                Common.getCurrentAPPType(requireContext()),
                false
            ) ?: 0

            if (uncatCount > 0) {
                val uncategorized = LiveStreamCategoryIdDBModel()
                uncategorized.apply {
                    liveStreamCategoryID = "-3"
                    liveStreamCategoryName = resources.getString(R.string.uncategories)
                    liveStreamCounter = uncatCount
                    // The entry records its index as the last slot; for example, after 8
                    // categories it gets position 8.
                    currentIndexPosition = movieCategoryList.size
                }
                movieCategoryList.add(uncategorized)
            }
        }

        // totalCount includes the uncategorized entry whenever it was added.
        totalCount = movieCategoryList.size
        //Traverse DataFromDB and get Data
        tempMoviesList.addAll(traverseDataAndReturnList())

        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            Common.fetchUpdatedMovieFavoritesFromDB(context)
        }
    } catch (e: Exception) {

    }
}
