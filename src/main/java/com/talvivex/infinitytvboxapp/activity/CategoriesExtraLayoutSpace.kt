/*
 * Makes DpadRecyclerView lay out extra content before the start edge of rvCategories, and none
 * past the end edge.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class CategoriesExtraLayoutSpace(val categories: AddEditCategoriesActivity.CustomDialogCategories) :
    ExtraLayoutSpaceStrategy {
    // Lay out half the list's width ahead of the start edge
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // rvCategories must already be set. For example, a list 600 pixels wide yields 300.
        return categories.rvCategories!!.width / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
