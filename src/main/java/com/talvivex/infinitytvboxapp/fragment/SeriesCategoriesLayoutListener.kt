/*
 * A layout-completion callback for a DpadRecyclerView that does nothing when a layout pass
 * finishes.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SeriesCategoriesLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }

}
