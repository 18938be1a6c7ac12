/*
 * Adds one live channel to the user's favourites. execute saves the record and reloads the cached
 * live favourites on the IO dispatcher. Once withContext returns to the caller's dispatcher, it
 * redraws that row and updates the dashboard.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavAddTask(
    private val adapter: LiveTVChannelsAdapter,
    private val position: Int,
    private val categoryID: String,
    private val streamID: String,
    private val channelNum: String,
    private val name: String,
    private val streamType: String
) {
    suspend fun execute() {
        // Background work
        withContext(Dispatchers.IO) {
            val favModel = FavouriteDBModel()
            favModel.categoryID = categoryID
            favModel.streamID = streamID
            favModel.num = channelNum
            favModel.name = name
            favModel.type = streamType
            // A null adapter context throws here before anything is saved, and the exception
            // propagates out of execute.
            favModel.userID = Common.getUserID(adapter.context!!)

            adapter.repo?.addToFavourite(favModel, streamType)
            Common.fetchUpdatedLiveFavoritesFromDB(adapter.context)
        }

        // UI work
        adapter.notifyItemChanged(position)

        val activity = adapter.context
        if (activity is DashboardTVActivity) {
            // The category list and the small-window favourite icon are refreshed only when the
            // adapter's context is the dashboard activity.
            activity.notifyLeftSideCategoriesAdapter(1)
            activity.updateFavoriteIconSmallWindow("added")
        }
    }
}
