/*
 * Gives the days list focus once, after its first completed layout; the trigger is the string flag
 * isLoadedFirstTime equalling "true".
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EpgDaysLayoutCompletedListener(private val days: ProgramGuideFragment.CustomDialogEPGDays) :
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        if (days.isLoadedFirstTime == "true") {
            // The flag is cleared before focusing, so later layouts never request focus again.
            days.isLoadedFirstTime = "false"
            days.rvEPGDays?.requestFocus()
        }

    }
}
