/*
 * Gives ascending sortingPos order without a default. compareValues ranks null below any value, so
 * categories with no position come first.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class SeriesOneStreamCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(p1: LiveStreamCategoryIdDBModel, p2: LiveStreamCategoryIdDBModel) =
        compareValues(p1.sortingPos, p2.sortingPos)
}
