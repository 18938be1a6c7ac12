/*
 * Deletes a movie from the user's favourites on the IO dispatcher, refreshes the cached
 * favourites, then updates the UI by where the poster sits. In the shown favourites row, the item
 * leaves the list and adapter, or the dashboard is told the row emptied; elsewhere the icon is
 * hidden.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MoviePosterAdapter.handleFavoriteRemoval(
    position: Int,
    movie: LiveStreamsDBModel?,
    holder: MoviePosterAdapter.PosterViewHolder
) {
        withContext(Dispatchers.IO) {
            val favouriteModel = FavouriteDBModel()
            favouriteModel.categoryID = movie?.categoryId
            favouriteModel.streamID = movie?.streamId
            favouriteModel.name = movie?.name
            favouriteModel.num = movie?.num
            favouriteModel.userID = Common.getUserID(context)
            repo?.deleteFavourite(movie?.streamId, Common.getUserID(context))
                Common.fetchUpdatedMovieFavoritesFromDB(context)
        }
    // Row 0 counts as the favourites row only while that row is being shown; in any other case the
    // list is left intact.
    if (rowIndex == 0 && AppConst.isMovieFavoritesRowShowing()) {
        try {
            // The item is removed before the empty check, so deleting the last entry takes the
            // whole-row path instead of the adapter notifications.
            currentMovieCategoryList?.moviesList?.removeAt(position)
            if (currentMovieCategoryList?.moviesList==null || currentMovieCategoryList?.moviesList?.isEmpty() == true) {
                if (context is DashboardTVActivity) {
                    val activity = context as DashboardTVActivity
                    activity.onLastItemRemovedFromFavoriteRowOnLongPress(categoryID,(movie?.streamId ?: ""),"",position,"movies")
                }
            } else {
                notifyItemRemoved(position)
                // Rebinding from the removed position onward lets the items that shifted up show
                // their new positions.
                notifyItemRangeChanged(position, itemCount)
                if (context is DashboardTVActivity) {
                    val activity = context as DashboardTVActivity
                    activity.itemRemovedFromFavoriteRowOnLongPress(currentMovieCategoryList?.moviesList?.size?:0,(movie?.streamId ?: ""),"movies")
                }
            }
        } catch (e: Exception) {
        }
    } else {
        holder.ivFavorite?.visibility = View.GONE
        if (context is DashboardTVActivity) {
            val activity = context as DashboardTVActivity
            activity.onItemRemovedFromMoviesAdapterNotFromFavoriteRow(movie?.streamId ?: "",categoryID,position,"movies")
        }
    }
}
