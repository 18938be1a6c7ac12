/*
 * Satisfies DpadRecyclerView's layout-completed callback for the channels list with an empty body,
 * so registering it changes nothing.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Layout-completed listener for the channels list; it does nothing.
 */
class ChannelsRecyclerLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
