package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class LiveRecyclerviewLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {

    /**
     * Does nothing when a layout pass completes.
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {

    }
}
