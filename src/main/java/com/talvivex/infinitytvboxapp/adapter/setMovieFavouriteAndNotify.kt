/*
 * Marks a continue-watching movie as a favourite. The store write runs on the IO dispatcher. Then,
 * back on the caller's dispatcher, the row's favourite icon is shown and a dashboard host is told
 * to refresh its movie favourites for this position.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContinueWatchingMoviesSeriesAdapter.setMovieFavouriteAndNotify(
    holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    streamID: String,
    position: Int,
    categoryID: String,
    name: String
) {
    // withContext suspends until the write returns, so the icon change and the refresh below
    // always come after it.
    withContext(Dispatchers.IO) {
        addMovieFavourite(categoryID, streamID, name, recentMoviesInfoModel)
    }
    holder.ivFavorite?.visibility = View.VISIBLE
    if (context is DashboardTVActivity) {
        val dashboardTVActivity = context as DashboardTVActivity
        dashboardTVActivity.updateMovieFavoritesInAdapterFromLocalDB(
            recentMoviesInfoModel.categoryID,
            streamID,
            "continue_watching",
            position
        )
    }
}

// Movie form of addSeriesFavourite: the row is stored as "vod" and the movie favourites reloaded.
fun ContinueWatchingMoviesSeriesAdapter.addMovieFavourite(categoryID: String, streamID: String, name: String, recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass) {
    val model = com.talvivex.infinitytvboxapp.model.FavouriteDBModel()
    model.categoryID = categoryID
    model.streamID = streamID
    model.name = name
    model.num = recentMoviesInfoModel.num.toString()
    model.userID = com.talvivex.infinitytvboxapp.utils.Common.getUserID(context)
    repo?.addToFavourite(model, "vod")
    com.talvivex.infinitytvboxapp.utils.Common.fetchUpdatedMovieFavoritesFromDB(context)
}
