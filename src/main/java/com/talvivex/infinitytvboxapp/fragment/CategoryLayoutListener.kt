/*
 * Implements DpadRecyclerView's layout-completed callback with an empty body, so finishing a
 * layout triggers no work.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CategoryLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
  override fun onLayoutCompleted(state: RecyclerView.State) {
    // No action needed after layout
  }
}
