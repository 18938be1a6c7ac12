/*
 * Fills the caller's list from Common.repo's continue-watching streams, then passes the list to
 * reverse().
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.utils.Common
// Collects every recently watched entry that is not a series into the given list.
fun updateContinueWatchingMoviesAdapter(finalContinueWatchingMoviesList:ArrayList<ContinueWatchingMoviesSeriesClass>) {
    try {
        val streamsList = Common.repo?.allStreamsFromRecentWatchForContinueWatchingAdapter
        // A null repo or an empty stream list adds nothing, but reverse() still runs. Entries are
        // appended, so earlier contents of the list stay.
        if (streamsList?.isNotEmpty() == true) {
            for (cwmsc in streamsList) {
                // An entry whose streamType is null does not equal "series", so it is kept.
                if (cwmsc.streamType != "series") {
                    finalContinueWatchingMoviesList.add(cwmsc)
                }
            }
        }
        finalContinueWatchingMoviesList.reverse()
    } catch (e: java.lang.Exception) {
    }
}
