/*
 * Saves a movie as a local favourite on the IO dispatcher, reloads the cached movie favourites,
 * then shows the holder's favourite icon only if neither step threw.
 */
package com.talvivex.infinitytvboxapp.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.view.View

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun addMovieFavoriteInLocalDb(
    holder: AllMoviesAdapter.ViewHolder,
    movie: LiveStreamsDBModel?,
    adapter: AllMoviesAdapter
) {
    val saved = withContext(Dispatchers.IO) {
        // Any exception is swallowed; the icon below is shown only when the save did not throw.
        try {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = movie?.categoryId
            favouriteDBModel.streamID = movie?.streamId
            favouriteDBModel.name = movie?.name
            // When movie is null this becomes the text "null", because toString() is called on the
            // nullable result.
            favouriteDBModel.num = movie?.num.toString()
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            // The "vod" tag sets this entry apart from series favourites, which
            // addSeriesFavoriteInLocalDb saves under "series".
            Common.repo?.addToFavourite(favouriteDBModel, "vod")
            Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
            true
        } catch (_: Exception) {
            false
        }
    }
    // Runs on the caller's dispatcher once the IO block returns; a null ivFavorite leaves nothing
    // to show.
    if (saved) holder.ivFavorite?.visibility = View.VISIBLE
}
