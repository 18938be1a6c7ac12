/*
 * Builds a favourite record for a series and saves it on the IO dispatcher, then reloads the
 * in-memory series favourites from the database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesPosterAdapter.addSeriesToFavouritesDb(
    series: SeriesDBModel?,
    position: Int
) {
    withContext(Dispatchers.IO) {
        val favouriteDBModel = FavouriteDBModel()
        // The category comes from the adapter, not from the series.
        favouriteDBModel.categoryID = categoryID
        favouriteDBModel.streamID = series?.seriesID
        favouriteDBModel.name = series?.name
        // num is read from the adapter's list at position, so position must index that list.
        favouriteDBModel.num = currentSeriesCategoryList?.seriesList?.get(position)?.num
        favouriteDBModel.userID = Common.getUserID(context)
        repo?.addToFavourite(favouriteDBModel, "series")

        Common.fetchUpdatedSeriesFavoritesFromDB(context)
    }
}
