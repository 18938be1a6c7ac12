/*
 * Fills the shared AppConst.movieFavouritesList from a favorites snapshot on the IO dispatcher,
 * then attaches the shared movies-favorite child listener on the main dispatcher. The ordered keys
 * go to filterLiveFavRecents with "movie", and the valid results replace the map's contents.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Movies favorites snapshot handling:
 *
 * 1. Parse snapshot keys, collecting timestamped entries separately
 * 2. Append timestamped keys sorted by timestamp, then reverse the list
 * 3. Filter movie favorites and populate AppConst.movieFavouritesList
 * 4. Register moviesFavoriteChildEventListener for further live changes
 */
suspend fun runMoviesFavoriteSnapshot(
    rootSnapshot: DataSnapshot,
    ref: DatabaseReference?,
    rootNode: String
) {

    // 1. Parse with timestamps
    withContext(Dispatchers.IO) {
        // return@withContext leaves only the IO block, so a missing node clears the favorites yet
        // still registers the listener.
        if (!rootSnapshot.exists()) {
            AppConst.movieFavouritesList.clear()
            return@withContext
        }

        val sampleList = mutableListOf<String?>()
        val internalTimeStampHashMap = hashMapOf<String?, Long>()

        for (item in rootSnapshot.children) {
            // Long values mark timestamped keys; any other value adds its key once to sampleList,
            // in snapshot order.
            if (item.value != null && item.value is Long) {
                internalTimeStampHashMap[item.key] = item.value as Long
            } else {
                if (!sampleList.contains(item.key)) sampleList.add(item.key)
            }
        }

        if (internalTimeStampHashMap.isNotEmpty()) {
            val sortedHashMap = internalTimeStampHashMap.entries.sortedBy { it.value }
                .associate { it.toPair() }
            for (item in sortedHashMap) sampleList.add(item.key)
            // Example: untimed [a] with b=5 and c=2 becomes [a, c, b], reversed to [b, c, a];
            // without timestamps no reversal happens.
            sampleList.reverse()
        }

        val internalFav = LinkedHashMap<String, LiveStreamsDBModel>()
        FirebaseRepository.filterLiveFavRecents(sampleList.toList(), "movie")
            ?.forEach {
                // A repeated streamId overwrites the value but keeps its first position in the
                // LinkedHashMap.
                if (!it.name.isNullOrEmpty() && !it.streamId.isNullOrEmpty()) {
                    internalFav[it.streamId ?: ""] = it
                }
            }

        // Cleared even when no results survive, which leaves the map empty.
        AppConst.movieFavouritesList.clear()
        if (internalFav.isNotEmpty()) AppConst.movieFavouritesList.putAll(internalFav)
    }

    // 2. Register child listener
    withContext(Dispatchers.Main) {
        FirebaseRepository.moviesFavoriteChildEventListener?.let { listener ->
            ref?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)
                ?.addChildEventListener(listener)
        }
    }
}
