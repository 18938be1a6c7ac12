/*
 * Collects the recently watched entries whose streamType is exactly "series" into the caller's
 * list and then reverses that whole list in place. Items already in the list are reversed too.
 * When the repository or its result is null, the list is still reversed, and any exception is
 * silently dropped.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.ArrayList

suspend fun loadContinueWatchingSeries(finalContinueWatchingSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass>) {
    try {
        val allStreamsFromRecentWatchForContinueWatchingAdapter =
            Common.repo?.getAllStreamsFromRecentWatchForContinueWatchingAdapter()
        if (!allStreamsFromRecentWatchForContinueWatchingAdapter.isNullOrEmpty()) {
            for (cwmsc in allStreamsFromRecentWatchForContinueWatchingAdapter) {
                if (cwmsc.streamType == "series") {
                    finalContinueWatchingSeriesList.add(cwmsc)
                }
            }
        }
        finalContinueWatchingSeriesList.reverse()
    } catch (e: Exception) {

    }
}
