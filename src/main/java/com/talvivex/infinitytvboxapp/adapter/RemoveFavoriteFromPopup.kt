/*
 * Removes a stream from the user's favourites on the IO dispatcher and reloads the stored movie
 * favourites. It then hides the row's favourite icon and, on the dashboard activity, refreshes
 * that row's favourite state. The removal steps have no try/catch, so any exception propagates to
 * the caller and the UI steps never run.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remove from favorites from popup menu
 */
suspend fun removeFavoriteFromPopup(
    holder: TopPicksAdapter.ViewHolder,
    adapter: TopPicksAdapter,
    position: Int,
    streamID: String
) {
    // If adapter.repo is null, the delete is skipped without error, but the favourites reload and
    // the UI steps below still run.
    withContext(Dispatchers.IO) {
        val favouriteDBModel = FavouriteDBModel()
        favouriteDBModel.categoryID = adapter.recentlyAddedList[position].categoryID
        favouriteDBModel.streamID = streamID
        favouriteDBModel.name = adapter.recentlyAddedList[position].name
        favouriteDBModel.num = adapter.recentlyAddedList[position].num.toString()
        favouriteDBModel.userID = Common.getUserID(adapter.context)
        
        // Use repository to delete favourite
        adapter.repo?.deleteFavourite(streamID, Common.getUserID(adapter.context))
        
        // Fetch updated movie favorites from local database after removing
        Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
    }
    
    // This runs on the caller's dispatcher once the IO block has returned.
    holder.ivAddToFav?.visibility = View.GONE
    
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
