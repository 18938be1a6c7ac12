/*
 * Orders categories by ascending sortingPos and treats a null position as 0, so null sorts after
 * -1 but before 1.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import java.util.Comparator

internal class LiveCategoriesLambdaSortComparator : Comparator<LiveStreamCategoryIdDBModel> {
    override fun compare(
        p1: LiveStreamCategoryIdDBModel,
        p2: LiveStreamCategoryIdDBModel
    ) = compareValues(p1.sortingPos ?: 0, p2.sortingPos ?: 0)
}
