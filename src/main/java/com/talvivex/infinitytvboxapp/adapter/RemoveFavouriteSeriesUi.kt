/*
 * Removes a series favourite off the main thread, then hides the favourite icon and refreshes the
 * dashboard's lists when it hosts this adapter.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TopPicksAdapter.updateAfterRemovingFavourite(
    holder: TopPicksAdapter.ViewHolder,
    position: Int,
    streamID: String
) {
    withContext(Dispatchers.IO) {
        removeFavouriteSeries(position, streamID)
    }

    // Step 3: Update UI
    holder.ivAddToFav?.visibility = View.GONE

    // Step 4: Sync adapter in DashboardTVActivity with new DB state
    (context as? DashboardTVActivity)?.apply {
        this.notifyContinueWatchingSeriesAdapterAfterResume(arrayListOf())
        // The dashboard gets the row's category, stream and position tagged as top_picks, the same
        // arguments the add path sends.
        updateSeriesFavoritesInAdapterFromLocalDB(
            recentlyAddedList[position].categoryID,
            streamID,
            "top_picks",
            position
        )
    }
}
