/*
 * Implements DpadRecyclerView's layout-completed callback with an empty body; the no-argument
 * constructor holds no state.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedChannelsLayoutListener() : DpadRecyclerView.OnLayoutCompletedListener {
  override fun onLayoutCompleted(state: RecyclerView.State) {
    // No action needed after layout
  }
}
