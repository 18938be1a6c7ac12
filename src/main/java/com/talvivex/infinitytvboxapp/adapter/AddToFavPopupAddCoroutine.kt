/*
 * Adds a series to favourites from a search result row. The database work runs on the IO
 * dispatcher. Once it returns, the row's favourite icon is shown, and a DashboardTVActivity host
 * is asked to refresh its series list.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MasterSearchAdapter.ViewHolder.addToFavPopupAddCoroutine(
    adapter: MasterSearchAdapter,
    categoryID: String,
    streamID: String,
    name: String,
    position: Int
) {
    withContext(Dispatchers.IO) {
        addToFavPopupAddWorker(categoryID, streamID, name, adapter, position)
    }
    ivFavorite?.visibility = View.VISIBLE
    if (adapter.context is DashboardTVActivity) {
        (adapter.context as DashboardTVActivity).updateSeriesAdapterFromMasterSearch()
    }
}
