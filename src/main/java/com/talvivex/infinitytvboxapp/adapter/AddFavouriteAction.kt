/*
 * Builds a favourite record for a continue-watching movie, stores it through the adapter's
 * repository under the "vod" type, then reloads the movie favourites from the database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

suspend fun addFavourite(
    adapter: ContinueWatchingMoviesSeriesAdapter,
    categoryID: String?,
    streamID: String,
    name: String?,
    recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass
) {
    val model = FavouriteDBModel()
    model.categoryID = categoryID
    model.streamID = streamID
    model.name = name
    model.num = recentMoviesInfoModel.num.toString()
    model.userID=Common.getUserID(adapter.context)
    // A null repo stores nothing, yet the reload on the next line still runs.
    adapter.repo?.addToFavourite(model, "vod")
    Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
}
