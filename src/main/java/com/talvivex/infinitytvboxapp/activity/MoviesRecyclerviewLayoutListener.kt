/*
 * Receives DpadRecyclerView layout-completion callbacks and does nothing with them, so registering
 * it has no effect.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class MoviesRecyclerviewLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {

    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
