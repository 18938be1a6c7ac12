/*
 * Removes a series favourite from the continue-watching row. The removal runs on the IO
 * dispatcher. After it, the row's favourite icon is hidden and, when the host is the dashboard,
 * its series favourites are refreshed for this position.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContinueWatchingMoviesSeriesAdapter.setSeriesUnfavouriteAndNotify(
    holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    streamID: String,
    position: Int
) {
    withContext(Dispatchers.IO) {
        removeSeriesFavourite(recentMoviesInfoModel, streamID)
    }
    // GONE rather than INVISIBLE, so the hidden icon takes no space in the row layout.
    holder.ivFavorite?.visibility = View.GONE
    if (context is DashboardTVActivity) {
        val dashboardTVActivity = context as DashboardTVActivity
        dashboardTVActivity.updateSeriesFavoritesInAdapterFromLocalDB(
            recentMoviesInfoModel.categoryID,
            streamID,
            "continue_watching",
            position
        )
    }
}
