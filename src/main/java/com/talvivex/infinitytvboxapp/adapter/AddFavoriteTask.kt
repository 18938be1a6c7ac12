/*
 * Adds a movie stream to the user's favourites and then updates the UI. On the IO dispatcher, run
 * builds a FavouriteDBModel from the passed IDs and name plus num from the row at position. It
 * stores the model through adapter.repo and reloads movie favourites. Back on the caller's
 * dispatcher, it shows the holder's icon and, inside DashboardTVActivity, refreshes the movie
 * adapter.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddFavoriteTask(
    private val holder: MasterSearchAdapter.ViewHolder,
    private val adapter: MasterSearchAdapter,
    private val categoryID: String,
    private val streamID: String,
    private val name: String,
    private val position: Int,
) {

    suspend fun run() {
        // Database work runs off the main thread, UI is updated afterwards
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.setCategoryID(categoryID)
            favouriteDBModel.setStreamID(streamID)
            favouriteDBModel.setName(name)
            // Only num comes from searchList, so position must still index it; a null num is
            // stored as the text "null".
            val num = adapter.searchList?.get(position)?.num
            favouriteDBModel.setNum(num.toString())
            favouriteDBModel.setUserID(
                Common.getUserID(
                    adapter.context
                )
            )

            // Stored under the "vod" type tag.
            adapter.repo?.addToFavourite(favouriteDBModel, "vod")
            Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
        }
        // Runs after the IO block returns, on the caller's dispatcher.
        holder.ivFavorite?.visibility = View.VISIBLE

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
