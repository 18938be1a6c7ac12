/*
 * Gives a DpadRecyclerView a layout-completed callback that does nothing when a layout pass
 * finishes.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class AnnouncementsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {

    }
}
