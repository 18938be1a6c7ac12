package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class RelatedMoviesLayoutSpace(private val activity: MoviesInfoActivity) : ExtraLayoutSpaceStrategy {

    // Extra space before the first item is half the list's width
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Half the current list width, e.g. 1080 px wide gives 540; binding and list must exist.
        return activity.binding?.rvRelatedMovies?.width!! / 2
    }

    /**
     * No extra layout space after the last item.
     */
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
