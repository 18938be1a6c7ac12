/*
 * Gives ascending sortingPos order in which compareValues puts null first, so null, 0 and -5 sort
 * as null, -5, 0.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class MoviesOneStreamCategoriesSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(p1: LiveStreamCategoryIdDBModel, p2: LiveStreamCategoryIdDBModel) =
        compareValues(p1.sortingPos, p2.sortingPos)
}
