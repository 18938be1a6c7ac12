/*
 * Sorts by ascending sortingPos with null read as 0. For example, comparing a null position
 * against 3 gives a negative result.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class MoviesCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(
        p1: LiveStreamCategoryIdDBModel,
        p2: LiveStreamCategoryIdDBModel
    ) = compareValues(p1.sortingPos ?: 0, p2.sortingPos ?: 0)
}
