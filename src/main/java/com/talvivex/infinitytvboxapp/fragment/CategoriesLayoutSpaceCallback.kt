/*
 * Tells the category list's layout to lay out extra space before the start equal to half the
 * list's width, and none past the end; for example, a width of 600 gives 300.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
internal class CategoriesLayoutSpaceCallback(
    private val categories: MoviesFragment.CustomDialogMovieCategories
) : ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        return categories.rvCategories?.width!! / 2
    }
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
