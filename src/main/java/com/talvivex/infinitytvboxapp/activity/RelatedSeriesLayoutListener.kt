/*
 * After each completed layout of the related-series list, this listener hands that list's current
 * layout manager to the activity's setLayoutManagerRelatedMovies, passing null when the binding is
 * absent.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedSeriesLayoutListener(private val activity: SeriesInfoActivity) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        activity.setLayoutManagerRelatedMovies(activity.binding?.rvRelatedSeries?.layoutManager)
    }
}
