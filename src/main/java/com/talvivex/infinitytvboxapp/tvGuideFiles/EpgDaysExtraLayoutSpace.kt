/*
 * Reserves extra layout space before the days list's start equal to half its current width, and
 * none past its end.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import androidx.recyclerview.widget.RecyclerView

class EpgDaysExtraLayoutSpace(private val days: ProgramGuideFragment.CustomDialogEPGDays) : ExtraLayoutSpaceStrategy {

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // The width is read on every layout pass, so a width of 800 gives 400; a null rvEPGDays
        // throws here.
        return days.rvEPGDays?.width!! / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
