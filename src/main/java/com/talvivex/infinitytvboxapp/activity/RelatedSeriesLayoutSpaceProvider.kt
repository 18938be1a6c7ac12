/*
 * Reserves extra layout space before the related-series list equal to half its current width, and
 * none after it. For a 1000-pixel-wide list that is 500; a null binding makes the !! throw.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class RelatedSeriesLayoutSpaceProvider(private val activity: SeriesInfoActivity) : ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        return activity.binding?.rvRelatedSeries!!.width / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
