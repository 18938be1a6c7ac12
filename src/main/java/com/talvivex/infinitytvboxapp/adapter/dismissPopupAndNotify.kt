/*
 * Removes an item from the continue-watching list. It updates the recent-watch records on IO, has
 * a dashboard host drop the item at position, then closes any popup that is showing.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContinueWatchingMoviesSeriesAdapter.dismissPopupAndNotify(position: Int, streamID: String) {
    withContext(Dispatchers.IO) {
        updateRecentWatchRecords(streamID)
    }
    if (context is DashboardTVActivity) {
        val dashboardTVActivity = context as DashboardTVActivity
        dashboardTVActivity.notifyItemRemoveFromContinueWatchingAdapter(position)
    }
    // Dismiss errors are swallowed so they don't reach the caller after the list has already
    // changed.
    try {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) popupWindow!!.dismiss()
        }
    } catch (e: Exception) {
        // Ignore
    }
}
