/*
 * Reserves extra layout space before the seasons DpadRecyclerView's items equal to half the list's
 * current width, and none after them. A list 1200 pixels wide gets 600.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SeasonsLayoutSpaceProvider(private val rvSeasons: DpadRecyclerView) : ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        return rvSeasons.width / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
