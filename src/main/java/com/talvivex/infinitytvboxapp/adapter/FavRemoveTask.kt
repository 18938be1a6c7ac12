/*
 * Removes one live channel from the user's favourites. The delete and cache reload run on the IO
 * dispatcher, then the list is updated on the caller's dispatcher. How the row changes depends on
 * the dashboard's selected live category.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavRemoveTask(
    private val adapter: LiveTVChannelsAdapter,
    private val position: Int,
    private val streamID: String
) {
    suspend fun execute() {
        // Background work
        withContext(Dispatchers.IO) {
            adapter.repo?.deleteFavourite(streamID, Common.getUserID(adapter.context!!))
            Common.fetchUpdatedLiveFavoritesFromDB(adapter.context)
        }

        // UI work
        val activity = adapter.context
        if (activity is DashboardTVActivity) {
            // With category ID "-1" the row is dropped from the filtered list; with any other
            // category it is only redrawn.
            if (activity.getSelectedLiveCategoryID() == "-1") {
                try {
                    // A bad position makes removeAt throw; the catch swallows it and the list
                    // stays unchanged.
                    adapter.filteredData?.removeAt(position)
                    if (adapter.filteredData != null && adapter.filteredData!!.isNotEmpty()) {
                        adapter.notifyItemRemoved(position)
                        // Rebinds the rows that shifted up. When the list is now empty, the
                        // activity is told instead.
                        adapter.notifyItemRangeChanged(position, adapter.itemCount)
                    } else {
                        activity.notifyLiveTVChannelsAdapterForAllChannelsRemoved()
                    }
                } catch (e: Exception) {
                }
            } else {
                adapter.notifyItemChanged(position)
            }

            activity.notifyLeftSideCategoriesAdapter(1)
            activity.updateFavoriteIconSmallWindow("remove")
        }
    }
}
