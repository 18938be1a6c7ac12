/*
 * Builds the multiscreen category list: the database categories, with "All" and "Favourites"
 * entries put in front. The count for "Favourites" comes from the Firebase map or the local
 * favourites map, depending on the storage mode. The finished list is then copied into the
 * available list. Any exception is swallowed, so the lists may be left partly filled.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Loads the live categories from the local database and puts the "All" and "Favourites"
 * entries in front of them.
 */

internal suspend fun MultiScreenVLCActivity.loadCategoriesFromDB(
    liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>,
    liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>
) {
    try {
        // Without a context the two lists are left untouched.
        if (context != null) {
            liveListDetail.addAll(Common.getLiveStreamDBHandler()?.allliveCategories ?: ArrayList())
            val totalCountPair = Common.getLiveStreamDBHandler()?.getStreamsCount("live")
            // If the handler or count is null this throws after the database categories were
            // added. The available list then stays without them while liveListDetail keeps them.
            val totalCount = totalCountPair!!.toInt()
            val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
            val liveStreamCategoryFav = LiveStreamCategoryIdDBModel()
            liveStreamCategoryIdDBModel.liveStreamCategoryID = "0"
            liveStreamCategoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.all)
            liveStreamCategoryIdDBModel.liveStreamCounter = totalCount
            liveStreamCategoryFav.liveStreamCategoryID = "-1"
            liveStreamCategoryFav.liveStreamCategoryName = resources.getString(R.string.favourites)
            // A storage mode matching neither branch leaves the favourites counter at the model's
            // default.
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                liveStreamCategoryFav.liveStreamCounter = AppConst.liveFavouritesList.values.size
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                liveStreamCategoryFav.liveStreamCounter = AppConst.liveFavoriteMapLocalDB.size
            }
            // The inserts go at 0, then 1, so database categories [A, B] become [All, Favourites,
            // A, B].
            liveListDetail.add(0, liveStreamCategoryIdDBModel)
            liveListDetail.add(1, liveStreamCategoryFav)
            // Copied only after both inserts, so the two lists hold the same entries in the same
            // order.
            liveListDetailAvailable.addAll(liveListDetail)
        }
    } catch (e: Exception) {
    }
}

// Inside the activity its private loadCategoriesFromDB() hides this extension, so the activity's
// IO step reaches it through this name; the extension reads the activity's own context.
internal suspend fun MultiScreenVLCActivity.loadCategoriesFromDBInBackgroundMultiscreen(
    context: android.content.Context?,
    liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>,
    liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>
) = loadCategoriesFromDB(liveListDetail, liveListDetailAvailable)
