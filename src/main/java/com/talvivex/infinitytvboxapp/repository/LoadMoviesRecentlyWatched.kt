/*
 * Converts a recently-watched movies snapshot into ContinueWatchingMoviesSeriesClass items and
 * publishes them through FirebaseRepository's shared map. Child fields flow into mapList, then
 * through getSingleMovieInfo into tempMoviesList, then into the map keyed by streamID, and the map
 * is posted as a ConcurrentHashMap copy.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import java.util.concurrent.ConcurrentHashMap

suspend fun loadMoviesRecentlyWatched(
    rootSnapshot: DataSnapshot,
    mapList: LinkedHashMap<String, LinkedHashMap<String, Any>>,
    tempMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass>
) {
    // A missing node empties the shared map and posts an empty copy, then returns before any
    // parsing.
    if (!rootSnapshot.exists()) {
        FirebaseRepository.internalHashMapContinueWatchingMovies.clear()
        // A copy of the cleared map is passed here, not the map itself.
        FirebaseRepository._moviesContinueWatchingStateMutable.postValue(
            FirebaseRepository.internalHashMapContinueWatchingMovies.toMap(
                ConcurrentHashMap<String, ContinueWatchingMoviesSeriesClass>()
            )
        )
        return
    }

    // Parse maps
    try {
        for (child in rootSnapshot.children) {
            val mapSet = LinkedHashMap<String, Any>()
            for (inner in rootSnapshot.child(child.key.toString()).children) {
                // A null value throws here, and the empty catch below ends parsing, keeping only
                // the items added before it.
                mapSet[inner.key.toString()] = inner.value!!
            }
            mapList[child.key.toString()] = mapSet
        }

        for ((key, value) in mapList) {
            tempMoviesList.add(
                FirebaseRepository.getSingleMovieInfo(
                    key,
                    value
                )
            )
        }
    } catch (_: Exception) {
    }

    // Rebuilding from empty drops streams absent from this snapshot; items with a null or empty
    // streamID are skipped, and a repeated streamID keeps the last item.
    FirebaseRepository.internalHashMapContinueWatchingMovies.clear()
    try {
        for (item in tempMoviesList) {
            if (!item.streamID.isNullOrEmpty()) {
                FirebaseRepository.internalHashMapContinueWatchingMovies[item.streamID!!] = item
            }
        }
        FirebaseRepository._moviesContinueWatchingStateMutable.postValue(
            FirebaseRepository.internalHashMapContinueWatchingMovies.toMap(
                ConcurrentHashMap<String, ContinueWatchingMoviesSeriesClass>()
            )
        )
    } catch (_: Exception) {
    }
}
