/*
 * Gives the time-of-day list focus once, after its first completed layout; the trigger is the
 * string flag isLoadedFirstTime equalling "true".
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EpgTimeOfDayLayoutCompletedListener(private val day: ProgramGuideFragment.CustomDialogEPGTimeOfDay) :
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        if (day.isLoadedFirstTime == "true") {
            // The flag is cleared before focusing, so later layouts never request focus again.
            day.isLoadedFirstTime = "false"
            day.rvEPGTimeOfDay?.requestFocus()
        }

    }
}
