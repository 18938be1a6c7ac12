/*
 * Sorts entries by ascending timestamp. A null entry or a null timestamp counts as 0L, so it sorts
 * ahead of any positive timestamp.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import java.util.Comparator

class ContinueWatchingMoviesComparator : Comparator<ContinueWatchingMoviesSeriesClass> {

    override fun compare(left: ContinueWatchingMoviesSeriesClass?, right: ContinueWatchingMoviesSeriesClass?): Int {
         return (left?.timestamp ?: 0L).compareTo(right?.timestamp ?: 0L)
    }

}
