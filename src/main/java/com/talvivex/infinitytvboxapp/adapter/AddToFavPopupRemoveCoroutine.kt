/*
 * Removes a series favourite for a search row by running DeleteSeriesFavoriteTask on the IO
 * dispatcher. Only after the task returns is the favourite icon hidden and a DashboardTVActivity
 * host asked to refresh its series list.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MasterSearchAdapter.ViewHolder.addToFavPopupRemoveCoroutine(
    adapter: MasterSearchAdapter,
    position: Int,
    streamID: String
) {
    withContext(Dispatchers.IO) {
        DeleteSeriesFavoriteTask(adapter, position, streamID).run()
    }
    ivFavorite?.visibility = View.GONE
    if (adapter.context is DashboardTVActivity) {
        (adapter.context as DashboardTVActivity).updateSeriesAdapterFromMasterSearch()
    }
}
