/*
 * Removes a series from recent watching by updating the repository on the IO dispatcher. Only
 * after that finishes is a DashboardTVActivity context told to drop the row at position. The
 * adapter's popup is then dismissed if it is showing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.widget.PopupWindow

import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.showAddToFavPopupCoroutine(adapter: ContinueWatchingMoviesSeriesAdapter, position: Int, streamID: String){
    withContext(Dispatchers.IO){
        adapter.repo?.updateAllRecordsBySeriesNumRecentWatchDB(streamID.toString())
    }

    if(adapter.context is DashboardTVActivity)
        (adapter.context!! as DashboardTVActivity).notifyItemRemoveFromSeriesContinueWatchingAdapter(position)

    try {
        if (adapter.popupWindow != null) if (adapter.popupWindow!!.isShowing) adapter.popupWindow?.dismiss()
    } catch (ignored: java.lang.Exception){

    }
}
