/*
 * Supplies a D-pad RecyclerView layout-completed listener that ignores every callback, so
 * completed layouts trigger nothing.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SetupRecyclerviewLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        //do nothing
    }
}
