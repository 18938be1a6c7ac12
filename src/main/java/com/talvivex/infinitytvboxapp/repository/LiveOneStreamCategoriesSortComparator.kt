/*
 * Orders categories by ascending sortingPos. Null is not defaulted here, so compareValues puts
 * null before every number, even negative ones.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class LiveOneStreamCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(p1: LiveStreamCategoryIdDBModel, p2: LiveStreamCategoryIdDBModel) =
        compareValues(p1.sortingPos, p2.sortingPos)
}
