/*
 * Reserves extra layout space before the categories list's start equal to half its current width,
 * and none past its end.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import androidx.recyclerview.widget.RecyclerView

class LiveCategoriesExtraLayoutSpace(private val categories: ProgramGuideFragment.CustomDialogLiveCategories) :
    ExtraLayoutSpaceStrategy {

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // The width is read on every layout pass, so a width of 500 gives 250; a null rvCategories
        // throws here.
        return categories.rvCategories?.width!! / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
