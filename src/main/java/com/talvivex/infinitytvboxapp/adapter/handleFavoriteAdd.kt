/*
 * Saves a movie to the current user's "vod" favourites on the IO dispatcher and refreshes the
 * cached movie favourites. Back on the caller's context, it shows the poster's favourite icon and
 * asks a dashboard host to refresh its adapters.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MoviePosterAdapter.handleFavoriteAdd(
    holder: MoviePosterAdapter.PosterViewHolder,
    movie: LiveStreamsDBModel?, position: Int
) {
        withContext(Dispatchers.IO) {
        val favouriteModel = FavouriteDBModel()
        favouriteModel.categoryID = categoryID
        // With no movie, the stream ID becomes an empty string rather than null; the category
        // comes from the adapter, not from the movie.
        favouriteModel.streamID = movie?.streamId ?: ""
        favouriteModel.name = movie?.name
        favouriteModel.num = movie?.num
        favouriteModel.userID = Common.getUserID(context)
        repo?.addToFavourite(favouriteModel, "vod")
        Common.fetchUpdatedMovieFavoritesFromDB(context)
    }
    holder.ivFavorite?.visibility = View.VISIBLE
    if (context is DashboardTVActivity) {
        val activity = context as DashboardTVActivity
        activity.updateMovieFavoritesInAdapterFromLocalDB(categoryID,(movie?.streamId ?: ""),"",position)
    }
}
