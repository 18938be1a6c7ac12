/*
 * Mirrors one movie node's child events into
 * FirebaseRepository.internalHashMapContinueWatchingMovies and rebuilds the continue-watching list
 * after each actual change. Add and update flatten the node's children into a key-to-value map and
 * turn it into an item through getSingleMovieInfo. Remove deletes by the node key.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot

/** Applies child events of the movie continue-watching node to the internal map **/
fun addMovieContinueWatching(dataSnapshot: DataSnapshot) {
    val singleData = LinkedHashMap<String, Any>()
    for (postSnapshot in dataSnapshot.children) {
        // A child with a null value is stored as its own DataSnapshot, so every child key appears
        // in the map.
        singleData[postSnapshot.key.toString()] = postSnapshot.getValue()?: postSnapshot
    }
    val item =
        FirebaseRepository.getSingleMovieInfo(
            dataSnapshot.key,
            singleData
        )
    // Items with no stream id or name are dropped without a refresh. If an update yields such an
    // item, the earlier entry stays as it was.
    if (!item.streamID.isNullOrEmpty() &&
        !item.name.isNullOrEmpty() && dataSnapshot.key != null) {
        FirebaseRepository.internalHashMapContinueWatchingMovies[dataSnapshot.key!!] = item
        FirebaseRepository.updateContinueWatchingList()
    }
}

/**
 * Works the same as add: writing to an existing key replaces the stored item.
 */
fun updateMovieContinueWatching(dataSnapshot: DataSnapshot) {
    val singleData = LinkedHashMap<String, Any>()
    for (postSnapshot in dataSnapshot.children) {
        singleData[postSnapshot.key.toString()] = postSnapshot.getValue()?: postSnapshot
    }
    val item =
        FirebaseRepository.getSingleMovieInfo(
            dataSnapshot.key,
            singleData
        )
    if (!item.streamID.isNullOrEmpty() &&
        !item.name.isNullOrEmpty() && dataSnapshot.key != null
    ) {
        FirebaseRepository.internalHashMapContinueWatchingMovies[dataSnapshot.key!!] = item
        FirebaseRepository.updateContinueWatchingList()
    }
}

fun removeMovieContinueWatching(dataSnapshot: DataSnapshot) {
    val key = dataSnapshot.key
    // An unknown key changes nothing, so the list is rebuilt only when an entry is really removed.
    if (key != null && FirebaseRepository.internalHashMapContinueWatchingMovies.containsKey(key)) {
        FirebaseRepository.internalHashMapContinueWatchingMovies.remove(key)
        FirebaseRepository.updateContinueWatchingList()
    }
}
