/*
 * Returns the repository's Int result for this stream ID, or null when repo is null.
 */
package com.talvivex.infinitytvboxapp.adapter

fun ContinueWatchingMoviesSeriesAdapter.updateRecentWatchRecords(streamID: String): Int? {
    return repo?.updateAllRecordsRecentWatchDB(streamID)
}
