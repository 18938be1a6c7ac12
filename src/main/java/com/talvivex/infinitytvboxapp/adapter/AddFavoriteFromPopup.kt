package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add to favorites from popup menu
 */
suspend fun addFavoriteFromPopup(
    holder: TopPicksAdapter.ViewHolder,
    adapter: TopPicksAdapter,
    position: Int,
    streamID: String,
    name: String
) {
    // Any failure while building, saving or refreshing stops the steps below from running.
    val added = withContext(Dispatchers.IO) {
        try {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = adapter.recentlyAddedList[position].categoryID
            favouriteDBModel.streamID = streamID
            favouriteDBModel.name = name
            // num is stored in its string form.
            favouriteDBModel.num = adapter.recentlyAddedList[position].num.toString()
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            
            // Use repository to add favourite
            adapter.repo?.addToFavourite(favouriteDBModel, "vod")
            
            // Fetch updated movie favorites from local database after adding
            Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
            true
        } catch (e: Exception) {
            // Exception handled silently
            false
        }
    }
    if (!added) return
    
    // The icon becomes visible after the refresh, only when the add succeeded. This runs on
    // the caller's dispatcher.
    holder.ivAddToFav?.visibility = View.VISIBLE
    
    // Update adapter state
    if (adapter.context is DashboardTVActivity) {
        (adapter.context as DashboardTVActivity).updateMovieFavoritesInAdapterFromLocalDB(
            adapter.recentlyAddedList[position].categoryID,
            streamID,
            "top_picks",
            position
        )
    }
}
