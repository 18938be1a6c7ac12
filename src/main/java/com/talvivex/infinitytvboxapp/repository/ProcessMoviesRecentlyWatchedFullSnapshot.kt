/*
 * Loads the recently watched movies from a root snapshot on the IO dispatcher, then attaches the
 * movie-watched listener on Main. Each withContext suspends until its block ends, so the listener
 * is added only after loading completes.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processMoviesRecentlyWatchedFullSnapshot(
    rootSnapshot: DataSnapshot,
    movieWatchedListenersRef: DatabaseReference?,
    rootNode: String
) {
    // Both collections are created fresh on each call and are never returned from this function.
    val recentlyWatchedMoviesMap = LinkedHashMap<String, LinkedHashMap<String, Any>>()
    val moviesRecentlyWatchedList = ArrayList<ContinueWatchingMoviesSeriesClass>()

    withContext(Dispatchers.IO) {
        loadMoviesRecentlyWatched(
            rootSnapshot,
            recentlyWatchedMoviesMap,
            moviesRecentlyWatchedList
        )
    }

    withContext(Dispatchers.Main) {
        addMoviesRecentlyWatchedListener(
            movieWatchedListenersRef,
            rootNode
        )
    }
}
