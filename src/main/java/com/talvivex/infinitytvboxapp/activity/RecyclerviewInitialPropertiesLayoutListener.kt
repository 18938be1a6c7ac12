/*
 * Listens for completed layout passes of a DpadRecyclerView but takes no action on them.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RecyclerviewInitialPropertiesLayoutListener: DpadRecyclerView.OnLayoutCompletedListener {

    /**
     * The layout state is ignored.
     */
    override fun onLayoutCompleted(state: RecyclerView.State ) {
    }

}
