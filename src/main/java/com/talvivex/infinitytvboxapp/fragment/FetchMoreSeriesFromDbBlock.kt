/*
 * Appends the series list returned by the fragment's traversal to the caller's list, and returns
 * true only when addAll added something.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.SeriesModelClass

internal class FetchMoreSeriesFromDbBlock(
    private val tempMoviesList: ArrayList<SeriesModelClass>,
    private val fragment: SeriesFragment
) {
    suspend fun invokeSuspend(): Boolean {
        return tempMoviesList.addAll(fragment.traverseDataAndReturnList())
    }
}
