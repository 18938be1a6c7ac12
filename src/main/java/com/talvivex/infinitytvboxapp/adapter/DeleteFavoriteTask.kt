/*
 * Removes a search result's stream from the user's favourites and then updates the UI. On the IO
 * dispatcher, run reads the row at position from adapter.searchList and fills a FavouriteDBModel.
 * It deletes by stream and user ID through adapter.repo, then reloads movie favourites. Back on
 * the caller's dispatcher, it hides the holder's icon and, inside DashboardTVActivity, refreshes
 * the movie adapter.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteFavoriteTask(
    private val holder: MasterSearchAdapter.ViewHolder,
    private val adapter: MasterSearchAdapter,
    private val position: Int,
    private val streamID: String,
) {

    suspend fun run() {
        // Database work runs off the main thread, UI is updated afterwards
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            // Each field re-reads the row at position, so position must still index searchList; a
            // null list yields null fields.
            val categoryID = adapter.searchList?.get(position)?.categoryID
            favouriteDBModel.setCategoryID(categoryID)
            favouriteDBModel.setStreamID(streamID)
            favouriteDBModel.setName(adapter.searchList?.get(position)?.name)
            val num = adapter.searchList?.get(position)?.num
            // A null num becomes the text "null" through toString.
            favouriteDBModel.setNum(num.toString())
            favouriteDBModel.setUserID(
                Common.getUserID(
                    adapter.context
                )
            )

            adapter.repo?.deleteFavourite(streamID, Common.getUserID(adapter.context))
            // The reload follows the delete so the cached movie favourites match the database.
            Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
        }
        // Runs after withContext returns, so the view is touched on the caller's dispatcher, not
        // IO.
        holder.ivFavorite?.visibility = View.GONE

        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).updateMovieAdapterFromMasterSearch()
        }
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun FavouriteDBModel.setCategoryID(value: String?) { categoryID = value }
private fun FavouriteDBModel.setStreamID(value: String?) { streamID = value }
private fun FavouriteDBModel.setName(value: String?) { name = value }
private fun FavouriteDBModel.setNum(value: String?) { num = value }
private fun FavouriteDBModel.setUserID(value: Int?) { userID = value }
