/*
 * Sorts categories in ascending sortingPos order with null counted as 0. Ties return 0, so a
 * stable sort keeps them in input order.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class LiveCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(
        p1: LiveStreamCategoryIdDBModel,
        p2: LiveStreamCategoryIdDBModel
    ) = compareValues(p1.sortingPos ?: 0, p2.sortingPos ?: 0)
}
