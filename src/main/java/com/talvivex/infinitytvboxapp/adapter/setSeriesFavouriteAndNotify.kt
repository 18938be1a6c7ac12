/*
 * Series version of the favourite flow. It adds the favourite off the main thread, shows the row's
 * favourite icon, and asks a dashboard host to reload series favourites for the clicked position,
 * tagged "continue_watching".
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContinueWatchingMoviesSeriesAdapter.setSeriesFavouriteAndNotify(
    holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    streamID: String,
    position: Int,
    categoryID: String,
    name: String
) {
    withContext(Dispatchers.IO) {
        addSeriesFavourite(categoryID, streamID, name, recentMoviesInfoModel)
    }
    holder.ivFavorite?.visibility = View.VISIBLE
    // Hosts other than DashboardTVActivity get only the icon change; no list refresh happens for
    // them.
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
