/*
 * Tells the categories DpadRecyclerView to lay out extra space before its start equal to half its
 * current width, rounded down (601 pixels gives 300), and none after its end.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SeriesCategoriesLayoutSpaceCallback(private val categories: SeriesFragment.CustomDialogSeriesCategories) :
    ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        return (categories.rvCategories!!.width / 2)
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

}
