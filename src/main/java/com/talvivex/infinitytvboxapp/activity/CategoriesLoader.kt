/*
 * Builds the category list from `Common.liveStreamDBHandler`. Two entries are put in front of the
 * database categories: "0" carries the live stream count and "-1" the favourites count. "-1" is
 * the ID that `loadChannels` turns into favourites. Both lists are appended to without being
 * cleared, so a second call duplicates entries.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Adds the live categories, preceded by the "All" and "Favourites" entries, to
 * [categoryIdDBModelArrayList] and then copies them into
 * [categoryIdDBModelArrayList_available]. Nothing is added while `context` is null.
 */
fun MultiScreenEXOActivity.loadCategories(
    categoryIdDBModelArrayList: ArrayList<LiveStreamCategoryIdDBModel>,
    categoryIdDBModelArrayList_available: ArrayList<LiveStreamCategoryIdDBModel>
) {
    try {
        if (context != null) {
            // A null handler adds no database categories.
            categoryIdDBModelArrayList.addAll(Common.liveStreamDBHandler?.getAllliveCategories()?:ArrayList())
            val liveStreamsCount = Common.liveStreamDBHandler?.getStreamsCount("live")
            var objAll = LiveStreamCategoryIdDBModel()
            var objFav = LiveStreamCategoryIdDBModel()

            objAll.liveStreamCategoryID = "0"
            objAll.liveStreamCategoryName = resources!!.getString(R.string.all)
            // A null count throws here and the outer catch swallows it. Database categories
            // already added stay in the list, but the two extra entries and the copy are skipped.
            objAll.liveStreamCounter = liveStreamsCount!!

            objFav.liveStreamCategoryID = "-1"
            objFav.liveStreamCategoryName = resources!!.getString(R.string.favourites)

            // In any other storage mode the favourites counter keeps the model's default.
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                objFav.liveStreamCounter = AppConst.liveFavouritesList.size
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                objFav.liveStreamCounter = AppConst.liveFavoriteMapLocalDB.size
            }

            // Inserting at 0 and then 1 keeps "All" first and "Favourites" second, which shifts
            // the database categories to index 2 onward.
            categoryIdDBModelArrayList.add(0, objAll)
            categoryIdDBModelArrayList.add(1, objFav)

            categoryIdDBModelArrayList_available.addAll(categoryIdDBModelArrayList)
        }
    } catch (e: Exception) {
    }
}
