/*
 * Adds a series favourite off the main thread, then shows the favourite icon and refreshes the
 * dashboard's lists when it hosts this adapter.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopPicksAdapter.updateAfterAddingFavourite(
    holder: TopPicksAdapter.ViewHolder,
    position: Int,
    streamID: String,
    name: String
) {
    // Only the database work runs on IO; the view updates below resume in the caller's context.
    withContext(Dispatchers.IO) {
        addFavouriteSeries(position, streamID, name)
    }

    // Step 3: Update UI
    holder.ivAddToFav?.visibility = View.VISIBLE

    // Step 4: Sync adapter in DashboardTVActivity with new DB state
    (context as? DashboardTVActivity)?.apply {
        this.notifyContinueWatchingSeriesAdapterAfterResume(arrayListOf())
        updateSeriesFavoritesInAdapterFromLocalDB(
            recentlyAddedList[position].categoryID,
            streamID,
            "top_picks",
            position
        )
    }
}
