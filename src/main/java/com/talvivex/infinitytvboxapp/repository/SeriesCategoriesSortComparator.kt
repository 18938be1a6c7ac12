/*
 * Orders categories by sortingPos from low to high. Missing positions count as 0, so they sort
 * between negative and positive ones.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class SeriesCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(
        p1: LiveStreamCategoryIdDBModel,
        p2: LiveStreamCategoryIdDBModel
    ) = compareValues(p1.sortingPos ?: 0, p2.sortingPos ?: 0)
}
