/*
 * Flips the shown series in or out of the user's series favourites, then updates the screen to
 * match. On the IO dispatcher it checks the cached favourite map, deletes or inserts through
 * Common.repo, and reloads the map. It then sets the heart icon, label and
 * isCurrentStreamFavorite, and notifies the related-series adapter.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesInfoActivity.toggleFavourite() {
    var addOrRemove = ""
    var isFavorite = false
    // Database work runs off the main thread; the UI is updated afterwards.
    withContext(Dispatchers.IO) {
        // The cached map, not a fresh query, decides the direction.
        isFavorite = AppConst.seriesFavoriteMapLocalDB.containsKey(seriesID)
        if(isFavorite){
            val listData = FavouriteDBModel()
            listData.categoryID = categoryID
            listData.streamID = seriesID
            listData.name = title
            listData.num = num
            listData.userID = Common.getUserID(context!!)
            Common.repo?.deleteFavourite(seriesID, Common.getUserID(context!!))

            // Reloading after each change keeps seriesFavoriteMapLocalDB in step, so a second tap
            // undoes the first.
            Common.fetchUpdatedSeriesFavoritesFromDB(context)
            addOrRemove = "removed"
        }else{
            val listData = FavouriteDBModel()
            listData.categoryID = categoryID
            listData.streamID = seriesID
            listData.name = title
            listData.num = num
            listData.userID = Common.getUserID(context!!)
            Common.repo?.addToFavourite(listData, "series")
            Common.fetchUpdatedSeriesFavoritesFromDB(context)
            addOrRemove = "added"
        }
    }

    // Here withContext has returned to the caller's dispatcher. Any value other than "added",
    // including the initial "", shows the series as not a favourite.
    if(addOrRemove == "added") {
        binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
        isCurrentStreamFavorite = true
        binding?.tvAddToFav?.text = getString(R.string.remove_fav)
    } else {
        binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
        isCurrentStreamFavorite = false
        binding?.tvAddToFav?.text = getString(R.string.add_fav)
    }
    adapterRelatedSeries?.notifySingleStreamID(seriesID.toString())
}
