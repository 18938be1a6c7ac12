/*
 * Orders category records by ascending sortingPos.
 */
package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel

class CustomWorkManagerClass_BG_Content_UPDATE_addNewCategoriesIntoSortedCategoriesListForSeries1Stream_lambda15SortBy<T> :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // A null sortingPos is treated as 0, so comparing a null position with -1 puts the -1
        // record first.
        val a = (o1 as LiveStreamCategoryIdDBModel).sortingPos ?: 0
        val b = (o2 as LiveStreamCategoryIdDBModel).sortingPos ?: 0
        return compareValues(a, b)
    }
}
