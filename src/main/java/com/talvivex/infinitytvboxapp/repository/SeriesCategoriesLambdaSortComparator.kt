/*
 * Compares by ascending sortingPos with null treated as 0, so a category with a null position and
 * one at 0 compare as equal.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class SeriesCategoriesLambdaSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(
        p1: LiveStreamCategoryIdDBModel,
        p2: LiveStreamCategoryIdDBModel
    ) = compareValues(p1.sortingPos ?: 0, p2.sortingPos ?: 0)
}
