/*
 * Rebuilds the cached live favorites from a favorites snapshot. Children with a Long value are
 * ordered by that value, and the others keep snapshot order. The key list is then resolved through
 * FirebaseRepository.filterLiveFavRecents and stored by streamId.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst

internal fun processLiveFavoriteSnapshot(snapshot: DataSnapshot) {
    // A missing node means no favorites, so the cache is emptied.
    if (!snapshot.exists()) {
        AppConst.liveFavouritesList.clear()
        return
    }

    val newFavoritesList = mutableListOf<String>()
    val listNum = HashMap<String, Long>()

    snapshot.children.forEach {
        if (it.value != null) {
            if (it.value is Long) {
                listNum[it.key.toString()] = it.value as Long
            } else if (!newFavoritesList.contains(it.key)) {
                newFavoritesList.add(it.key.toString())
            }
        } else {
            if (!newFavoritesList.contains(it.key)) {
                newFavoritesList.add(it.key.toString())
            }
        }
    }

    // Example: untimed keys A and B plus C=5 and D=3 give A, B, D, C, which reverses to C, D, B,
    // A. The newest timed key comes first and untimed keys come last. Without timestamps, no
    // reverse happens.
    if (listNum.isNotEmpty()) {
        // Entries with a timestamp are appended oldest first, then the whole list is reversed
        listNum.toList().sortedBy { it.second }.toMap().entries.forEach { entry ->
            newFavoritesList.add(entry.key)
        }
        newFavoritesList.reverse()
    }

    val map = mutableMapOf<String, LiveStreamsDBModel>()
    val list = FirebaseRepository.filterLiveFavRecents(newFavoritesList.toList(), "live")
    if (list != null && list.isNotEmpty()) {
        list.forEach {
            // Items without a name or streamId are dropped. A repeated streamId keeps the last
            // one.
            if (!it.name.isNullOrEmpty() && !it.streamId.isNullOrEmpty()) {
                map[it.streamId ?: ""] = it
            }
        }
    }
    // The cache is cleared even when the lookup returns null or nothing.
    AppConst.liveFavouritesList.clear()
    if (map.isNotEmpty()) {
        AppConst.liveFavouritesList.putAll(map)
    }
}
