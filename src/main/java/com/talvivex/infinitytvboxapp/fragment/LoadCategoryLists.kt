/*
 * Builds the movie category list for the category dialog by fetching top-level categories from
 * Common.repo, adding an uncategorized entry when needed, and putting the "All" and "Favourites"
 * entries in front in finalCategoryList. Callers pass two empty lists and read finalCategoryList
 * afterwards. If an exception is thrown, the list is left partly filled or empty.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.util.Log
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun MoviesFragment.loadCategoryLists(
    categoryList: ArrayList<LiveStreamCategoryIdDBModel>,
    finalCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
) {
    try {
        // Load VOD categories from the repository
        if (contextt != null) {
            categoryList.addAll(Common.repo?.getAllMovieCategoriesHavingParentIdZero() ?: arrayListOf())

            val all = LiveStreamCategoryIdDBModel()
            val favourite = LiveStreamCategoryIdDBModel()
            // Falls back to zero when the repository is absent, so "All" then shows a count of 0.
            val mCount = Common.repo?.getStreamsCount("movie") ?: 0

            all.apply {
                liveStreamCategoryID = "0"
                liveStreamCategoryName = resources.getString(R.string.all)
                liveStreamCounter = mCount
            }

            favourite.apply {
                liveStreamCategoryID = "-1"
                liveStreamCategoryName = resources.getString(R.string.favourites)
                liveStreamCounter = AppConst.movieFavouritesList.size
            }
            if (!isUncatCategoryAlreadyExists()) {

                val uncatCount = Common.repo?.getUncatCount("-3", "movie", Common.getCurrentAPPType(requireContext()), false) ?: 0

                // The uncategorized entry is appended after the fetched categories only for a
                // positive count; for example, 12 uncategorized movies give a "-3" entry with
                // counter 12.
                if (uncatCount > 0) {
                    val uncategorized = LiveStreamCategoryIdDBModel()
                    uncategorized.apply {
                        liveStreamCategoryID = "-3"
                        liveStreamCategoryName = resources.getString(R.string.uncategories)
                        liveStreamCounter = uncatCount
                    }
                    categoryList.add(uncategorized)
                }
            }
            // The order is fixed: All at index 0, Favourites at 1, then the fetched categories,
            // with any uncategorized entry last.
            finalCategoryList.add(0, all)
            finalCategoryList.add(1, favourite)
            finalCategoryList.addAll(categoryList)

        }

    } catch (e: Exception) {
        Log.e("MoviesFragment", "Failed to load movie categories", e)

    }
}
