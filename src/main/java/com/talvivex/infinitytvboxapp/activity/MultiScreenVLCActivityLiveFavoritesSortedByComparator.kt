package com.talvivex.infinitytvboxapp.activity

/**
 * Orders pairs by their second value, read as a Long.
 */
class LiveFavoritesSortedByComparator<T> : Comparator<T> {

    /**
     * Sorts ascending. Each item must be a Pair whose second value is a Number, or a
     * ClassCastException is thrown.
     */
    override fun compare(item1: T, item2: T): Int = compareValues(
        ((item1 as Pair<*, *>).second as Number).toLong(),
        ((item2 as Pair<*, *>).second as Number).toLong()
    )
}
