/*
 * Orders continue-watching entries by ascending timestamp converted to Int. A null entry on either
 * side makes the !! throw.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass

class UpdateDataSetComparator2 : Comparator<ContinueWatchingMoviesSeriesClass> {

    override fun compare(o1: ContinueWatchingMoviesSeriesClass?, o2: ContinueWatchingMoviesSeriesClass?) =
        o1!!.timestamp.toInt().compareTo(o2!!.timestamp.toInt())
}
