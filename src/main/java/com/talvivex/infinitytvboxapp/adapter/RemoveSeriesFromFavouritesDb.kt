/*
 * Deletes a series from favourites by series ID and user ID on the IO dispatcher, then reloads the
 * in-memory series favourites.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesPosterAdapter.removeSeriesFromFavouritesDb(series: SeriesDBModel?) {
    withContext(Dispatchers.IO) {
        val favouriteDBModel = FavouriteDBModel()
        favouriteDBModel.categoryID = series?.categoryId
        favouriteDBModel.streamID = series?.seriesID
        favouriteDBModel.name = series?.name
        favouriteDBModel.num = series?.num
        favouriteDBModel.userID = Common.getUserID(context)
        // Only the series ID and user ID are passed, so a null series passes a null ID.
        repo?.deleteFavourite(series?.seriesID, Common.getUserID(context))
        Common.fetchUpdatedSeriesFavoritesFromDB(context)
    }
}
