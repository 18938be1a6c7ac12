/*
 * Appends the streams of the activity's current category to whichever of three caller-owned lists
 * matches adapterType, reading them from the shared repository. The other two lists are left
 * untouched.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common

fun AddIntoCustomCategoriesActivity.addStreamsForAdapterType(
    allStreamsLive: ArrayList<LiveStreamsDBModel>,
    allStreamsMovies: ArrayList<LiveStreamsDBModel>,
    allStreamsSeries: ArrayList<SeriesDBModel>
): Boolean {
    // Any adapterType other than "live" or "vod" falls through to series. The result is addAll's
    // Boolean, so it is false when the repository is null or the category is empty. "vod" queries
    // the stream type "movie".
    return if (adapterType == "live") {
        allStreamsLive.addAll(
            Common.repo?.getAllLiveStreasWithCategoryId(
                categoryID,
                "live",
                false
            ) ?: arrayListOf()
        )
    } else if (adapterType == "vod") {
        allStreamsMovies.addAll(
            Common.repo?.getAllLiveStreasWithCategoryId(categoryID, "movie", false) ?: arrayListOf()
        )
    } else {
        allStreamsSeries.addAll(
            Common.repo?.getAllSeriesStreamsWithCategoryId(categoryID, false) ?: arrayListOf()
        )
    }
}
