/*
 * Saves one poster's series as a favorite by running the adapter's database write on the IO
 * dispatcher. Only after that write returns does the caller's coroutine show the icon and, under
 * the dashboard, refresh that category.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSeriesUpdater(
    private val holder: SeriesPosterAdapter.PosterViewHolder,
    private val adapter: SeriesPosterAdapter,
    private val series: SeriesDBModel?,
    private val position: Int
) {

    // Stores the favorite off the main thread, then shows the icon and refreshes the dashboard.
    suspend fun update() {
        withContext(Dispatchers.IO) {
            adapter.addSeriesToFavouritesDb(series, position)
        }
        holder.ivFavorite?.visibility = View.VISIBLE
        // Other hosts only get the icon, because the refresh is a method of the dashboard
        // activity.
        if (adapter.context is DashboardTVActivity) {
            val appContext = adapter.context as DashboardTVActivity
            appContext.updateSeriesFavoritesInAdapterFromLocalDB(adapter.categoryID,series?.seriesID, "", position)
        }
    }
}
