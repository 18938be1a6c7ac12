/*
 * Builds the live category list for the activity. It reads the repository's categories, puts an
 * "All" entry (id "0", total live stream count) and a "Favourites" entry (id "-1", favourites
 * count from the active storage mode) in front of them, and publishes the result as
 * liveListDetailAvailable. Any exception is swallowed.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

private fun MultiScreenIJKActivity.loadCategories() {
    try {
        if (context != null) {
            // After a previous run, this is the same object as the earlier liveListDetail, so
            // clearing it empties that old list.
            liveListDetailAvailable?.clear()
            liveListDetail = Common.repo?.allLiveCategories

            val liveCount = Common.repo?.getStreamsCount("live")

            // A null count throws here; the catch then leaves the available list cleared but not
            // replaced.
            val liveStreamCount = liveCount!!
            val liveCatModelAll = LiveStreamCategoryIdDBModel()
            val liveCatModelFav = LiveStreamCategoryIdDBModel()
            liveCatModelAll.liveStreamCategoryID = "0"
            liveCatModelAll.liveStreamCategoryName = resources.getString(R.string.all)
            liveCatModelAll.liveStreamCounter = liveStreamCount

            liveCatModelFav.liveStreamCategoryID = "-1"
            liveCatModelFav.liveStreamCategoryName =
                resources.getString(R.string.favourites)
            // If the storage mode is neither Firebase nor local, the favourites counter keeps the
            // model's default value.
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                liveCatModelFav.liveStreamCounter =
                    AppConst.liveFavouritesList.size
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                liveCatModelFav.liveStreamCounter =
                    AppConst.liveFavoriteMapLocalDB.size
            }
            // Inserting at 0 and then at 1 puts All first and Favourites second. If liveListDetail
            // is null, nothing is added, but the null is still published.
            liveListDetail?.add(0, liveCatModelAll)
            liveListDetail?.add(1, liveCatModelFav)

            liveListDetailAvailable = liveListDetail
        }

    } catch (e: Exception) {
    }

}
