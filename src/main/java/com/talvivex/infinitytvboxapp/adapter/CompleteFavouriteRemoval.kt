/*
 * Removes a series from favourites, then updates the screen based on where the poster sits. When
 * it is in the favourites row (row 0 while that row shows), the item is dropped from the list. The
 * dashboard is then told either the new size or that the row is now empty. Anywhere else, only the
 * favourite icon is hidden and the dashboard is notified.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst

internal suspend fun SeriesPosterAdapter.completeFavouriteRemoval(
    position: Int,
    series: SeriesDBModel?,
    holder: SeriesPosterAdapter.PosterViewHolder
) {
    // The removal suspends until the database call returns, so it finishes before the list or
    // views change.
    removeSeriesFromFavouritesDb(series)

    if (rowIndex == 0 && AppConst.isSeriesFavoritesRowShowing()) {
        try {
            // An invalid position throws here, and the empty catch then skips every notification.
            currentSeriesCategoryList?.seriesList?.removeAt(position)
            if (!currentSeriesCategoryList?.seriesList.isNullOrEmpty()) {
                notifyItemRemoved(position)
                // Rebinds the items that moved up after the removal.
                notifyItemRangeChanged(position, itemCount)
                if (context is DashboardTVActivity) {
                    context.itemRemovedFromFavoriteRowOnLongPress(
                        currentSeriesCategoryList?.seriesList?.size ?: 0,
                        series?.seriesID ?: "",
                        "series"
                    )
                }
            } else {
                if (context is DashboardTVActivity) {
                    context.onLastItemRemovedFromFavoriteRowOnLongPress(
                        categoryID, series?.seriesID ?: "", "", position,
                        "series"
                    )
                }
            }
        } catch (e: Exception) {
        }
    } else {
        holder.ivFavorite?.visibility = View.GONE
        if (context is DashboardTVActivity) {
            context.onItemRemovedFromMoviesAdapterNotFromFavoriteRow(
                series?.seriesID ?: "", categoryID, position, "series"
            )
        }
    }
}
