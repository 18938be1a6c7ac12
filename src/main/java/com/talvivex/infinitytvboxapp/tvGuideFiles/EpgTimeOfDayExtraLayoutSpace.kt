/*
 * Reserves extra layout space before the time-of-day list's start equal to half its current width,
 * and none past its end.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import androidx.recyclerview.widget.RecyclerView

class EpgTimeOfDayExtraLayoutSpace(private val day: ProgramGuideFragment.CustomDialogEPGTimeOfDay) :
    ExtraLayoutSpaceStrategy {

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // The width is read on every layout pass, so a width of 600 gives 300; a null
        // rvEPGTimeOfDay throws here.
        return day.rvEPGTimeOfDay?.width!! / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
