/*
 * Orders continue-watching entries by ascending timestamp, converting each one to Int first. Both
 * entries must be non-null, or the !! throws.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass

class UpdateDataSetComparator1 : Comparator<ContinueWatchingMoviesSeriesClass> {

    override fun compare(o1: ContinueWatchingMoviesSeriesClass?, o2: ContinueWatchingMoviesSeriesClass?) =
        o1!!.timestamp.toInt().compareTo(o2!!.timestamp.toInt())
}
