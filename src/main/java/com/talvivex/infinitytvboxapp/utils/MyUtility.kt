package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

object MyUtility {

    /**
     * Orders the favourites by their `added` time, newest first. Entries with no readable time go
     * last, in their map order.
     */
    fun sortSeriesFavouritesRecentTimeFirst(
        map: HashMap<String?, LiveStreamsDBModel>
    ): Map<String?, LiveStreamsDBModel?> {
        val entries = ArrayList(map.entries)
        entries.sortWith(compareByDescending { it.value.added?.toLongOrNull() ?: Long.MIN_VALUE })
        val sorted = LinkedHashMap<String?, LiveStreamsDBModel?>()
        for (entry in entries) {
            sorted[entry.key] = entry.value
        }
        return sorted
    }
}
