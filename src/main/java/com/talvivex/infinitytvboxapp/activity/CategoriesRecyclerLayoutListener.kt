/*
 * Satisfies DpadRecyclerView's layout-completed callback for the categories list with an empty
 * body, so registering it changes nothing.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Layout-completed listener for the categories list; it does nothing.
 */
class CategoriesRecyclerLayoutListener :
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
