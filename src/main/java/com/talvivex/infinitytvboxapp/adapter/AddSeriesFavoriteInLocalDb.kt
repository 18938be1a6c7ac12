/*
 * Saves a series as a local favourite on the IO dispatcher, reloads the cached series favourites,
 * then shows the holder's favourite icon only if neither step threw.
 */
package com.talvivex.infinitytvboxapp.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.view.View

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun addSeriesFavoriteInLocalDb(
    holder: AllMoviesAdapter.ViewHolder,
    series: SeriesDBModel?,
    adapter: AllMoviesAdapter
) {
    val saved = withContext(Dispatchers.IO) {
        // Any exception from building, saving or reloading is caught and turns into false, so the
        // icon stays as it was.
        try {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = series?.categoryId
            // The series id goes into streamID, the same field that movie favourites fill with
            // their stream id.
            favouriteDBModel.streamID = series?.seriesID
            favouriteDBModel.name = series?.name
            // A null series gives the text "null" here.
            favouriteDBModel.num = series?.num.toString()
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            Common.repo?.addToFavourite(favouriteDBModel, "series")
            Common.fetchUpdatedSeriesFavoritesFromDB(adapter.context)
            true
        } catch (_: Exception) {
            false
        }
    }
    // Runs back on the caller's dispatcher after the IO block, only when saving succeeded.
    if (saved) holder.ivFavorite?.visibility = View.VISIBLE
}
